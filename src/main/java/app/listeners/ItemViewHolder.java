/*
 * Gives a RecyclerView one row: the binding's root becomes the item view, and the binding is kept
 * for reaching its children.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BillDetailProductBinding;

/** RecyclerView holder wrapping a row binding. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final BillDetailProductBinding binding;

    public ItemViewHolder(BillDetailProductBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
