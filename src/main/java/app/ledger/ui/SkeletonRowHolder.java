/*
 * A ViewHolder that keeps a panel binding together with the CatalogSearchAdapter that owns it, and
 * uses the binding's container, cast to LinearLayout, as its item view.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.binding.PanelBinder;

public final class SkeletonRowHolder extends ViewHolder {
    public final CatalogSearchAdapter owner;
    public final PanelBinder binding;

    public SkeletonRowHolder(CatalogSearchAdapter owner, PanelBinder binding) {
        super((LinearLayout) binding.container);
        this.owner = owner;
        this.binding = binding;
    }

}
