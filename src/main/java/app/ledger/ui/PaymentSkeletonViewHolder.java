/*
 * Holder for one payment skeleton row. The binding's cardView is passed up as the item view, and
 * the binding is kept so the adapter can start and stop its shimmerLayout.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardPlaceholderBinding;

public final class PaymentSkeletonViewHolder extends RecyclerView.ViewHolder {

    public final ShimmerCardPlaceholderBinding binding;

    public PaymentSkeletonViewHolder(ShimmerCardPlaceholderBinding shimmerCardPlaceholderBinding) {
        super(shimmerCardPlaceholderBinding.cardView);
        this.binding = shimmerCardPlaceholderBinding;
    }
}
