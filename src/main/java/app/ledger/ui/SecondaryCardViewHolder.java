package app.ledger.ui;

import app.binding.ShimmerCardSkeletonBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.card.MaterialCardView;

/**
 * Skeleton holder for a shimmer card skeleton, rooted at its card view.
 */
public final class SecondaryCardViewHolder extends SeatSkeletonHolderBase {

    public final ShimmerCardSkeletonBinding binding;

    public SecondaryCardViewHolder( ShimmerCardSkeletonBinding binding) {
        // javac 17 takes no statement before super(), so the root's null check follows it.
        super(binding.cardView);
        MaterialCardView root = binding.cardView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }
}
