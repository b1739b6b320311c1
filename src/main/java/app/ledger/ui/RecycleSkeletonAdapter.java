/*
 * Shows three shimmering placeholder cards for the recycle-bin list while showSkeleton is true,
 * and no rows otherwise. Each card is inflated from the skeleton layout and wrapped in a holder;
 * binding starts its shimmer and recycling stops it.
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

import app.binding.ShimmerCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RecycleSkeletonAdapter extends RecyclerView.Adapter {
    /**
     * Read only by getItemCount; the owner must notify the adapter after changing it so the count
     * of 3 or 0 takes effect.
     */
    public boolean showSkeleton;

    @Override
    public final int getItemCount() {
        return this.showSkeleton ? 3 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i8) {
        RecycleSkeletonHolder holder = (RecycleSkeletonHolder) viewHolder;
        holder.binding.shimmerLayout.startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i8) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expense_recycle_bin_skeleton, viewGroup, false);
        // The shimmer is the only required child; if it is missing, creation fails with its
        // resource name in the message.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.recycleSkeletonShimmer);
        if (shimmerFrameLayout == null) {
            String resourceName = viewInflate.getResources().getResourceName(R.id.recycleSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a MaterialCardView, since the cast fails otherwise.
        return new RecycleSkeletonHolder(new ShimmerCardBinding((MaterialCardView) viewInflate, shimmerFrameLayout));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        RecycleSkeletonHolder holder = (RecycleSkeletonHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Stopping here keeps a recycled card from animating until it is bound again.
        holder.binding.shimmerLayout.stopShimmer();
    }
}
