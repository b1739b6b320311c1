package app.ledger.ui;

import app.binding.ShimmerCardPlaceholderBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.card.MaterialCardView;

/**
 * Skeleton holder for a shimmer card placeholder; its root is the binding's card view.
 */
public final class MaterialCardViewHolder extends SeatSkeletonHolderBase {

    public final ShimmerCardPlaceholderBinding binding;

    public MaterialCardViewHolder(ShimmerCardPlaceholderBinding binding) {
        // javac 17 takes no statement before super(), so the root's null check follows it.
        super(binding.cardView);
        MaterialCardView root = binding.cardView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }
}
