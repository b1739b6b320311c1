/*
 * Supplies three placeholder cards, inflated from item_employee_recycle_bin_skeleton, while
 * showSkeleton is true, and none otherwise; the rows carry no data.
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

public final class RecycleBinSkeletonAdapter extends RecyclerView.Adapter<PlainViewHolder> {
  public boolean showSkeleton;

  @Override
  public PlainViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_recycle_bin_skeleton, parent, false);
    // Fails fast with a NullPointerException naming recycleSkeletonShimmer when the layout lacks
    // that child; the shimmer is only checked, not kept.
    if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.recycleSkeletonShimmer) == null) {
      String resourceName = view.getResources().getResourceName(R.id.recycleSkeletonShimmer);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The inflated root must be a MaterialCardView, or this cast throws ClassCastException.
    MaterialCardView card = (MaterialCardView) view;
    return new PlainViewHolder(card);
  }

  @Override
  public void onBindViewHolder(final PlainViewHolder holder, final int position) {
    // Skeleton rows carry no data to bind.
  }

  @Override
  public int getItemCount() {
    // As with any adapter flag read only in getItemCount, the caller must notify the adapter after
    // changing showSkeleton.
    return this.showSkeleton ? 3 : 0;
  }
}
