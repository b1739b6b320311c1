/*
 * Shows one shimmering placeholder for the sale list summary while showSkeleton is true, and no
 * rows otherwise. The inflated layout's root is itself the shimmer layout; binding starts its
 * animation and recycling stops it.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import app.work.StatRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SaleSummarySkeletonAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount reads this directly, so after changing it the caller has to notify the adapter
     * for the placeholder to appear or go away.
     */
    public boolean showSkeleton;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.showSkeleton ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ShimmerFrameLayout) ((ShimmerHolder) viewHolder).binding.shimmer).startShimmer();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sale_list_summary_skeleton, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root to be a ShimmerFrameLayout. It is passed to the
        // binding twice, and the bind and recycle callbacks read it back through binding.shimmer.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
        return new ShimmerHolder(new StatRowBinding(14, shimmerFrameLayout, shimmerFrameLayout));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Stops the shimmer on recycle, mirroring the start in onBindViewHolder.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ((ShimmerFrameLayout) ((ShimmerHolder) viewHolder).binding.shimmer).stopShimmer();
    }
}
