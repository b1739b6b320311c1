/*
 * RecyclerView holder that keeps a FiveViewRowBinding and uses binding.g, cast to
 * MaterialCardView, as the item view.
 */
package app.listeners;

import com.google.android.material.card.MaterialCardView;

import app.binding.FiveViewRowBinding;

public final class ObservingCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final FiveViewRowBinding owner;

    public ObservingCardViewHolder(FiveViewRowBinding binding) {
        // The cast throws ClassCastException if that field holds anything else.
        super((MaterialCardView) binding.g);

        this.owner = binding;
    }
}
