package app.ledger.ui;

import android.widget.LinearLayout;

/**
 * Holder for a catalog search row whose root is a LinearLayout in the binding.
 */
public final class LinearItemHolder extends androidx.recyclerview.widget.a2_2 {
    public final CatalogSearchAdapter adapter;
    public final com.google.android.material.datepicker.c_2 binding;

    public LinearItemHolder(CatalogSearchAdapter catalogSearchAdapter, com.google.android.material.datepicker.c_2 binding) {
        super((LinearLayout) binding.a);
        this.adapter = catalogSearchAdapter;
        this.binding = binding;
    }
}
