/*
 * RecyclerView holder for a shimmer placeholder card. The binding's cardView becomes the item
 * view, and the whole binding is kept so callers can reach its views.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardPlaceholderBinding;

public final class CardSkeletonViewHolder extends RecyclerView.ViewHolder {

    public final ShimmerCardPlaceholderBinding binding;

    public CardSkeletonViewHolder(ShimmerCardPlaceholderBinding shimmerCardPlaceholderBinding) {
        super(shimmerCardPlaceholderBinding.cardView);
        this.binding = shimmerCardPlaceholderBinding;
    }
}
