/*
 * Shows a caller-chosen number of identical placeholder cards whose shimmer animates while bound.
 * onCreateViewHolder inflates the skeleton layout, finds its required shimmer child and wraps both
 * in a ShimmerCardSkeletonBinding inside an EmployeeSkeletonViewHolder. Bind starts the shimmer
 * and recycle stops it, and both cast the holder back to that type.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import app.binding.ShimmerCardSkeletonBinding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;

public final class EmployeeSkeletonAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime; zero shows an empty list.
     */
    public final int itemCount;

    public EmployeeSkeletonAdapter(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EmployeeSkeletonViewHolder)holder).binding.shimmerLayout.startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_skeleton, parent, false);
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(itemView, R.id.employeeSkeletonShimmer);
        // A layout without the shimmer child fails here, with the id's resource name in the
        // message.
        if (shimmerLayout == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.employeeSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The inflated root is cast to MaterialCardView, so the layout's root must be a card.
            ShimmerCardSkeletonBinding binding = new ShimmerCardSkeletonBinding((MaterialCardView)itemView, shimmerLayout);
            return new EmployeeSkeletonViewHolder(binding);
        }
    }

    /**
     * Stops the shimmer that onBindViewHolder started; the next bind starts it again.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((EmployeeSkeletonViewHolder)holder).binding.shimmerLayout.stopShimmer();
    }
}
