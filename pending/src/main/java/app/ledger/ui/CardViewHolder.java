package app.ledger.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose root is the binding's `g` field, which is cast to CardView.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final androidx.lifecycle.i1_2 binding;

    public CardViewHolder(androidx.lifecycle.i1_2 binding) {
        super((CardView) binding.g);
        this.binding = binding;
    }
}
