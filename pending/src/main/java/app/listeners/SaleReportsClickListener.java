/*
 * Routes clicks on the sale reports screen to SaleReportsActivity. Kinds 0 to 3 go to the trend,
 * retailers, products and payment period handlers, kind 4 goes to back, and any other kind goes to
 * the sales list handler, each with the activity fixed per instance.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SaleReportsActivity;

public final class SaleReportsClickListener implements View.OnClickListener {
    public final int kind;
    public final SaleReportsActivity result2;

    public SaleReportsClickListener(SaleReportsActivity saleReportsActivity, int kind) {
        this.kind = kind;
        this.result2 = saleReportsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SaleReportsActivity.onTrendPeriodClicked(this.result2, view);
                return;
            case 1:
                SaleReportsActivity.onRetailersPeriodClicked(this.result2, view);
                return;
            case 2:
                SaleReportsActivity.onProductsPeriodClicked(this.result2, view);
                return;
            case 3:
                SaleReportsActivity.onPaymentPeriodClicked(this.result2, view);
                return;
            case 4:
                SaleReportsActivity.onBackClicked(this.result2, view);
                return;
            // Also taken by out-of-range kinds, negatives included.
            default:
                SaleReportsActivity.onSalesListClicked(this.result2, view);
                return;
        }
    }
}
