/*
 * Row holder that keeps an r3_2 binding and uses its field a, cast to LinearLayout, as the item
 * view.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleRowHolder extends RecyclerView.ViewHolder {
    public final androidx.appcompat.widget.r3_2 binding;
    public SimpleRowHolder(androidx.appcompat.widget.r3_2 binding) {
        super((LinearLayout)binding.a);
        this.binding = binding;
    }
}
