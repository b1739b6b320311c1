/*
 * Handles a click on a sale item. Index 0 opens the sale view, and any other index opens the bill
 * edit; both receive the item captured at construction along with the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.SaleListActivity;

public final class SaleItemClickListener implements View.OnClickListener {
    public final SaleItem item;
    public final SaleListActivity activity;
    public final int index;

    public SaleItemClickListener(SaleListActivity activity, int index, SaleItem item) {
        this.index = index;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.index != 0) {
            SaleListActivity.onBillDetailEditClick(item, activity, v);
        } else {
            SaleListActivity.viewSaleFromDetail(item, activity, v);
        }
    }
}
