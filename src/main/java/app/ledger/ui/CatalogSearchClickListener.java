/*
 * A click listener that holds one search item and its adapter, and on click passes the item to the
 * adapter's onItemClick callback. Every value of kind leads to that same call.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.CatalogSearchItem;

public final class CatalogSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final CatalogSearchAdapter adapter;
    public final CatalogSearchItem item;

    public CatalogSearchClickListener(CatalogSearchAdapter catalogSearchAdapter, CatalogSearchItem catalogSearchItem, int i) {
        this.kind = i;
        this.adapter = catalogSearchAdapter;
        this.item = catalogSearchItem;
    }

    @Override
    public final void onClick(View view) {
        // Both branches invoke onItemClick with the stored item, so the constructor's int does not
        // change what a click does.
        switch (this.kind) {
            case 0:
                CatalogSearchItem catalogSearchItem = this.item;
                this.adapter.onItemClick.invoke(catalogSearchItem);
                return;
            default:
                CatalogSearchItem catalogSearchItem2 = this.item;
                this.adapter.onItemClick.invoke(catalogSearchItem2);
                return;
        }
    }
}
