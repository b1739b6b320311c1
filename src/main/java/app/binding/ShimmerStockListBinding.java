package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * A skeleton card with its shimmer (item_sale_skeleton: saleSkeletonShimmer).
 */
public final class ShimmerStockListBinding {

  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerStockListBinding(@NonNull MaterialCardView root, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.shimmerLayout = shimmerLayout;
  }
}
