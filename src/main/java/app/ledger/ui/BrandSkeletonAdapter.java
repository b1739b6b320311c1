/*
 * Shows shimmering placeholder cards while a brand list loads. onCreateViewHolder inflates
 * brand_item_skeleton, checks that its required children exist and wraps the root card and the
 * shimmer layout in a ShimmerCardSkeletonBinding. Binding a cell starts its shimmer and recycling
 * stops it, so only bound cells animate.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardSkeletonBinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Adapter that shows shimmer placeholders for 6 skeleton cells,
 * displayed only while {@link #loading} is true.
 */
public final class BrandSkeletonAdapter extends RecyclerView.Adapter {
    /**
     * Setting this alone does not redraw the list; RecyclerView picks up the new count only after
     * the adapter is notified of a change.
     */
    public boolean loading;

    @Override
    public int getItemCount() {
        return loading ? 6 : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BrandSkeletonViewHolder skeletonHolder = (BrandSkeletonViewHolder) holder;

        // Stopping here pairs with the start in onBindViewHolder, so a holder waiting in the pool
        // does not keep animating.
        skeletonHolder.binding.shimmerLayout.stopShimmer();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandSkeletonViewHolder skeletonHolder = (BrandSkeletonViewHolder) holder;

        skeletonHolder.binding.shimmerLayout.startShimmer();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_skeleton, parent, false);
        // id is updated before each lookup, so the final throw names the view that was missing.
        // The image, info, menu and name views are only checked for presence, not kept.
        int id = R.id.brand_skeleton_image;

        if (ViewBindings.findChildViewById(itemView, id) != null) {
            id = R.id.brand_skeleton_info;

            if (((LinearLayout) ViewBindings.findChildViewById(itemView, id)) != null) {
                id = R.id.brand_skeleton_menu;

                if (ViewBindings.findChildViewById(itemView, id) != null) {
                    id = R.id.brand_skeleton_name;

                    if (ViewBindings.findChildViewById(itemView, id) != null) {
                        id = R.id.brand_skeleton_shimmer;

                        ShimmerFrameLayout shimmerLayout =
                                (ShimmerFrameLayout) ViewBindings.findChildViewById(itemView, id);

                        if (shimmerLayout == null) {
                            String arg = itemView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(arg));
                        }

                        id = R.id.brand_skeleton_status;

                        if (ViewBindings.findChildViewById(itemView, id) == null) {
                            String arg = itemView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(arg));
                        }

                        // The inflated root must itself be a MaterialCardView, or this cast throws
                        // ClassCastException.
                        MaterialCardView cardView = (MaterialCardView) itemView;

                        ShimmerCardSkeletonBinding binding =
                                new ShimmerCardSkeletonBinding(cardView, shimmerLayout);

                        BrandSkeletonViewHolder holder = new BrandSkeletonViewHolder(binding);
                        return holder;
                    }
                }
            }
        }

        // Reached only when one of the first four lookups returns null; for example, a layout
        // lacking brand_skeleton_menu fails with that id's resource name.
        String arg2 = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(arg2));
    }
}
