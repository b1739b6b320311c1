/*
 * Shows shimmering placeholder cards while an employee statement loads. Each cell inflates
 * item_employee_statement_skeleton and wraps the root card and its shimmer layout in a
 * ShimmerStockListBinding. Binding a cell starts the shimmer and recycling stops it.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerStockListBinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Adapter that shows shimmer placeholders for {@link #itemCount} skeleton cells,
 * displayed only while {@link #loading} is true.
 */
public final class EmployeeStatementSkeletonAdapter extends RecyclerView.Adapter {
    public final int itemCount;
    public boolean loading;

    public EmployeeStatementSkeletonAdapter() {
        // The count is fixed at 5 here and cannot change after construction, since the field is
        // final.
        this.itemCount = 5;
    }

    @Override
    public int getItemCount() {
        // While loading is false the adapter reports no rows, which empties the list once
        // RecyclerView is notified.
        return this.loading ? this.itemCount : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((SkeletonViewHolder) holder).binding.shimmerLayout.stopShimmer();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SkeletonViewHolder) holder).binding.shimmerLayout.startShimmer();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_statement_skeleton, parent, false);
        int id = R.id.employeeStatementSkeletonShimmer;

        View child = ViewBindings.findChildViewById(itemView, id);

        // A layout without employeeStatementSkeletonShimmer fails at creation with an exception
        // naming that id, rather than breaking later during bind.
        if (child == null) {
            String arg = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(arg));
        }

        // Both casts assume the root is a MaterialCardView and the child a ShimmerFrameLayout; any
        // other type throws ClassCastException.
        ShimmerStockListBinding binding = new ShimmerStockListBinding((MaterialCardView) itemView, (ShimmerFrameLayout) child);
        SkeletonViewHolder holder = new SkeletonViewHolder(binding);
        return holder;
    }
}
