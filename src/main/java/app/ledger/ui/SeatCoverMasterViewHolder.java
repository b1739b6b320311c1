/*
 * Holds an ItemSeatCoverMasterBinding for one seat cover master card and uses the binding's root
 * as the item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSeatCoverMasterBinding;

public final class SeatCoverMasterViewHolder extends RecyclerView.ViewHolder {

    public final ItemSeatCoverMasterBinding binding;

    public SeatCoverMasterViewHolder(ItemSeatCoverMasterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
