package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a catalog search row whose root is a LinearLayout in the binding.
 */
public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final CatalogSearchAdapter adapter;
    public final com.google.android.material.datepicker.c_2 binding;

    public LinearItemHolder(CatalogSearchAdapter catalogSearchAdapter, com.google.android.material.datepicker.c_2 binding) {
        super((LinearLayout) binding.a);
        this.adapter = catalogSearchAdapter;
        this.binding = binding;
    }
}
