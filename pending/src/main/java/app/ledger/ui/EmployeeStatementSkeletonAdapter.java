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
 * Adapter that shows shimmer placeholders for {@link #itemCount} skeleton cells,
 * displayed only while {@link #loading} is true.
 */
public final class EmployeeStatementSkeletonAdapter extends a1_2 {
    public final int itemCount;
    public boolean loading;

    public EmployeeStatementSkeletonAdapter() {
        // Five placeholder rows, fixed at construction.
        this.itemCount = 5;
    }

    @Override
    public int c() {
        // No rows unless loading is true.
        return this.loading ? this.itemCount : 0;
    }

    @Override
    public void s(a2_2 holder) {
        ((SkeletonViewHolder) holder).binding.shimmerLayout.c();
    }

    @Override
    public void l(a2_2 holder, int position) {
        ((SkeletonViewHolder) holder).binding.shimmerLayout.b();
    }

    @Override
    public a2_2 n(ViewGroup parent, int viewType) {
        View itemView = DateFormatHelper.inflate(parent, R.layout.item_employee_statement_skeleton, parent, false);
        int id = R.id.employeeStatementSkeletonShimmer;

        View child = c_2.m(itemView, id);

        // Fails at once, naming the resource, if the layout lacks its shimmer view.
        if (child == null) {
            String arg = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(arg));
        }

        ShimmerStockListBinding binding = new ShimmerStockListBinding((MaterialCardView) itemView, (ShimmerFrameLayout) child);
        SkeletonViewHolder holder = new SkeletonViewHolder(binding);
        return holder;
    }
}
