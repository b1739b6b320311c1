package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import helpers.DateFormatHelper;

import app.binding.ShimmerCardSkeletonBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Shows shimmering placeholder cards while loading is true.
 */
public final class LedgerSkeletonAdapter extends androidx.recyclerview.widget.a1_2{
        public boolean loading;
    // Six placeholder rows while loading, none otherwise
    @Override
    public final int c() { return this.loading ? 6 : 0; }
    @Override
    public final void s(androidx.recyclerview.widget.a2_2 holder) {
        ItemHolder itemHolder = (ItemHolder) holder;
      itemHolder.binding.shimmerLayout.c();

    }
@Override
public final androidx.recyclerview.widget.a2_2 n(ViewGroup parent, int viewType) {
        View view = DateFormatHelper.inflate(parent, R.layout.item_ledger_bill_skeleton, parent, false);
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)com.bumptech.glide.c_2.m(view, R.id.ledgerBillSkeletonShimmer);
        if (shimmerLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.ledgerBillSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            ShimmerCardSkeletonBinding binding = new ShimmerCardSkeletonBinding((MaterialCardView)view, shimmerLayout);
            return new ItemHolder(binding);
        }
    }

    /**
     * Starts the shimmer each time a placeholder is bound.
     */
    @Override
    public final void l(androidx.recyclerview.widget.a2_2 holder, int position) {ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.binding.shimmerLayout.b();
    }

}
