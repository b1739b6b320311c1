/*
 * One listener per bound row, carrying the adapter and that row's item, so a click sends exactly
 * that item to onItemClick.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.CatalogSearchItem;

/**
 * Click on a catalog search result row (kind 0 a brand/model row, 1 a seat cover row): both hand
 * the item to the adapter's item callback.
 */
public final class CatalogItemClickListener implements View.OnClickListener {
    public final CatalogSearchAdapter adapter;
    /**
     * Fixed at construction, so a recycled row needs a new listener for its new item, or a click
     * sends the old one.
     */
    public final CatalogSearchItem item;
    public final int kind;

    public CatalogItemClickListener(CatalogSearchAdapter adapter, CatalogSearchItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(this.item);
    }
}
