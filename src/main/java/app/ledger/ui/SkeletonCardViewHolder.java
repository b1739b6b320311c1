/*
 * Keeps a ShimmerCardSkeletonBinding and uses its card view as the RecyclerView row's item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardSkeletonBinding;

public final class  SkeletonCardViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardSkeletonBinding binding;

    public SkeletonCardViewHolder(ShimmerCardSkeletonBinding binding) {
        super(binding.cardView);
        this.binding = binding;
    }
}
