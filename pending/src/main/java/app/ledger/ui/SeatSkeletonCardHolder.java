package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import app.binding.ShimmerCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SeatSkeletonCardHolder extends SeatSkeletonHolderBase {
    public final ShimmerCardBinding binding;

    /**
     * The root card is null-checked before it reaches super, so a missing root fails with the
     * "getRoot(...)" message.
     */
    public SeatSkeletonCardHolder(ShimmerCardBinding shimmerCardBinding) {
        MaterialCardView materialCardView = shimmerCardBinding.cardView;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "getRoot(...)");
        super(materialCardView);
        this.binding = shimmerCardBinding;
    }
}
