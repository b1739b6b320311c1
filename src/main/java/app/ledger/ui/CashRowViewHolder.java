package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserCashItemBinding;

/**
 * View holder for a single {@link UserCashItemBinding} row of {@link UserCashAdapter}.
 */
public final class CashRowViewHolder extends RecyclerView.ViewHolder {
    public final UserCashItemBinding binding;
    public final UserCashAdapter owner;

    /**
     * Keeps the adapter so row clicks can reach its callbacks.
     */
    public CashRowViewHolder(UserCashAdapter adapter, UserCashItemBinding cashRowBinding) {
        super(cashRowBinding.root);

        this.owner = adapter;
        this.binding = cashRowBinding;
    }
}
