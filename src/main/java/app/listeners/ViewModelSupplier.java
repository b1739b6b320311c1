/*
 * Returns the seat cover list activity's default view model factory, its view model store, or its
 * default creation extras, picking one by which.
 */
package app.listeners;

import com.my.carocushion.ui.SeatCoverMasterListActivity;

import kotlin.jvm.functions.Function0;

/** Supplies view model factory (0), store (1) or creation extras of the seat cover list screen. */
public final class ViewModelSupplier implements Function0 {

    public final int which;
    public final SeatCoverMasterListActivity activity;

    public ViewModelSupplier(SeatCoverMasterListActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Values are read from the activity on each call. Any value other than 0 or 1 returns the
        // creation extras.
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
