package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StatRowBinding;

/**
 * Holder for a stat row, rooted at the binding's LinearLayout.
 */
public final class StatRowHolder extends RecyclerView.ViewHolder {
    public final StatRowBinding binding;

    public StatRowHolder(StatRowBinding binding) {
        super((LinearLayout)binding.root);
        this.binding = binding;
        }
}
