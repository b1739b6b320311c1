/*
 * Ties one row's binding to its owning ExpenseReportPartAdapter; the constructor casts the
 * binding's root to LinearLayout and hands it to RecyclerView as the item view.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BoundHolder extends RecyclerView.ViewHolder {

    public final ExpenseReportPartAdapter adapter;
    public final app.binding.FiveViewRowBinding binding;

    public BoundHolder(ExpenseReportPartAdapter adapter, app.binding.FiveViewRowBinding binding) {
        super((LinearLayout) binding.g);
        this.adapter = adapter;
        this.binding = binding;
    }
}
