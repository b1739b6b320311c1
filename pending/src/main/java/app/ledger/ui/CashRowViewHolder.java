package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.CashRowBinding;

/**
 * View holder for a single {@link CashRowBinding} row of {@link UserCashAdapter}.
 */
public final class CashRowViewHolder extends RecyclerView.ViewHolder {
    public final CashRowBinding binding;
    public final UserCashAdapter owner;

    /**
     * Keeps the adapter so row clicks can reach its callbacks.
     */
    public CashRowViewHolder(UserCashAdapter adapter, CashRowBinding cashRowBinding) {
        super(cashRowBinding.root);

        this.owner = adapter;
        this.binding = cashRowBinding;
    }
}
