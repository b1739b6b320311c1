/*
 * Wraps a binding from app.shape; its root becomes the holder's item view, and the binding is kept
 * for binding the card's views.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.shape.DateFieldBinding;

/**
 * Holds one employee card (item_employee) of EmployeeListAdapter.
 */
public final class CardHolder extends RecyclerView.ViewHolder {
    public final DateFieldBinding binding;

    public CardHolder(DateFieldBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
