/*
 * Keeps a ListItemCardBinding and hands its cardRoot to AbstractViewHolder as the row's view.
 */
package app.ledger.ui;

import app.binding.ListItemCardBinding;

public final class CardViewHolder3 extends AbstractViewHolder {
    public final ListItemCardBinding binding;

    public CardViewHolder3(ListItemCardBinding binding) {
        super(binding.cardRoot);
        this.binding = binding;
    }
}
