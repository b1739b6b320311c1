package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import app.binding.ShimmerStockListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SeatSkeletonHolder extends SeatSkeletonHolderBase {
    public final ShimmerStockListBinding binding;

    /**
     * The root is null-checked before it reaches super, so a null root fails with the
     * "getRoot(...)" message.
     */
    public SeatSkeletonHolder(ShimmerStockListBinding shimmerStockListBinding) {
        MaterialCardView materialCardView = shimmerStockListBinding.root;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "getRoot(...)");
        super(materialCardView);
        this.binding = shimmerStockListBinding;
    }
}
