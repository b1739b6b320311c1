/*
 * Keeps the ShimmerCardPlaceholderBinding built by PieceEntrySkeletonAdapter and uses its card
 * view as the row's item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardPlaceholderBinding;

public final class PieceEntrySkeletonViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardPlaceholderBinding binding;

    public PieceEntrySkeletonViewHolder(ShimmerCardPlaceholderBinding binding) {
        super(binding.cardView);
        this.binding = binding;
    }
}
