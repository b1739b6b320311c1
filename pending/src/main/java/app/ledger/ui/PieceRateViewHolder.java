package app.ledger.ui;

import androidx.appcompat.widget.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class PieceRateViewHolder extends RecyclerView.ViewHolder {
    public final x_2 binding;

    /**
     * The holder's item view is the card at field b of the binding.
     */
    public PieceRateViewHolder(x_2 pieceRateCatalogBinding) {
        super((MaterialCardView) pieceRateCatalogBinding.b);

        this.binding = pieceRateCatalogBinding;
    }
}
