/*
 * Returns the sale reports activity's default view-model factory for kind 0, its view-model store
 * for kind 1, and its default creation extras for any other kind. Each value is read at the time
 * of invoke.
 */
package app.listeners;

import com.my.carocushion.ui.SaleReportsActivity;

import kotlin.jvm.functions.Function0;

public final class SaleReportsViewModelSupplier implements Function0 {
    public final int kind;
    public final SaleReportsActivity activity;

    public SaleReportsViewModelSupplier(SaleReportsActivity saleReportsActivity, int kind) {
        this.kind = kind;
        this.activity = saleReportsActivity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
