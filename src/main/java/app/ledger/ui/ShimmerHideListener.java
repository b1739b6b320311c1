/*
 * Glide request listener that ends a placeholder shimmer once an image load finishes, whether it
 * succeeds or fails. Both callbacks stop the animation and hide the shimmer layout through
 * AppUtils.
 */
package app.ledger.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.Utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShimmerHideListener implements RequestListener {
    public final ShimmerFrameLayout shimmer;

    public ShimmerHideListener(SeatAdapter adapter, ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmer = shimmerFrameLayout;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ShimmerFrameLayout shimmerFrameLayout = this.shimmer;
        shimmerFrameLayout.stopShimmer();
        AppUtils.hide(shimmerFrameLayout);
        // Returning false lets Glide go on to put the loaded drawable into the target as usual.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        ShimmerFrameLayout shimmerFrameLayout = this.shimmer;
        shimmerFrameLayout.stopShimmer();
        AppUtils.hide(shimmerFrameLayout);
        // False leaves failure handling, such as showing an error drawable, to the request's own
        // target.
        return false;
    }
}
