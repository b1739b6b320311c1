/*
 * Keeps a ShimmerStockListBinding and uses its root view as the RecyclerView row's item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerStockListBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerStockListBinding binding;

    public ListItemViewHolder(ShimmerStockListBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
