/*
 * RecyclerView holder for one employee piece entry row that keeps the row's binding so the adapter
 * can reach its views. The binding's root must be a MaterialCardView, since the constructor casts
 * it.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.ItemEmployeePieceEntryBinding;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemEmployeePieceEntryBinding binding;

    public ItemViewHolder2(ItemEmployeePieceEntryBinding binding) {
        super((MaterialCardView) binding.rootView);
        this.binding = binding;
    }
}
