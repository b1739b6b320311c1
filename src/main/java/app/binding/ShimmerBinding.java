/*
 * Pairs two ShimmerFrameLayout views, kept in argument order as primary then secondary; nothing
 * here starts or stops either animation.
 */
package app.binding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding {
    public final ShimmerFrameLayout primaryShimmer;
    public final ShimmerFrameLayout secondaryShimmer;

    public ShimmerBinding(ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2) {
        this.primaryShimmer = shimmerFrameLayout;
        this.secondaryShimmer = shimmerFrameLayout2;
    }
}
