/*
 * Shows shimmering placeholder cards while sales load. Each cell inflates item_sale_skeleton and
 * wraps the root card and its shimmer layout in a ShimmerStockListBinding held by a
 * SaleSkeletonViewHolder. Binding a cell starts the shimmer and recycling stops it.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ShimmerStockListBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Adapter that shows shimmer placeholders for 6 skeleton cells,
 * displayed only while {@link #loading} is true.
 */
public final class SaleSkeletonAdapter extends RecyclerView.Adapter {

    /**
     * Flipping this changes the count but does not notify RecyclerView; a notify call is needed
     * before the rows appear or go.
     */
    public boolean loading;

    @Override
    public int getItemCount() {
        return loading ? 6 : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        SaleSkeletonViewHolder skeletonHolder = (SaleSkeletonViewHolder) holder;

        // Stopping on recycle pairs with the start in onBindViewHolder, so pooled holders do not
        // keep animating off screen.
        skeletonHolder.binding.shimmerLayout.stopShimmer();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SaleSkeletonViewHolder skeletonHolder = (SaleSkeletonViewHolder) holder;

        skeletonHolder.binding.shimmerLayout.startShimmer();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_skeleton, parent, false);
        int id = R.id.saleSkeletonShimmer;

        View child = ViewBindings.findChildViewById(itemView, id);

        // A missing saleSkeletonShimmer view fails at creation with its resource name, instead of
        // breaking during bind.
        if (child == null) {
            String arg = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(arg));
        }

        ShimmerStockListBinding binding = new ShimmerStockListBinding((MaterialCardView) itemView, (ShimmerFrameLayout) child);

        SaleSkeletonViewHolder holder = new SaleSkeletonViewHolder(binding);

        return holder;
    }
}
