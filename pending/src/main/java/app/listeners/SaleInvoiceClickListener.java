/*
 * Sends clicks on the sale invoice screen to static handlers on SaleInvoiceActivity, one listener
 * instance per button, with the kind fixed at construction deciding which handler runs.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SaleInvoiceActivity;

public final class SaleInvoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final SaleInvoiceActivity activity;

    public SaleInvoiceClickListener(SaleInvoiceActivity saleInvoiceActivity, int kind) {
        this.kind = kind;
        this.activity = saleInvoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 map to back, share, download, print and view ledger; any other value, for
        // example 5, runs pay bill.
        switch (this.kind) {
            case 0:
                SaleInvoiceActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SaleInvoiceActivity.onShareClick(this.activity, view);
                return;
            case 2:
                SaleInvoiceActivity.onDownloadClick(this.activity, view);
                return;
            case 3:
                SaleInvoiceActivity.onPrintClick(this.activity, view);
                return;
            case 4:
                SaleInvoiceActivity.onViewLedgerClick(this.activity, view);
                return;
            default:
                SaleInvoiceActivity.onPayBillClick(this.activity, view);
                return;
        }
    }
}
