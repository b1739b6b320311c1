package app.ledger.ui;

import android.widget.LinearLayout;

/**
 * Holder for a plain row with no owning adapter reference.
 */
public final class SimpleRowHolder extends androidx.recyclerview.widget.a2_2 {
    public final androidx.appcompat.widget.r3_2 binding;
    public SimpleRowHolder(androidx.appcompat.widget.r3_2 binding) {
        super((LinearLayout)binding.a);
        this.binding = binding;
    }
}
