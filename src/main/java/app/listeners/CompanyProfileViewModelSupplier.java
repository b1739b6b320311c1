/*
 * Returns the company profile activity's default view model factory, its view model store, or its
 * default creation extras, as chosen by which.
 */
package app.listeners;

import com.my.carocushion.ui.CompanyProfileActivity;

import kotlin.jvm.functions.Function0;

/** Supplies view model factory (0), store (1) or creation extras of the company profile screen. */
public final class CompanyProfileViewModelSupplier implements Function0 {

    public final int which;
    public final CompanyProfileActivity activity;

    public CompanyProfileViewModelSupplier(CompanyProfileActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each call reads the activity's getter afresh; nothing is cached. Any value other than 0
        // or 1 yields the creation extras.
        switch (which) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();

            case 1:
                return activity.getViewModelStore();

            default:
                return activity.getDefaultViewModelCreationExtras();

        }
    }
}
