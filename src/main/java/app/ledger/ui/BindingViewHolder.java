/*
 * Wraps a ShimmerStockListBinding in a RecyclerView holder whose item view is the binding's root,
 * and keeps the binding.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ShimmerStockListBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ShimmerStockListBinding binding;

    public BindingViewHolder(ShimmerStockListBinding b) {
        super(b.root);
        this.binding = b;
    }
}
