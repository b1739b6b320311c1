/*
 * Wraps a shimmer card skeleton binding for a RecyclerView row, using the binding's card view as
 * the item view.
 */
package app.ledger.ui;

import app.binding.ShimmerCardSkeletonBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardSkeletonBinding binding;

    public ItemHolder(ShimmerCardSkeletonBinding shimmerCardSkeletonBinding) {
        super(shimmerCardSkeletonBinding.cardView);
        this.binding = shimmerCardSkeletonBinding;
    }
}
