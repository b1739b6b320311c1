package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SaleListActivity;

/**
 * Routes clicks on the sale list screen by kind; every value of 4 or more opens the create-sale
 * handler.
 */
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
                SaleListActivity.setupSaleReportsButton$lambda$2(this.activity, view);
                break;
            case 1:
                SaleListActivity.setupViews$lambda$9(this.activity, view);
                break;
            case 2:
                SaleListActivity.setupBillDialogControls$lambda$6$lambda$4(this.activity, view);
                break;
            case 3:
                SaleListActivity.setupViews$lambda$7(this.activity, view);
                break;
            default:
                SaleListActivity.setupCreateSaleButton$lambda$1(this.activity, view);
                break;
        }
    }
}
