/*
 * Shows five placeholder cards whose shimmer runs while bound. onCreateViewHolder inflates the
 * piece-entry skeleton layout, requires its shimmer child and wraps card and shimmer in a
 * ShimmerCardPlaceholderBinding inside a PieceEntrySkeletonViewHolder. Bind starts the shimmer and
 * recycle stops it, so each rebind starts it again.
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

public final class PieceEntrySkeletonAdapter extends RecyclerView.Adapter {
    public final int itemCount;

    public PieceEntrySkeletonAdapter() {
        // The count is fixed at five, since the only constructor takes no count.
        this.itemCount = 5;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PieceEntrySkeletonViewHolder)holder).binding.shimmerLayout.startShimmer();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_piece_entry_skeleton, parent, false);
        // A missing shimmer child throws here, naming the id's resource, rather than failing later
        // at bind.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(itemView, R.id.pieceEntrySkeletonShimmer);
        if (shimmerLayout == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.pieceEntrySkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The layout root must be a MaterialCardView for this cast to succeed.
            ShimmerCardPlaceholderBinding binding = new ShimmerCardPlaceholderBinding((MaterialCardView) itemView, shimmerLayout);
            return new PieceEntrySkeletonViewHolder(binding);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((PieceEntrySkeletonViewHolder)holder).binding.shimmerLayout.stopShimmer();
    }
}
