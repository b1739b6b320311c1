/*
 * Holds a LedgerRowBinding for a RecyclerView row, using its actionView, cast to MaterialCardView,
 * as the item view so later binds can reach the row's child views.
 */
package app.listeners;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LedgerRowBinding;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public final LedgerRowBinding binding;

    public CardViewHolder2(LedgerRowBinding ledgerRowBinding) {
        super((MaterialCardView) ledgerRowBinding.actionView);
        this.binding = ledgerRowBinding;
    }
}
