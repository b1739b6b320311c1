/*
 * Common base for four skeleton row holders, each with its own binding type, giving adapters one
 * way to reach a row's shimmer layout. getSkeletonShimmer checks the concrete class in a fixed
 * order and returns that binding's shimmerLayout.
 */
package app.ledger.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class SeatSkeletonHolderBase extends RecyclerView.ViewHolder {
    public SeatSkeletonHolderBase(View view) {
        super(view);
    }

    /**
     * Each branch throws if the binding's shimmer layout is null.
     */
    public final ShimmerFrameLayout getSkeletonShimmer() {
        if (this instanceof SeatSkeletonCardHolder) {
            ShimmerFrameLayout shimmerFrameLayout = ((SeatSkeletonCardHolder) this).binding.shimmerLayout;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "seatSkeletonShimmer");
            return shimmerFrameLayout;
        }
        if (this instanceof SeatSkeletonHolder) {
            ShimmerFrameLayout shimmerFrameLayout2 = ((SeatSkeletonHolder) this).binding.shimmerLayout;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "seatSkeletonShimmer");
            return shimmerFrameLayout2;
        }
        if (this instanceof MaterialCardViewHolder) {
            ShimmerFrameLayout shimmerFrameLayout3 = ((MaterialCardViewHolder) this).binding.shimmerLayout;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout3, "seatSkeletonShimmer");
            return shimmerFrameLayout3;
        }
        // A subclass not listed above reaches this throw, so each new holder type needs its own
        // branch here.
        if (!(this instanceof SecondaryCardViewHolder)) {
            throw new NoWhenBranchMatchedException();
        }
        ShimmerFrameLayout shimmerFrameLayout4 = ((SecondaryCardViewHolder) this).binding.shimmerLayout;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout4, "seatSkeletonShimmer");
        return shimmerFrameLayout4;
    }
}
