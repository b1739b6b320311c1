/*
 * Wraps a card view binding as a RecyclerView row holder and keeps the binding so the row's views
 * can be reached later.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import app.binding.EightViewCardBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final EightViewCardBinding binding;

    public CardViewHolder(EightViewCardBinding binding) {
        // The cast requires a MaterialCardView here, and that view becomes the holder's item view.
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
