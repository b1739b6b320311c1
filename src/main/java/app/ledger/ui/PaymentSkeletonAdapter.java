/*
 * Shows six shimmer placeholder cards while loading and none otherwise. Each bound row starts its
 * shimmer, and the shimmer is stopped when the row is recycled.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import app.binding.ShimmerCardPlaceholderBinding;

public final class PaymentSkeletonAdapter extends RecyclerView.Adapter {

    /**
     * Only getItemCount reads this flag, so changing it does not refresh the list until the caller
     * notifies the adapter.
     */
    public boolean loading;

    @Override
    public final int getItemCount() {
        // A fixed count of six placeholders. Binding ignores the position, so every placeholder
        // looks the same.
        return this.loading ? 6 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((PaymentSkeletonViewHolder) viewHolder).binding.shimmerLayout.startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_retailer_payment_skeleton, viewGroup, false);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.paymentSkeletonShimmer);
        // The layout must contain paymentSkeletonShimmer. Without it, creation fails with an
        // exception that names that id.
        if (shimmerFrameLayout != null) {
            return new PaymentSkeletonViewHolder(new ShimmerCardPlaceholderBinding((MaterialCardView) view, shimmerFrameLayout));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.paymentSkeletonShimmer)));
    }

    /**
     * Stopping here pairs with the start in onBindViewHolder, so recycled placeholders do not keep
     * animating.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((PaymentSkeletonViewHolder) viewHolder).binding.shimmerLayout.stopShimmer();
    }
}
