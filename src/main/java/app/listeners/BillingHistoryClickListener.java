/*
 * Click listener for the billing history screen. Its action code picks the static activity handler
 * that receives the activity and the clicked view: 0 back, 1 filter and 2 from-date.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.BillingHistoryActivity;

public final class BillingHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final BillingHistoryActivity activity;

    public BillingHistoryClickListener(BillingHistoryActivity billingHistoryActivity, int action) {
        this.action = action;
        this.activity = billingHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BillingHistoryActivity.onBackClick(this.activity, view);
                return;
            case 1:
                BillingHistoryActivity.onFilterClick(this.activity, view);
                return;
            case 2:
                BillingHistoryActivity.onFromDateClick(this.activity, view);
                return;
            // Every code other than 0, 1 and 2 goes to the to-date handler.
            default:
                BillingHistoryActivity.onToDateClick(this.activity, view);
                return;
        }
    }
}
