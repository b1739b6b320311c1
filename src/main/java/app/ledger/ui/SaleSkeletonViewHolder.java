/*
 * Keeps the skeleton binding so code outside the constructor can still reach its views.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerStockListBinding;

/**
 * Holder of one sale skeleton card (SaleSkeletonAdapter), rooted at the card.
 */
public final class SaleSkeletonViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerStockListBinding binding;

    public SaleSkeletonViewHolder(ShimmerStockListBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
