/*
 * Row holder that keeps an ItemCatalogSearchSeatRowBinding and a reference to a
 * CatalogSearchAdapter, with the binding's root as the item view.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionRowHolder extends RecyclerView.ViewHolder {

    public final app.binding.ItemCatalogSearchSeatRowBinding binding;
    public final CatalogSearchAdapter owner;
    public ActionRowHolder(CatalogSearchAdapter owner, app.binding.ItemCatalogSearchSeatRowBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
        }
}
