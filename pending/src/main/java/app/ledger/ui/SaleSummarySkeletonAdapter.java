package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import z2.StatRowBinding;
import a0.DateFormatHelper;

/**
 * Single-row shimmer placeholder for the sale summary area.
 */
public final class SaleSummarySkeletonAdapter extends androidx.recyclerview.widget.a1_2 {
    public boolean showSkeleton;

    @Override // androidx.recyclerview.widget.a1_2
    public int c() {
        // One placeholder while showSkeleton is true, otherwise empty; the flag needs an explicit
        // notify to take effect.
        return this.showSkeleton ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.a1_2
    public void l(androidx.recyclerview.widget.a2_2 viewHolder, int position) {
        ((ShimmerFrameLayout) ((ShimmerHolder) viewHolder).binding.shimmer).b();
    }

    @Override // androidx.recyclerview.widget.a1_2
    public androidx.recyclerview.widget.a2_2 n(ViewGroup viewGroup, int viewType) {
        View view = DateFormatHelper.c(viewGroup, R.layout.sale_list_summary_skeleton, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root view is itself the ShimmerFrameLayout, so it serves as both root and
        // shimmer in the binding.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
        return new ShimmerHolder(new StatRowBinding(14, shimmerFrameLayout, shimmerFrameLayout));
    }

    @Override // androidx.recyclerview.widget.a1_2
    public void s(androidx.recyclerview.widget.a2_2 viewHolder) {
        // Stops the shimmer on recycle, mirroring the start in l.
        c8.j.e(viewHolder, "holder");
        ((ShimmerFrameLayout) ((ShimmerHolder) viewHolder).binding.shimmer).c();
    }
}
