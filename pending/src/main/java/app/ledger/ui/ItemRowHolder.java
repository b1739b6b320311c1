package app.ledger.ui;

import android.widget.LinearLayout;

import rows.ItemRowBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for an item row that keeps a reference to the CatalogSearchAdapter that created it.
 */
public final class ItemRowHolder extends RecyclerView.ViewHolder {
    public final ItemRowBinding binding;
    public final CatalogSearchAdapter owner;

    public ItemRowHolder(CatalogSearchAdapter owner, ItemRowBinding binding) {
        this.owner = owner;
        // The owner is assigned before the super call, and that call takes the binding's root
        // LinearLayout as the item view.
        super((LinearLayout)binding.root);
        this.binding = binding;
    }
}
