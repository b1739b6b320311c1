/*
 * Keeps the ProxyHolder built by ExpenseSummarySkeletonAdapter and uses its primary view, cast to
 * ShimmerFrameLayout, as the row's item view.
 */
package app.ledger.ui;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.work.ProxyHolder;

public final class ExpenseSummarySkeletonViewHolder extends RecyclerView.ViewHolder {
    public final ProxyHolder binding;

    public ExpenseSummarySkeletonViewHolder(ProxyHolder binding) {
        super((ShimmerFrameLayout) binding.primary);
        this.binding = binding;
    }
}
