package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder for a seat cover master card, with the card as the root view of the binding.
 */
public final class SeatCoverMasterViewHolder extends RecyclerView.ViewHolder {

    public final androidx.lifecycle.i1_2 binding;

    public SeatCoverMasterViewHolder(androidx.lifecycle.i1_2 binding) {
        super((MaterialCardView)binding.g);
        this.binding = binding;
    }
}
