/*
 * Shows shimmering placeholder cards while ledger data loads. isShowing decides whether there are
 * six rows or none. Each bind starts the row's shimmer and each recycle stops it, so the animation
 * runs only on rows that are bound.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import android.view.LayoutInflater;

import app.binding.ShimmerCardSkeletonBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class LedgerSkeletonAdapter extends RecyclerView.Adapter{
        /**
         * Read by getItemCount. Whoever changes it must notify the adapter before the row count
         * updates.
         */
        public boolean isShowing;
    // Six placeholder rows while loading, none otherwise
    @Override
    public final int getItemCount() { return this.isShowing ? 6 : 0; }
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ItemHolder itemHolder = (ItemHolder) holder;
      itemHolder.binding.shimmerLayout.stopShimmer();

    }
@Override
public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ledger_bill_skeleton, parent, false);
        // The layout must contain the shimmer view; if it does not, the exception names that
        // view's resource. The root is cast to MaterialCardView.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, R.id.ledgerBillSkeletonShimmer);
        if (shimmerLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.ledgerBillSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            ShimmerCardSkeletonBinding binding = new ShimmerCardSkeletonBinding((MaterialCardView)view, shimmerLayout);
            return new ItemHolder(binding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.binding.shimmerLayout.startShimmer();
    }

}
