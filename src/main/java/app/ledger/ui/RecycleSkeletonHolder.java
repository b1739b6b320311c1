/*
 * Row holder for recycle-bin skeleton cards; keeps the binding so the shimmer can be started and
 * stopped.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardBinding;

public final class RecycleSkeletonHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardBinding binding;

    public RecycleSkeletonHolder(ShimmerCardBinding shimmerCardBinding) {
        super(shimmerCardBinding.cardView);
        this.binding = shimmerCardBinding;
    }
}
