package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for an action row that keeps a reference to the CatalogSearchAdapter that created it.
 */
public final class ActionRowHolder extends RecyclerView.ViewHolder {

    public final androidx.appcompat.widget.r3_2 binding;
    public final CatalogSearchAdapter owner;
    public ActionRowHolder(CatalogSearchAdapter owner, androidx.appcompat.widget.r3_2 binding) {
        this.owner = owner;
        super((LinearLayout)binding.a);
        this.binding = binding;
        }
}
