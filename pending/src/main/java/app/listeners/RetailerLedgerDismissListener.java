/*
 * Runs cleanup on RetailerLedgerActivity when one of its dialogs is dismissed, passing the
 * activity and the dismissed dialog to a static handler.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.RetailerLedgerActivity;

public final class RetailerLedgerDismissListener implements DialogInterface.OnDismissListener {

    public final int variant;
    public final RetailerLedgerActivity activity;

    public RetailerLedgerDismissListener(RetailerLedgerActivity retailerLedgerActivity, int variant) {
        this.variant = variant;
        this.activity = retailerLedgerActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int variant = this.variant;
        RetailerLedgerActivity retailerLedgerActivity = this.activity;
        // Variant 0 clears the bill detail dialog. Any other value is treated as the payment
        // dialog, so a new dialog kind needs its own case here.
        switch (variant) {
            case 0:
                RetailerLedgerActivity.clearBillDetailDialog(retailerLedgerActivity, dialogInterface);
                break;
            default:
                RetailerLedgerActivity.clearPaymentDialog(retailerLedgerActivity, dialogInterface);
                break;
        }
    }
}
