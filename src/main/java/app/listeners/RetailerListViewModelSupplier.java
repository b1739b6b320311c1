/*
 * Supplies view model lookup parts from RetailerListActivity by action code: the default provider
 * factory, the ViewModelStore or the default creation extras. Codes 3 and 4 repeat what 0 and 1
 * return, and the default repeats 2, so either set of three codes gives the same triple.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerListActivity;

import kotlin.jvm.functions.Function0;

public final class RetailerListViewModelSupplier implements Function0 {
    public final int action;
    public final RetailerListActivity activity;

    public RetailerListViewModelSupplier(RetailerListActivity retailerListActivity, int action) {
        this.action = action;
        this.activity = retailerListActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            // Any code above 4, or below 0, returns the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
