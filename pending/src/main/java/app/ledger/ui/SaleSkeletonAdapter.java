package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.a2_2;

import app.binding.ShimmerStockListBinding;

import helpers.DateFormatHelper;

import com.bumptech.glide.c_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Adapter that shows shimmer placeholders for 6 skeleton cells,
 * displayed only while {@link #loading} is true.
 */
public final class SaleSkeletonAdapter extends a1_2 {

    public boolean loading;

    @Override
    public int c() {
        // Six placeholder rows while loading, none otherwise; flipping loading changes the count,
        // so the caller must notify the adapter for the list to update.
        return loading ? 6 : 0;
    }

    @Override
    public void s(a2_2 holder) {
        SaleSkeletonViewHolder skeletonHolder = (SaleSkeletonViewHolder) holder;

        // Called when a holder is recycled; the shimmer is stopped here so detached rows do not
        // keep animating.
        skeletonHolder.binding.shimmerLayout.c();
    }

    @Override
    public void l(a2_2 holder, int position) {
        SaleSkeletonViewHolder skeletonHolder = (SaleSkeletonViewHolder) holder;

        // Each bind restarts the shimmer, since a recycled holder arrives with it stopped.
        skeletonHolder.binding.shimmerLayout.b();
    }

    @Override
    public a2_2 n(ViewGroup parent, int viewType) {
        View itemView = DateFormatHelper.inflate(parent, R.layout.item_sale_skeleton, parent, false);
        int id = R.id.saleSkeletonShimmer;

        View child = c_2.m(itemView, id);

        // The card has no use without its shimmer child, so a layout missing it fails fast with
        // the resource name in the message.
        if (child == null) {
            String arg = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(arg));
        }

        ShimmerStockListBinding binding = new ShimmerStockListBinding((MaterialCardView) itemView, (ShimmerFrameLayout) child);

        SaleSkeletonViewHolder holder = new SaleSkeletonViewHolder(binding);

        return holder;
    }
}
