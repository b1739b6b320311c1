/*
 * Keeps an ItemPieceRateCatalogBinding with its holder so PieceRateCatalogAdapter can fill the
 * card's views on bind. The binding's root becomes the item view.
 */
package app.ledger.ui;

import app.binding.ItemPieceRateCatalogBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class PieceRateViewHolder extends RecyclerView.ViewHolder {
    public final ItemPieceRateCatalogBinding binding;

    public PieceRateViewHolder(ItemPieceRateCatalogBinding pieceRateCatalogBinding) {
        super(pieceRateCatalogBinding.getRoot());

        this.binding = pieceRateCatalogBinding;
    }
}
