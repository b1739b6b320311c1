/*
 * Holds one row whose binding root, cast to LinearLayout, becomes the item view, and keeps its
 * ExpenseReportAdapter and binding for later binding.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


/**
 * ViewHolder for a row with a LinearLayout root.
 */
public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
    public final ExpenseReportAdapter adapter;
    public final DateFieldBinding binding;

    public LinearItemViewHolder(ExpenseReportAdapter adapter, DateFieldBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
