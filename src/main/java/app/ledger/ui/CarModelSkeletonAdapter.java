/*
 * Shows placeholder car-model cards while data loads: six rows when showSkeleton is true, none
 * otherwise. Each row is inflated from the skeleton layout, checked for its required child views,
 * and wrapped in a holder. Binding starts the shimmer and recycling stops it, so a card animates
 * from bind until it is recycled.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import android.view.LayoutInflater;
import app.work.StatRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CarModelSkeletonAdapter extends RecyclerView.Adapter {
    /**
     * Read only by getItemCount; after changing it the owner must notify the adapter, or the list
     * keeps showing the old count of 6 or 0.
     */
    public boolean showSkeleton;

    @Override
    public final int getItemCount() {
        return this.showSkeleton ? 6 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CarModelSkeletonHolder holder = (CarModelSkeletonHolder) viewHolder;
        ((ShimmerFrameLayout) holder.binding.shimmerLayout).startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_models_item_skeleton, parent, false);
        // i8 tracks the ID being checked, so the exception below names the first missing view; for
        // example, if the name view is absent, the badges row and menu pass and the message names
        // model_skeleton_name.
        int i8 = R.id.model_skeleton_badges_row;
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.model_skeleton_badges_row)) != null) {
            i8 = R.id.model_skeleton_menu;
            if (ViewBindings.findChildViewById(inflate, R.id.model_skeleton_menu) != null) {
                i8 = R.id.model_skeleton_name;
                if (ViewBindings.findChildViewById(inflate, R.id.model_skeleton_name) != null) {
                    i8 = R.id.model_skeleton_shimmer;
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(inflate, R.id.model_skeleton_shimmer);
                    if (shimmerFrameLayout != null) {
                        // Only the card root and shimmer layout are kept; the badges row, menu and
                        // name are checked for presence but not stored.
                        return new CarModelSkeletonHolder(new StatRowBinding(12, (CardView) inflate, shimmerFrameLayout));
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name makes the failing ID
        // readable in the crash.
        String resourceName = inflate.getResources().getResourceName(i8);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        CarModelSkeletonHolder holder = (CarModelSkeletonHolder) viewHolder;
        // Throws if the holder is null before the shimmer is stopped.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ShimmerFrameLayout) holder.binding.shimmerLayout).stopShimmer();
    }
}
