package app.ledger.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView ViewHolder for a single matting master item row.
 * Binds layout item_matting_master.xml.
 */
public final class SyvoDexViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's root view is read from the binding's field g and cast to CardView, so the binding
     * must be built around a CardView root.
     */
    public final app.binding.FiveViewRowBinding binding;

    public SyvoDexViewHolder(app.binding.FiveViewRowBinding binding) {
        super((CardView) binding.g);
        this.binding = binding;
    }
}
