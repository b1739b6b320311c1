/*
 * Row holder whose item view is the binding's primaryShimmer view; it keeps the ShimmerBinding for
 * later access.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerBinding;

public final class SectionBindingHolder extends RecyclerView.ViewHolder {
    public final ShimmerBinding binding;

    public SectionBindingHolder(ShimmerBinding binding) {
        super(binding.primaryShimmer);

        this.binding = binding;
    }
}
