package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import app.binding.ShimmerStockListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SeatSkeletonHolder extends SeatSkeletonHolderBase {
    public final ShimmerStockListBinding binding;

    public SeatSkeletonHolder(ShimmerStockListBinding shimmerStockListBinding) {
        // javac 17 takes no statement before super(), so the root's null check follows it.
        super(shimmerStockListBinding.root);
        MaterialCardView materialCardView = shimmerStockListBinding.root;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "getRoot(...)");
        this.binding = shimmerStockListBinding;
    }
}
