/*
 * Holds a RecyclerView row binding and passes its field a, cast to LinearLayout, to the base class
 * as the item view.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {
    public final androidx.appcompat.widget.r3_2 binding;

    public LinearLayoutViewHolder(androidx.appcompat.widget.r3_2 binding) {
        super((LinearLayout) binding.a);
        this.binding = binding;
    }
}
