package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.a2_2;

import app.binding.ShimmerCardSkeletonBinding;

import helpers.DateFormatHelper;

import com.bumptech.glide.c_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Adapter that shows shimmer placeholders for 6 skeleton cells,
 * displayed only while {@link #loading} is true.
 */
public final class BrandSkeletonAdapter extends a1_2 {
    public boolean loading;

    @Override
    public int c() {
        // Six placeholder rows while loading, none otherwise.
        return loading ? 6 : 0;
    }

    @Override
    public void s(a2_2 holder) {
        BrandSkeletonViewHolder skeletonHolder = (BrandSkeletonViewHolder) holder;

        // Stops the shimmer of a recycled holder so it does not animate off screen.
        skeletonHolder.binding.shimmerLayout.c();
    }

    @Override
    public void l(a2_2 holder, int position) {
        BrandSkeletonViewHolder skeletonHolder = (BrandSkeletonViewHolder) holder;

        // Restarts the shimmer on each bind, since recycling stopped it.
        skeletonHolder.binding.shimmerLayout.b();
    }

    @Override
    public a2_2 n(ViewGroup parent, int viewType) {
        View itemView = DateFormatHelper.inflate(parent, R.layout.brand_item_skeleton, parent, false);
        int id = R.id.brand_skeleton_image;

        // Each required child is checked in turn and id is advanced before each check, so the
        // final throw always names the first view that is missing.
        if (c_2.m(itemView, id) != null) {
            id = R.id.brand_skeleton_info;

            // Image, info, menu and name are only checked for presence; the binding keeps just the
            // card and the shimmer.
            if (((LinearLayout) c_2.m(itemView, id)) != null) {
                id = R.id.brand_skeleton_menu;

                if (c_2.m(itemView, id) != null) {
                    id = R.id.brand_skeleton_name;

                    if (c_2.m(itemView, id) != null) {
                        id = R.id.brand_skeleton_shimmer;

                        ShimmerFrameLayout shimmerLayout =
                                (ShimmerFrameLayout) c_2.m(itemView, id);

                        if (shimmerLayout == null) {
                            String arg = itemView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(arg));
                        }

                        id = R.id.brand_skeleton_status;

                        // Status is also required although it is not stored in the binding.
                        if (c_2.m(itemView, id) == null) {
                            String arg = itemView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(arg));
                        }

                        MaterialCardView cardView = (MaterialCardView) itemView;

                        ShimmerCardSkeletonBinding binding =
                                new ShimmerCardSkeletonBinding(cardView, shimmerLayout);

                        BrandSkeletonViewHolder holder = new BrandSkeletonViewHolder(binding);
                        return holder;
                    }
                }
            }
        }

        // Reached only when one of the nested checks fails; id still holds the view that was not
        // found.
        String arg2 = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(arg2));
    }
}
