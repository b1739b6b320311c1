package app.ledger.ui;

import android.graphics.drawable.Drawable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.Utils.AppUtils;

import a0.DateFormatHelper;

/**
 * Image load listener that stops and hides the placeholder shimmer once loading finishes, whether
 * it succeeds or fails.
 */
public final class ShimmerHideListener implements l4.e_2 {
    public final ShimmerFrameLayout shimmer;

    /**
     * The adapter argument is not kept; only the shimmer is stored.
     */
    public ShimmerHideListener(ShimmerImageAdapter adapter, ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmer = shimmerFrameLayout;
    }

    @Override // l4.e_2
    public final void a(int dataSource, Object resource, Object model) {
        Drawable drawable = (Drawable) resource;
        c8.j.e(model, "model");
        DateFormatHelper.s(dataSource, "dataSource");
        ShimmerFrameLayout shimmerFrameLayout = this.shimmer;
        shimmerFrameLayout.c();
        AppUtils.hide(shimmerFrameLayout);
    }

    @Override // l4.e_2
    public final boolean b(m4.e_2 target) {
        c8.j.e(target, "target");
        ShimmerFrameLayout shimmerFrameLayout = this.shimmer;
        shimmerFrameLayout.c();
        AppUtils.hide(shimmerFrameLayout);
        // Returning false lets the loader go on with its own failure handling after the shimmer is
        // hidden.
        return false;
    }
}
