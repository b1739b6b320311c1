/*
 * Supplies shimmer placeholder rows for the statement list. While the hidden flag is true it
 * reports eight rows, and otherwise none. Setting the flag triggers no refresh in this class. Each
 * row is inflated from the skeleton layout, its shimmer child is found by id, and both are wrapped
 * into a StatRowBinding and StatRowHolder. Binding a row starts its shimmer and recycling stops
 * it, so the animation runs only on rows that are currently bound.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import app.work.StatRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SkeletonStatementAdapter extends RecyclerView.Adapter {

    public boolean hidden;

    // A fixed number of placeholder rows is shown while the flag is set
    @Override
    public int getItemCount() {
        return this.hidden ? 8 : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i10) {
        ((ShimmerFrameLayout) (((StatRowHolder) viewHolder).binding.child)).startShimmer();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {

        // Passing false for attachToRoot leaves it to RecyclerView to attach the row to its
        // parent.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ledger_statement_row_skeleton, viewGroup, false);
        ShimmerFrameLayout itemView2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(itemView, R.id.statementRowSkeletonShimmer);
        // If the layout has no shimmer view, creation fails at once with an exception naming the
        // missing id, rather than failing later on a null cast.
        if (itemView2 == null)
        {
            String s = itemView.getResources().getResourceName(R.id.statementRowSkeletonShimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(s));
        }
        StatRowBinding itemView3 = new StatRowBinding(13, (LinearLayout) itemView, itemView2);
        return new StatRowHolder(itemView3);
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ((ShimmerFrameLayout) (((StatRowHolder) viewHolder).binding.child)).stopShimmer();
    }
}
