/*
 * RecyclerView row holder that keeps a CardItemBinding and gives the base class that binding's
 * cardView, cast to MaterialCardView, as the row's item view.
 */
package app.listeners;

import com.google.android.material.card.MaterialCardView;

import androidx.lifecycle.CardItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder3 extends RecyclerView.ViewHolder {

    public final CardItemBinding binding;

    public CardViewHolder3(CardItemBinding binding) {
        super((MaterialCardView) binding.cardView);
        this.binding = binding;
    }
}
