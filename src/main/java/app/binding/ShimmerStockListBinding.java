/*
 * Holds a placeholder card and its shimmer layout, built by a caller from views it already has;
 * nothing is inflated or looked up here.
 */
package app.binding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * A shimmering placeholder card (the seat list's and the sale list's skeleton rows): the card and
 * its shimmer. The card is both root and cardView, as the skeleton holders read it under either name.
 */
public final class ShimmerStockListBinding {
    public final MaterialCardView root;
    public final MaterialCardView cardView;
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerStockListBinding(MaterialCardView root, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        // cardView is the same object as root, so either name reaches the one card.
        this.cardView = root;
        this.shimmerLayout = shimmerLayout;
    }
}
