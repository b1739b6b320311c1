/*
 * Row holder that wraps a shimmer-card binding, using its card as the item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardBinding;

public final class SingleFieldHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardBinding binding;

    public SingleFieldHolder(ShimmerCardBinding shimmerCardBinding) {
        super(shimmerCardBinding.cardView);
        this.binding = shimmerCardBinding;
    }
}
