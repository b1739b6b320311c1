package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.a2_2;

import com.bumptech.glide.c_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import app.binding.ShimmerCardPlaceholderBinding;
import app.util.DateFormatHelper;

/**
 * Placeholder list shown while payments load: six shimmer cards when loading is true, none
 * otherwise.
 */
public final class PaymentSkeletonAdapter extends a1_2 {

    public boolean loading;

    @Override
    public final int c() {
        return this.loading ? 6 : 0;
    }

    @Override
    public final void l(a2_2 viewHolder, int i) {
        ((PaymentSkeletonViewHolder) viewHolder).binding.shimmerLayout.b();
    }

    /**
     * The root of item_retailer_payment_skeleton must be a MaterialCardView with a
     * paymentSkeletonShimmer child, or creation throws.
     */
    @Override
    public final a2_2 n(ViewGroup viewGroup, int i) {
        View view = DateFormatHelper.inflate(viewGroup, R.layout.item_retailer_payment_skeleton, viewGroup, false);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) c_2.m(view, R.id.paymentSkeletonShimmer);
        if (shimmerFrameLayout != null) {
            return new PaymentSkeletonViewHolder(new ShimmerCardPlaceholderBinding((MaterialCardView) view, shimmerFrameLayout));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.paymentSkeletonShimmer)));
    }

    @Override
    public final void s(a2_2 viewHolder) {
        ((PaymentSkeletonViewHolder) viewHolder).binding.shimmerLayout.c();
    }
}
