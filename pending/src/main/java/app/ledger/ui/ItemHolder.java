package app.ledger.ui;

import app.binding.ShimmerCardSkeletonBinding;

/**
 * Holder for a shimmer card skeleton whose root is the binding's card view.
 */
public final class ItemHolder extends androidx.recyclerview.widget.a2_2 {
    public final ShimmerCardSkeletonBinding binding;

    public ItemHolder(ShimmerCardSkeletonBinding shimmerCardSkeletonBinding) {
        super(shimmerCardSkeletonBinding.cardView);
        this.binding = shimmerCardSkeletonBinding;
    }
}
