/*
 * Function1 adapter for the sale list screen. Its action code picks the static SaleListActivity
 * handler and the type its argument is cast to: 0 a SaleItem click, 1 a SaleSortOrder choice, 2 a
 * View for the filter button and 3 a SaleItem edit. Any other code treats the argument as a
 * SaleItem to delete, and the handler's return value becomes invoke's result.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.Utils.SaleSortOrder;

import kotlin.jvm.functions.Function1;

public final class SaleActionHandler implements Function1 {
    public final int action;
    public final SaleListActivity activity;

    public SaleActionHandler(SaleListActivity saleListActivity, int action) {
        this.action = action;
        this.activity = saleListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return SaleListActivity.onSaleClick(this.activity, (SaleItem) obj);
            case 1:
                return SaleListActivity.onSortOrderSelected(this.activity, (SaleSortOrder) obj);
            case 2:
                return SaleListActivity.onFilterButtonClick(this.activity, (View) obj);
            case 3:
                return SaleListActivity.onSaleEditClick(this.activity, (SaleItem) obj);
            default:
                return SaleListActivity.onSaleDeleteClick(this.activity, (SaleItem) obj);
        }
    }
}
