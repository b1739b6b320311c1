/*
 * Row holder that keeps an ItemCatalogSearchFooterBinding and a reference to a
 * CatalogSearchAdapter, so code working with the row can reach that adapter.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import app.binding.ItemCatalogSearchFooterBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemRowHolder extends RecyclerView.ViewHolder {
    public final ItemCatalogSearchFooterBinding binding;
    public final CatalogSearchAdapter owner;

    public ItemRowHolder(CatalogSearchAdapter owner, ItemCatalogSearchFooterBinding binding) {
        // The binding's root LinearLayout is the item view.
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
