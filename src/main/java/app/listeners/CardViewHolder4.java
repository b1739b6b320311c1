package app.listeners;

import com.google.android.material.card.MaterialCardView;

import app.binding.ItemEmployeePieceRateBinding;

/**
 * Holds one piece rate row of the employee detail screen (EmployeeRowAdapter kind 1); the row's
 * card is the item view.
 */
public final class CardViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ItemEmployeePieceRateBinding binding;

    public CardViewHolder4(ItemEmployeePieceRateBinding panelBinder) {
        super(panelBinder.pieceRateCard);

        this.binding = panelBinder;
    }
}
