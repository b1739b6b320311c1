/*
 * Forwards clicks from the ledger bills dialog to one of three static handlers on the retailer
 * ledger activity. It passes the bill this listener was built for, the activity and the clicked
 * view, and the type code decides the handler.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.LedgerBill;
import com.my.carocushion.ui.RetailerLedgerActivity;

public final class RetailerLedgerClickListener2 implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final LedgerBill bill;
    public final RetailerLedgerActivity activity;

    public RetailerLedgerClickListener2(LedgerBill ledgerBill, RetailerLedgerActivity retailerLedgerActivity, int i) {
        this.type = i;
        this.bill = ledgerBill;
        this.activity = retailerLedgerActivity;
    }

    /**
     * Shorthand for code 0 with its arguments in the other order; it sets the same fields as the
     * three-argument constructor.
     */
    public RetailerLedgerClickListener2(RetailerLedgerActivity retailerLedgerActivity, LedgerBill ledgerBill) {
        this.type = 0;
        this.activity = retailerLedgerActivity;
        this.bill = ledgerBill;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        LedgerBill ledgerBill = this.bill;
        RetailerLedgerActivity retailerLedgerActivity = this.activity;
        // Codes 0 and 1 go to two bill dialog handlers, and any other value reaches the
        // edit-cancellation handler.
        switch (i) {
            case 0:
                RetailerLedgerActivity.showBillsDialog$lambda$10$lambda$8(ledgerBill, retailerLedgerActivity, view);
                return;
            case 1:
                RetailerLedgerActivity.showBillsDialog$lambda$10$lambda$9(ledgerBill, retailerLedgerActivity, view);
                return;
            default:
                RetailerLedgerActivity.showBillsEditCancellation$lambda$11$lambda$11(ledgerBill, retailerLedgerActivity, view);
                return;
        }
    }
}
