/*
 * Wraps a list-item binding as a RecyclerView row, using the binding's root as the item view and
 * keeping the binding for bind code.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ListItemHolder(ListItemBinding listItemBinding) {
        super(listItemBinding.root);
        this.binding = listItemBinding;
    }
}
