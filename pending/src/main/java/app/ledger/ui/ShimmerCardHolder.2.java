package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardBinding;

/**
 * Holder for a shimmer placeholder card; the card view is the row root.
 */
public final class ShimmerCardHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardBinding binding;

    public ShimmerCardHolder(ShimmerCardBinding shimmerCardBinding) {
        super(shimmerCardBinding.cardView);
        this.binding = shimmerCardBinding;
    }
}
