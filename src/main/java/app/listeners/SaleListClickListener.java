/*
 * Routes a click to one of five static SaleListActivity handlers, chosen by the kind fixed at
 * construction. Kind 0 opens sale reports, 1 clears the search, 2 closes the bill detail, 3 goes
 * back, and any other value starts a new sale. Each handler receives the activity and the clicked
 * view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SaleListActivity;

public final class SaleListClickListener implements View.OnClickListener {

    public final int kind;
    public final SaleListActivity activity;

    public SaleListClickListener(SaleListActivity saleListActivity, int i) {
        this.kind = i;
        this.activity = saleListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SaleListActivity.onSaleReportsClick(this.activity, view);
                break;
            case 1:
                SaleListActivity.onClearSearchClick(this.activity, view);
                break;
            case 2:
                SaleListActivity.onBillDetailCloseClick(this.activity, view);
                break;
            case 3:
                SaleListActivity.onBackClick(this.activity, view);
                break;
            default:
                SaleListActivity.onCreateSaleClick(this.activity, view);
                break;
        }
    }
}
