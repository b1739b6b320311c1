/*
 * Supplies SaleListActivity's view-model plumbing as no-argument Kotlin functions: the default
 * factory for kind 0, the ViewModelStore for kind 1, and the default creation extras for any other
 * kind.
 */
package app.listeners;

import com.my.carocushion.ui.SaleListActivity;

import kotlin.jvm.functions.Function0;

public final class SaleListViewModelProvider implements Function0 {
    public final int kind;
    public final SaleListActivity activity;

    public SaleListViewModelProvider(SaleListActivity saleListActivity, int i) {
        this.kind = i;
        this.activity = saleListActivity;
    }

    @Override
    public final Object invoke() {
        // Each call reads the current value from the activity.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
