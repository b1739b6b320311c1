/*
 * Wraps a ShimmerStockListBinding and uses its cardView as the item view, so adapters can start
 * and stop its shimmer through the binding.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerStockListBinding;

public final class SkeletonViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerStockListBinding binding;

    public SkeletonViewHolder(ShimmerStockListBinding shimmerStockListBinding) {
        super(shimmerStockListBinding.cardView);

        this.binding = shimmerStockListBinding;
    }
}
