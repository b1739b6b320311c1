/*
 * Keeps a catalog search list row binding, whose root becomes the item view, together with the
 * CatalogSearchAdapter passed in, so both can be reached from the holder.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final CatalogSearchAdapter adapter;
    public final app.binding.ItemCatalogSearchListRowBinding binding;

    public LinearItemHolder(CatalogSearchAdapter catalogSearchAdapter, app.binding.ItemCatalogSearchListRowBinding binding) {
        super(binding.getRoot());
        this.adapter = catalogSearchAdapter;
        this.binding = binding;
    }
}
