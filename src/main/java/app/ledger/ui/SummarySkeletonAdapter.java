/*
 * Shows one shimmer summary placeholder while loading and nothing otherwise. The shimmer starts on
 * bind and stops on recycle.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import app.work.SummarySkeletonBinding;

public final class SummarySkeletonAdapter extends RecyclerView.Adapter {

    /**
     * Only getItemCount reads this flag, so toggling it needs a notify call to add or remove the
     * row.
     */
    public boolean loading;

    @Override
    public final int getItemCount() {
        return this.loading ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ShimmerFrameLayout) ((SummarySkeletonViewHolder) viewHolder).binding.content).startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.retailer_list_summary_skeleton, viewGroup, false);
        if (view != null) {
            // The inflated layout root is itself the ShimmerFrameLayout, so it is passed to the
            // binding both as root and as the shimmer content.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
            return new SummarySkeletonViewHolder(new SummarySkeletonBinding(13, shimmerFrameLayout, shimmerFrameLayout));
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((ShimmerFrameLayout) ((SummarySkeletonViewHolder) viewHolder).binding.content).stopShimmer();
    }
}
