/*
 * Supplies one view model dependency of RetailerPaymentsActivity on demand. Variant 0 returns the
 * default factory, 1 the view model store, and any other value the default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerPaymentsActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSupplier implements Function0 {

    public final int variant;
    public final RetailerPaymentsActivity activity;

    public ViewModelStoreSupplier(RetailerPaymentsActivity retailerPaymentsActivity, int variant) {
        this.variant = variant;
        this.activity = retailerPaymentsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
