/*
 * Keeps a ListItemCardBinding and hands its cardRoot to AbstractViewHolder as the row's view.
 */
package app.ledger.ui;

import app.binding.ListItemCardBinding;

public final class RankedCardViewHolder extends AbstractViewHolder {
    public final ListItemCardBinding binding;

    public RankedCardViewHolder(ListItemCardBinding binding) {
        super(binding.cardRoot);
        this.binding = binding;
    }
}
