/*
 * The binding's root becomes the item view that RecyclerView recycles; the binding is kept so the
 * bind code can reach the card's views.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BrandItemBinding;

/** One brand card of the main screen's grid, holding its views. */
public final class BrandViewHolder extends RecyclerView.ViewHolder {
    public final BrandItemBinding binding;

    public BrandViewHolder(BrandItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
