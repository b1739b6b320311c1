package app.ledger.ui;

import app.binding.SaleItemBinding;

/**
 * Holder for a sale row binding, rooted at the binding's root view.
 */
public final class BindingHolder extends androidx.recyclerview.widget.a2_2 {
    public final SaleItemBinding binding;

    public BindingHolder(SaleItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
