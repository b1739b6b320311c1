package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import app.binding.ShimmerCardBinding;
import a0.DateFormatHelper;

/**
 * Adapter that shows a fixed block of shimmer placeholder cards while data loads; it holds no data
 * of its own.
 */
public final class PieceRateSkeletonAdapter extends androidx.recyclerview.widget.a1_2 {
    public boolean showSkeleton;

    @Override // androidx.recyclerview.widget.a1_2
    public int c() {
        // Six placeholder rows while showSkeleton is true, none otherwise; callers must notify the
        // adapter after flipping the flag, since changing the field alone does not refresh the
        // list.
        return this.showSkeleton ? 6 : 0;
    }

    @Override // androidx.recyclerview.widget.a1_2
    public void l(androidx.recyclerview.widget.a2_2 viewHolder, int position) {
        ShimmerFrameLayout shimmerFrameLayout = ((BindingHolder2) viewHolder).binding.shimmer;
        // Starts the shimmer each time a holder is bound, so recycled holders resume animating.
        shimmerFrameLayout.b();
    }

    @Override // androidx.recyclerview.widget.a1_2
    public androidx.recyclerview.widget.a2_2 n(ViewGroup viewGroup, int viewType) {
        View view = DateFormatHelper.c(viewGroup, R.layout.item_piece_rate_skeleton, viewGroup, false);
        int shimmerId = R.id.pieceRateSkeletonShimmer;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) com.bumptech.glide.c_2.m(view, R.id.pieceRateSkeletonShimmer);
        if (shimmerFrameLayout != null) {
            return new BindingHolder2(new ShimmerCardBinding((MaterialCardView) view, shimmerFrameLayout));
        }
        // Fails fast when the layout lacks the shimmer child, naming the missing resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(shimmerId)));
    }

    @Override // androidx.recyclerview.widget.a1_2
    public void s(androidx.recyclerview.widget.a2_2 viewHolder) {
        c8.j.e(viewHolder, "holder");
        BindingHolder2 bindingHolder2 = (BindingHolder2) viewHolder;
        // Stops the shimmer when the holder is recycled so detached views do not keep animating.
        bindingHolder2.binding.shimmer.c();
    }
}
