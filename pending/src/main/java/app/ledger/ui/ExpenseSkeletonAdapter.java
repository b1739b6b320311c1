package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import app.binding.ShimmerCardPlaceholderBinding;
import common.DateFormatHelper;

/**
 * Adapter that shows a fixed set of shimmer placeholder cards while data loads.
 */
public final class ExpenseSkeletonAdapter extends androidx.recyclerview.widget.a1_2 {

    /**
     * Read by c() only, so callers must notify the adapter after changing it for the row count to
     * update.
     */
    public boolean loading;

    @Override
    public final int c() {
        // Six placeholder rows while loading, none otherwise.
        return this.loading ? 6 : 0;
    }

    /**
     * Starts the shimmer each time a placeholder is bound.
     */
    @Override
    public final void l(androidx.recyclerview.widget.a2_2 holder, int position) {
        ((ExpenseSkeletonHolder) holder).binding.shimmerLayout.b();
    }

    @Override
    public final androidx.recyclerview.widget.a2_2 n(ViewGroup parent, int viewType) {
        View v = DateFormatHelper.inflate(parent, R.layout.item_expense_skeleton, parent, false);
        // A layout without the shimmer view throws immediately, naming the missing id.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) com.bumptech.glide.c_2.m(v, R.id.expenseSkeletonShimmer);
        if (shimmerFrameLayout == null) {
            String resourceName = v.getResources().getResourceName(R.id.expenseSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ShimmerCardPlaceholderBinding binding = new ShimmerCardPlaceholderBinding((MaterialCardView) v, shimmerFrameLayout);
        return new ExpenseSkeletonHolder(binding);
    }

    /**
     * Stops the shimmer when a placeholder row is recycled, pairing with the start in bind.
     */
    @Override
    public final void s(androidx.recyclerview.widget.a2_2 recycled) {
        ExpenseSkeletonHolder holder = (ExpenseSkeletonHolder) recycled;

        c8.j.e(holder, "holder");
        holder.binding.shimmerLayout.c();
    }
}
