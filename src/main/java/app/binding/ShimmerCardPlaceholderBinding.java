/*
 * Same shape as the other shimmer card holders: a MaterialCardView and a ShimmerFrameLayout stored
 * once by the constructor and never reassigned, with no lookup logic.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerCardPlaceholderBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerCardPlaceholderBinding(@NonNull final MaterialCardView cardView,
      @NonNull final ShimmerFrameLayout shimmerLayout) {
    this.cardView = cardView;
    this.shimmerLayout = shimmerLayout;
  }
}
