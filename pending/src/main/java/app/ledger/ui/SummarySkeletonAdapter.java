package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.a2_2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import app.util.DateFormatHelper;
import app.work.SummarySkeletonBinding;

/**
 * Single shimmer block shown while the summary loads, with zero rows when loading is false.
 */
public final class SummarySkeletonAdapter extends a1_2 {

    public boolean loading;

    @Override
    public final int c() {
        return this.loading ? 1 : 0;
    }

    @Override
    public final void l(a2_2 viewHolder, int i) {
        ((ShimmerFrameLayout) ((SummarySkeletonViewHolder) viewHolder).binding.content).b();
    }

    @Override
    public final a2_2 n(ViewGroup viewGroup, int i) {
        View view = DateFormatHelper.inflate(viewGroup, R.layout.retailer_list_summary_skeleton, viewGroup, false);
        if (view != null) {
            // The layout root is itself the ShimmerFrameLayout, so the same view is passed as both
            // root and content.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
            return new SummarySkeletonViewHolder(new SummarySkeletonBinding(13, shimmerFrameLayout, shimmerFrameLayout));
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final void s(a2_2 viewHolder) {
        ((ShimmerFrameLayout) ((SummarySkeletonViewHolder) viewHolder).binding.content).c();
    }
}
