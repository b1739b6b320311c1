/*
 * Shows shimmer placeholder cards while data loads. getItemCount reports six rows while the
 * loading flag is on and none otherwise. The flag is read only when RecyclerView asks, so flipping
 * it through setShowing has no visible effect until the caller notifies the adapter. Binding
 * starts each row's shimmer animation, and recycling stops it, so only attached placeholders
 * animate.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import app.binding.ShimmerCardPlaceholderBinding;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class ExpenseSkeletonAdapter extends RecyclerView.Adapter {

    /**
     * Read by getItemCount() only, so callers must notify the adapter after changing it for the row count to
     * update.
     */
    public boolean loading;

    @Override
    public final int getItemCount() {
        // Six placeholder cards while loading, none otherwise.
        return this.loading ? 6 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardSkeletonViewHolder) holder).binding.shimmerLayout.startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_skeleton, parent, false);
        // The shimmer frame is the only required child; if it is missing, the exception names its
        // resource id.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(v, R.id.expenseSkeletonShimmer);
        if (shimmerFrameLayout == null) {
            String resourceName = v.getResources().getResourceName(R.id.expenseSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a MaterialCardView, or this cast throws.
        ShimmerCardPlaceholderBinding binding = new ShimmerCardPlaceholderBinding((MaterialCardView) v, shimmerFrameLayout);
        return new CardSkeletonViewHolder(binding);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder recycled) {
        CardSkeletonViewHolder holder = (CardSkeletonViewHolder) recycled;

        Intrinsics.checkNotNullParameter(holder, "holder");
        // Stops the animation of a row leaving the screen; the next bind restarts it.
        holder.binding.shimmerLayout.stopShimmer();
    }

    public final boolean getShowing() {
        return this.loading;
    }

    /** Placeholder rows while the first page loads; the caller notifies the change. */
    public final void setShowing(boolean showing) {
        this.loading = showing;
    }
}
