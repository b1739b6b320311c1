/*
 * Shows one shimmering summary placeholder row while visible is true, and no rows otherwise. The
 * inflated layout root is itself the ShimmerFrameLayout and is stored as both views of a
 * ProxyHolder. The holder takes its item view from primary, while bind and recycle start and stop
 * the shimmer through secondary.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import app.work.ProxyHolder;

import android.view.LayoutInflater;

public final class ExpenseSummarySkeletonAdapter extends RecyclerView.Adapter {
    public boolean visible;

    @Override
    public final int getItemCount() {
        // The count is 1 or 0 depending on the flag.
        return this.visible ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShimmerFrameLayout) ((ExpenseSummarySkeletonViewHolder)holder).binding.secondary).startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_list_summary_skeleton, parent, false);
        if (itemView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The layout's root must be a ShimmerFrameLayout or this cast throws.
            ShimmerFrameLayout rootView = (ShimmerFrameLayout)itemView;
            ProxyHolder binding = new ProxyHolder(rootView, rootView, 12, false);
            return new ExpenseSummarySkeletonViewHolder(binding);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ShimmerFrameLayout) ((ExpenseSummarySkeletonViewHolder)holder).binding.secondary).stopShimmer();
    }

    public final boolean getShowing() {
        return this.visible;
    }

    /** The summary placeholder while the first page loads; the caller notifies the change. */
    public final void setShowing(boolean showing) {
        this.visible = showing;
    }
}
