package app.ledger.ui;

import android.widget.LinearLayout;

import bindings.ExpenseSummaryBinding;

/**
 * Holder for an expense summary row, whose root is a LinearLayout.
 */
public final class RowBindingHolder extends androidx.recyclerview.widget.a2_2 {
    public final ExpenseSummaryBinding binding;

    public RowBindingHolder(ExpenseSummaryBinding binding) {
        super((LinearLayout) binding.root);

        this.binding = binding;
    }
}
