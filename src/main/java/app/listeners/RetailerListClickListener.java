/*
 * Click listener that hands the tapped View to RetailerListActivity: kind 0 calls
 * onAddRetailerClick and every other kind calls onBackClick.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.RetailerListActivity;

public final class RetailerListClickListener implements View.OnClickListener {

    // Selects which activity callback this listener forwards to.
    public final int kind;
    public final RetailerListActivity activity;

    public RetailerListClickListener(RetailerListActivity retailerListActivity, int i) {
        this.kind = i;
        this.activity = retailerListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RetailerListActivity.onAddRetailerClick(this.activity, view);
                return;
            // Negative kinds and any value above 0 both land here.
            default:
                RetailerListActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
