/*
 * Dispatches clicks to one of six RetailerLedgerActivity handlers, chosen by a mode set in the
 * constructor. The handlers close the screen, open the statement, open the payment dialog or the
 * payments list, and dismiss the bill detail or the payment dialog.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.RetailerLedgerActivity;

public final class RetailerLedgerClickListener implements View.OnClickListener {
    public final int mode;

    public final RetailerLedgerActivity activity;

    public RetailerLedgerClickListener(RetailerLedgerActivity retailerLedgerActivity, int mode) {
        this.mode = mode;
        this.activity = retailerLedgerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 4 map to the handlers in order. Any other value, such as 5 or -1, dismisses
        // the payment dialog, so an unknown mode never throws here.
        switch (this.mode) {
            case 0:
                RetailerLedgerActivity.closeScreen(this.activity, view);
                return;
            case 1:
                RetailerLedgerActivity.openLedgerStatement(this.activity, view);
                return;
            case 2:
                RetailerLedgerActivity.openPaymentDialog(this.activity, view);
                return;
            case 3:
                RetailerLedgerActivity.openPaymentsList(this.activity, view);
                return;
            case 4:
                RetailerLedgerActivity.dismissBillDetail(this.activity, view);
                return;
            default:
                RetailerLedgerActivity.dismissPaymentDialog(this.activity, view);
                return;
        }
    }
}
