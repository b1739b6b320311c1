/*
 * Holder for the summary skeleton row. The binding's root, cast to ShimmerFrameLayout, is the item
 * view, and the binding is kept so the adapter can start and stop the shimmer on its content.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.work.SummarySkeletonBinding;

public final class SummarySkeletonViewHolder extends RecyclerView.ViewHolder {

    public final SummarySkeletonBinding binding;

    public SummarySkeletonViewHolder(SummarySkeletonBinding summarySkeletonBinding) {
        super((ShimmerFrameLayout) summarySkeletonBinding.root);
        this.binding = summarySkeletonBinding;
    }
}
