/*
 * Wraps a SaleItemBinding and uses its root as the row view, so binders reach views directly.
 */
package app.ledger.ui;

import app.binding.SaleItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final SaleItemBinding binding;

    public BindingHolder(SaleItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
