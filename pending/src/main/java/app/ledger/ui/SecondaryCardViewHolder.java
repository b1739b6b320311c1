package app.ledger.ui;

import app.binding.ShimmerCardSkeletonBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.card.MaterialCardView;

/**
 * Skeleton holder for a shimmer card skeleton, rooted at its card view.
 */
public final class SecondaryCardViewHolder extends SkeletonHolder {

    public final ShimmerCardSkeletonBinding binding;

    public SecondaryCardViewHolder( ShimmerCardSkeletonBinding binding) {
        MaterialCardView root = binding.cardView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The root is null-checked before super(), so a binding without a card fails at
        // construction.
        super(root);
        this.binding = binding;
    }
}
