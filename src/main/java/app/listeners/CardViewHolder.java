package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import app.binding.ItemEmployeeLeaveBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final ItemEmployeeLeaveBinding binding;

    public CardViewHolder(ItemEmployeeLeaveBinding binding) {
        // The root view must be a MaterialCardView or construction throws ClassCastException.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
