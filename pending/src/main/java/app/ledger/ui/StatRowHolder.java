package app.ledger.ui;

import android.widget.LinearLayout;

import stats.StatRowBinding;

/**
 * Holder for a stat row, rooted at the binding's LinearLayout.
 */
public final class StatRowHolder extends androidx.recyclerview.widget.a2_2 {
    public final StatRowBinding binding;

    public StatRowHolder(StatRowBinding binding) {
        super((LinearLayout)binding.root);
        this.binding = binding;
        }
}
