/*
 * Forwards a File to SaleInvoiceActivity.onInvoiceShare when kind is 0 and to onInvoiceOpen for
 * every other kind, returning the handler's result as a Kotlin one-argument function.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import com.my.carocushion.ui.SaleInvoiceActivity;

import java.io.File;

public final class SaleInvoiceFileCallback implements Function1 {

    // Selects which activity callback this handler forwards to.
    public final int kind;
    public final SaleInvoiceActivity activity;

    public SaleInvoiceFileCallback(SaleInvoiceActivity saleInvoiceActivity, int i) {
        this.kind = i;
        this.activity = saleInvoiceActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SaleInvoiceActivity.onInvoiceShare(this.activity, (File) obj);
            // Any non-zero kind, negative values included, reaches onInvoiceOpen.
            default:
                return SaleInvoiceActivity.onInvoiceOpen(this.activity, (File) obj);
        }
    }
}
