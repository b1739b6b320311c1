/*
 * Runnable that, when run, passes the activity to one of two static SaleReportsActivity methods
 * chosen by kind.
 */
package app.listeners;

import com.my.carocushion.ui.SaleReportsActivity;

public final class SaleReportsRunnable implements Runnable {
    public final int kind;
    public final SaleReportsActivity activity;

    public SaleReportsRunnable(SaleReportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 selects the first method; any other value selects the second.
        switch (this.kind) {
            case 0: {
                SaleReportsActivity.m(this.activity);
                return;
            }
            default: {
                SaleReportsActivity.v(this.activity);
                return;
            }
        }
    }
}
