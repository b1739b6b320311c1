package app.ledger.ui;

import app.binding.ItemMattingSubBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one matting row; its item view is the binding's root card.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final ItemMattingSubBinding binding;

    public CardViewHolder(ItemMattingSubBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
