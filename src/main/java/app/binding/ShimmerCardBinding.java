/*
 * Pairs a MaterialCardView with a ShimmerFrameLayout in two final fields set by the constructor;
 * nothing here inflates, looks up or attaches views.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerCardBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerCardBinding(@NonNull final MaterialCardView cardView,
      @NonNull final ShimmerFrameLayout shimmerLayout) {
    this.cardView = cardView;
    this.shimmerLayout = shimmerLayout;
  }
}
