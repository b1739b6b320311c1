/*
 * Defers an action on one sale row until invoked and returns the handler's result: kind 0 calls
 * editSaleFromDetail and any other kind calls onSaleItemAction.
 */
package app.listeners;

import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.SaleListActivity;

import kotlin.jvm.functions.Function0;

/** Supplier callbacks forwarded to SaleListActivity for one sale item. */
public final class SaleListSupplier implements Function0 {

    public final int kind;
    public final SaleListActivity activity;
    /**
     * position and item are captured at construction and not re-read, so a later invoke passes the
     * row as it was then, even if the list has changed since.
     */
    public final int position;
    public final SaleItem item;

    public SaleListSupplier(SaleListActivity activity, int position, SaleItem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return SaleListActivity.editSaleFromDetail(this.activity, this.position, this.item);
            default:
                return SaleListActivity.onSaleItemAction(this.activity, this.position, this.item);
        }
    }
}
