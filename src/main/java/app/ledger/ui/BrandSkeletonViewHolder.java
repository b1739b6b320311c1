/*
 * A RecyclerView holder whose item view is the binding's card; the binding is kept so the
 * placeholder's child views stay reachable after construction.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardSkeletonBinding;

/** One shimmering placeholder card of the brand grid while the brands load. */
public final class BrandSkeletonViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardSkeletonBinding binding;

    public BrandSkeletonViewHolder(ShimmerCardSkeletonBinding binding) {
        super(binding.cardView);
        this.binding = binding;
    }
}
