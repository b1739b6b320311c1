/*
 * Shows six shimmering placeholder cards for the retailer list while showSkeleton is true, and
 * none otherwise. Cards are inflated from the retailer skeleton layout; binding starts each card's
 * shimmer and recycling stops it.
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

import app.binding.ShimmerCardSkeletonBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RetailerSkeletonAdapter extends RecyclerView.Adapter {
    /**
     * Consulted only in getItemCount; nothing here notifies the list, so the owner must do so
     * after changing it.
     */
    public boolean showSkeleton;

    @Override
    public final int getItemCount() {
        return this.showSkeleton ? 6 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RetailerSkeletonHolder holder = (RetailerSkeletonHolder) viewHolder;
        holder.binding.shimmerLayout.startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retailer_skeleton, parent, false);
        // The shimmer view is the only child checked; if it is absent, the thrown message names
        // its resource.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(inflate, R.id.retailerSkeletonShimmer);
        if (shimmerFrameLayout == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.retailerSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root is cast to MaterialCardView, which the layout's root must be.
        return new RetailerSkeletonHolder(new ShimmerCardSkeletonBinding((MaterialCardView) inflate, shimmerFrameLayout));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        RetailerSkeletonHolder holder = (RetailerSkeletonHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Stops the animation so a card held for reuse does not keep running it off screen.
        holder.binding.shimmerLayout.stopShimmer();
    }
}
