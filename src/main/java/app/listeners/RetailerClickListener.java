/*
 * Click listener for the retailer form that holds the activity and a RetailerFormBinding. Kind 0
 * runs onOpeningDateFieldClick and kind 1 runs onPickContactClick, each given the activity, the
 * binding and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.RetailerListActivity;

import app.binding.RetailerFormBinding;

public final class RetailerClickListener implements View.OnClickListener {
    public final int kind;
    public final RetailerListActivity activity;
    public final RetailerFormBinding item;

    /**
     * The activity-first constructor sets kind 1, the contact picker.
     */
    public RetailerClickListener(RetailerListActivity retailerListActivity, RetailerFormBinding retailerFormBinding) {
        this.kind = 1;
        this.activity = retailerListActivity;
        this.item = retailerFormBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RetailerFormBinding retailerFormBinding = this.item;
                RetailerListActivity.onOpeningDateFieldClick(this.activity, retailerFormBinding, view);
                break;
            default:
                RetailerListActivity.onPickContactClick(this.activity, this.item, view);
                break;
        }
    }

    /**
     * The binding-first constructor sets kind 0, the opening-date field; only the argument order
     * tells the two constructors apart.
     */
    public RetailerClickListener(RetailerFormBinding retailerFormBinding, RetailerListActivity retailerListActivity) {
        this.kind = 0;
        this.item = retailerFormBinding;
        this.activity = retailerListActivity;
    }
}
