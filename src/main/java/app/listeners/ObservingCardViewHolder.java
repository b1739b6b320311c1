package app.listeners;

import com.google.android.material.card.MaterialCardView;

import androidx.lifecycle.i1_2;

/**
 * The card view is taken from binding.g, which must be a MaterialCardView or the cast throws.
 */
public final class ObservingCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final i1_2 owner;

    public ObservingCardViewHolder(i1_2 binding) {
        super((MaterialCardView) binding.g);

        this.owner = binding;
    }
}
