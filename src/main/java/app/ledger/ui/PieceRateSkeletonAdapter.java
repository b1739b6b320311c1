/*
 * Shows six shimmering placeholder cards while showSkeleton is true, and no rows otherwise. Each
 * bound row starts its shimmer and each recycled row stops it, so animation runs only on rows that
 * are in use. Creating a row inflates the skeleton layout and fails at once if the shimmer child
 * is missing.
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

public final class PieceRateSkeletonAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount reads this directly and nothing here reports a change, so callers must notify
     * the adapter after setting it.
     */
    public boolean showSkeleton;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.showSkeleton ? 6 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShimmerFrameLayout shimmerFrameLayout = ((SingleFieldHolder) viewHolder).binding.shimmerLayout;
        shimmerFrameLayout.startShimmer();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_piece_rate_skeleton, viewGroup, false);
        int shimmerId = R.id.pieceRateSkeletonShimmer;
        // Fails fast with the missing view's resource name if the layout has no shimmer child; the
        // root itself is cast to a material card view for the binding.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.pieceRateSkeletonShimmer);
        if (shimmerFrameLayout != null) {
            return new SingleFieldHolder(new ShimmerCardBinding((MaterialCardView) view, shimmerFrameLayout));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(shimmerId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        SingleFieldHolder bindingHolder2 = (SingleFieldHolder) viewHolder;
        bindingHolder2.binding.shimmerLayout.stopShimmer();
    }
}
