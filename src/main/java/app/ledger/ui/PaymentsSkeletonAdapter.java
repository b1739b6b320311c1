/*
 * Shows a single shimmering placeholder row, inflated from payments_list_summary_skeleton, while
 * showSkeleton is true, and no rows otherwise. The shimmer starts when the row is bound and stops
 * when it is recycled.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

import app.binding.ShimmerBinding;

public final class PaymentsSkeletonAdapter extends RecyclerView.Adapter<SectionBindingHolder> {
  public boolean showSkeleton;

  @Override
  public SectionBindingHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payments_list_summary_skeleton, parent, false);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    ShimmerFrameLayout layout = (ShimmerFrameLayout) view;
    // The root ShimmerFrameLayout fills both binding slots, so primaryShimmer is the root itself.
    ShimmerBinding shimmerBinding = new ShimmerBinding(layout, layout);
    return new SectionBindingHolder(shimmerBinding);
  }

  @Override
  public void onBindViewHolder(final SectionBindingHolder holder, final int position) {
    holder.binding.primaryShimmer.startShimmer();
  }

  @Override
  public void onViewRecycled(final SectionBindingHolder holder) {
    holder.binding.primaryShimmer.stopShimmer();
  }

  @Override
  public int getItemCount() {
    // The flag is read only here, so after changing it the caller must notify the adapter for the
    // row to appear or vanish.
    return this.showSkeleton ? 1 : 0;
  }
}
