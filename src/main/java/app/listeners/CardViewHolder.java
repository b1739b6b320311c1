package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.c_2;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final c_2 binding;

    public CardViewHolder(c_2 binding) {
        // The root view must be a MaterialCardView or construction throws ClassCastException.
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
