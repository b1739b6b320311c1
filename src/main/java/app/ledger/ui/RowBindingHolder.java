/*
 * Keeps an ExpenseSummaryBinding with its row so bind code reaches views directly; the binding
 * root must be a LinearLayout.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ExpenseSummaryBinding;

public final class RowBindingHolder extends RecyclerView.ViewHolder {
    public final ExpenseSummaryBinding binding;

    public RowBindingHolder(ExpenseSummaryBinding binding) {
        super((LinearLayout) binding.root);

        this.binding = binding;
    }
}
