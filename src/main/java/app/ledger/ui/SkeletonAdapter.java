/*
 * Shows a fixed block of six shimmer placeholder rows while loading is true and none otherwise.
 * The layout of every row follows mode, passed as the view type and mapped back to one of four
 * skeleton layouts when holders are created. Binding starts a row's shimmer animation and
 * recycling stops it. setLoading changes the row count and notifies RecyclerView of the insertion
 * or removal.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ShimmerCardBinding;
import app.binding.ShimmerCardPlaceholderBinding;
import app.binding.ShimmerCardSkeletonBinding;
import app.binding.ShimmerStockListBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SkeletonAdapter extends RecyclerView.Adapter {

    /**
     * Drives getItemCount; change it through setLoading, since writing the field directly sends no
     * notification and leaves RecyclerView's count out of step.
     */
    public boolean loading;
    /**
     * Must be set before the first layout, because getItemViewType reads its ordinal.
     */
    public SeatSkeletonMode mode;

    @Override
    public final int getItemCount() {
        return loading ? 6 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row gets the same view type, the mode's ordinal, which onCreateViewHolder maps back
        // through the enum entries.
        return mode.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeatSkeletonHolderBase) holder).getSkeletonShimmer().startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Looking the entry up by index and taking its ordinal returns viewType itself, as enum
        // ordinals equal their index in entries; an out-of-range type throws there.
        int ordinal = ((SeatSkeletonMode) SeatSkeletonMode.entries.get(viewType)).ordinal();
        if (ordinal == 0) {
            View view = inflater.inflate(R.layout.seat_item_skeleton, parent, false);
            // Only the shimmer child is required here; if it is absent the error names its
            // resource id.
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.seat_skeleton_shimmer);
            if (shimmer == null) {
                String missingId = view.getResources().getResourceName(R.id.seat_skeleton_shimmer);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // The layout's root must be a MaterialCardView, or this cast throws.
            return new SeatSkeletonCardHolder(new ShimmerCardBinding((MaterialCardView) view, shimmer));
        }
        if (ordinal == 1) {
            View view = inflater.inflate(R.layout.seat_item_skeleton_stock_list, parent, false);
            // missingId always holds the next id being checked, so the thrown message names the
            // first missing child; for example, if category and menu exist but name does not, it
            // names seat_skeleton_list_name.
            int missingId = R.id.seat_skeleton_list_category;
            if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_category) != null) {
                missingId = R.id.seat_skeleton_list_menu;
                if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_menu) != null) {
                    missingId = R.id.seat_skeleton_list_name;
                    if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_name) != null) {
                        missingId = R.id.seat_skeleton_list_sku;
                        if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_sku) != null) {
                            missingId = R.id.seat_skeleton_shimmer;
                            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.seat_skeleton_shimmer);
                            if (shimmer != null) {
                                // Only the shimmer goes into the binding; the four list children
                                // are checked for presence and not kept.
                                return new SeatSkeletonHolder(new ShimmerStockListBinding((MaterialCardView) view, shimmer));
                            }
                        }
                    }
                }
            }
            String missingId2 = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        if (ordinal == 2) {
            View view = inflater.inflate(R.layout.seat_item_skeleton_catalog_grid, parent, false);
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.seat_skeleton_shimmer);
            if (shimmer == null) {
                String missingId = view.getResources().getResourceName(R.id.seat_skeleton_shimmer);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            return new MaterialCardViewHolder(new ShimmerCardPlaceholderBinding((MaterialCardView) view, shimmer));
        }
        // Any ordinal beyond the four known layouts ends here.
        if (ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        }
        // Same presence checks as the stock list layout, against the catalog list layout.
        View view = inflater.inflate(R.layout.seat_item_skeleton_catalog_list, parent, false);
        int missingId = R.id.seat_skeleton_list_category;
        if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_category) != null) {
            missingId = R.id.seat_skeleton_list_menu;
            if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_menu) != null) {
                missingId = R.id.seat_skeleton_list_name;
                if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_name) != null) {
                    missingId = R.id.seat_skeleton_list_sku;
                    if (ViewBindings.findChildViewById(view, R.id.seat_skeleton_list_sku) != null) {
                        missingId = R.id.seat_skeleton_shimmer;
                        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.seat_skeleton_shimmer);
                        if (shimmer != null) {
                            return new SecondaryCardViewHolder(new ShimmerCardSkeletonBinding((MaterialCardView) view, shimmer));
                        }
                    }
                }
            }
        }
        String missingId2 = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SeatSkeletonHolderBase viewHolder = (SeatSkeletonHolderBase) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Pairs with startShimmer in onBindViewHolder so a recycled row does not keep animating
        // while it waits in the pool.
        viewHolder.getSkeletonShimmer().stopShimmer();
    }

    public final void setLoading(boolean loading) {
        // Returning on an unchanged value keeps the notifications in step: a second insert of six
        // rows would claim twelve while getItemCount still says six.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            // Inserts or removes exactly six rows at position 0, matching getItemCount before and
            // after the change.
            notifyItemRangeInserted(0, 6);
        } else {
            notifyItemRangeRemoved(0, 6);
        }
    }
}
