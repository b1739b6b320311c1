/*
 * Routes a click on a sale row to one of SaleListAdapter's callbacks. Variant 0 calls
 * actionListener, 1 calls onEditClick, and 2 calls onDeleteClick; any other value calls
 * onViewInvoiceClick. The item is fixed at construction, so the listener keeps reporting that item
 * until a new listener replaces it on rebind.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.SaleItem;

/**
 * Forwards a click on a sale row to one of the adapter's callbacks, chosen by {@code variant}.
 */
public final class SaleItemClickListener implements View.OnClickListener {
    public final int variant;
    public final SaleListAdapter owner;
    public final SaleItem item;

    public SaleItemClickListener(SaleListAdapter owner, SaleItem item, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0: {
                SaleItem item = this.item;
                owner.actionListener.invoke(item);
                return;
            }
            case 1: {
                SaleItem item = this.item;
                owner.onEditClick.invoke(item);
                return;
            }
            case 2: {
                SaleItem item = this.item;
                owner.onDeleteClick.invoke(item);
                return;
            }
            // Every unlisted variant, including negative ones, opens the invoice.
            default: {
                SaleItem item = this.item;
                owner.onViewInvoiceClick.invoke(item);
                return;
            }
        }
    }

}
