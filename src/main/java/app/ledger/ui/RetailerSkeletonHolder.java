/*
 * Row holder for retailer skeleton cards, using the card as the item view and keeping the binding
 * for its shimmer.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardSkeletonBinding;

public final class RetailerSkeletonHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardSkeletonBinding binding;

    public RetailerSkeletonHolder(ShimmerCardSkeletonBinding shimmerCardSkeletonBinding) {
        super(shimmerCardSkeletonBinding.cardView);
        this.binding = shimmerCardSkeletonBinding;
    }
}
