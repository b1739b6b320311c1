package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import app.binding.ShimmerCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SeatSkeletonCardHolder extends SeatSkeletonHolderBase {
    public final ShimmerCardBinding binding;

    public SeatSkeletonCardHolder(ShimmerCardBinding shimmerCardBinding) {
        // javac 17 takes no statement before super(), so the root's null check follows it.
        super(shimmerCardBinding.cardView);
        MaterialCardView materialCardView = shimmerCardBinding.cardView;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "getRoot(...)");
        this.binding = shimmerCardBinding;
    }
}
