/*
 * Runs one of two load-more steps on SaleListActivity: kind 0 calls updateLoadMoreFlag and any
 * other kind calls scheduleLoadMoreEnable, each given the stored activity.
 */
package app.listeners;

import com.my.carocushion.ui.SaleListActivity;

/** Runnable callbacks bound to SaleListActivity. */
public final class SaleListRunnable implements Runnable {

    public final int kind;
    public final SaleListActivity activity;

    public SaleListRunnable(SaleListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any kind except 0, such as 1 or 3, takes the scheduling branch.
        switch (kind) {
            case 0:
                SaleListActivity.updateLoadMoreFlag(this.activity);
                return;
            default:
                SaleListActivity.scheduleLoadMoreEnable(this.activity);
        }
    }
}
