/*
 * Runs deferred work for RetailerLedgerActivity as a Runnable, with $id picking the static call: 0
 * runs postLoadMoreEnable and any other value runs allowLoadMore. Each run passes only the stored
 * activity.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerLedgerActivity;

public final class RetailerLedgerTask implements Runnable {
    public final /* synthetic */ int $id;
    public final RetailerLedgerActivity activity;

    public /* synthetic */ RetailerLedgerTask(RetailerLedgerActivity retailerLedgerActivity, int id) {
        this.$id = id;
        this.activity = retailerLedgerActivity;
    }

    @Override
    public final void run() {
        switch (this.$id) {
            case 0:
                RetailerLedgerActivity.postLoadMoreEnable(this.activity);
                return;
            default:
                RetailerLedgerActivity.allowLoadMore(this.activity);
                return;
        }
    }
}
