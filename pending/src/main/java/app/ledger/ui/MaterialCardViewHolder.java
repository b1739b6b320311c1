package app.ledger.ui;

import app.binding.ShimmerCardPlaceholderBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.card.MaterialCardView;

/**
 * Skeleton holder for a shimmer card placeholder; its root is the binding's card view.
 */
public final class MaterialCardViewHolder extends SkeletonHolder {

    public final ShimmerCardPlaceholderBinding binding;

    public MaterialCardViewHolder(ShimmerCardPlaceholderBinding binding) {
        MaterialCardView root = binding.cardView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The root is checked before super() runs, so a missing card fails at construction.
        super(root);
        this.binding = binding;
    }
}
