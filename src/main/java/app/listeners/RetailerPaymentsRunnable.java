/*
 * Runs one of three RetailerPaymentsActivity actions, chosen by the kind set at construction: kind
 * 0 opens the first page, 1 loads the next page, and any other value loads open bills. It runs on
 * whichever thread calls run.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerPaymentsActivity;

public final class RetailerPaymentsRunnable implements Runnable {

    public final int kind;
    public final RetailerPaymentsActivity activity;

    public RetailerPaymentsRunnable(RetailerPaymentsActivity retailerPaymentsActivity, int i) {
        this.kind = i;
        this.activity = retailerPaymentsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RetailerPaymentsActivity.openFirstPage(this.activity);
                break;
            case 1:
                RetailerPaymentsActivity.loadNextPage(this.activity);
                break;
            default:
                RetailerPaymentsActivity.loadOpenBills(this.activity);
                break;
        }
    }
}
