/*
 * Supplies the inputs of AndroidX view-model lookups from the sale invoice activity in two
 * identical groups. Indices 0 and 3 return the default factory, and 1 and 4 return the
 * ViewModelStore. Indices 2, 5 and any other value return the default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.SaleInvoiceActivity;

import kotlin.jvm.functions.Function0;

public final class SaleInvoiceViewModelSource implements Function0 {
    public final int index;
    public final SaleInvoiceActivity activity;

    public SaleInvoiceViewModelSource(SaleInvoiceActivity saleInvoiceActivity, int i) {
        this.index = i;
        this.activity = saleInvoiceActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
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
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
