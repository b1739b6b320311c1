/*
 * Stores a MaterialCardView and a ShimmerFrameLayout given to its constructor in public final
 * fields; callers must supply both, since no lookup or inflation happens here.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerCardSkeletonBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerCardSkeletonBinding(@NonNull final MaterialCardView cardView,
      @NonNull final ShimmerFrameLayout shimmerLayout) {
    this.cardView = cardView;
    this.shimmerLayout = shimmerLayout;
  }
}
