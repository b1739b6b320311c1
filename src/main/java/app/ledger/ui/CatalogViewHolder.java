/*
 * Keeps a CarModelsItemviewBinding with its holder and gives the binding's root to
 * RecyclerView.ViewHolder as the item view, so bind code can reach each child view.
 */
package app.ledger.ui;

import app.binding.CarModelsItemviewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CatalogViewHolder extends RecyclerView.ViewHolder {
    public final CarModelsItemviewBinding binding;

    public CatalogViewHolder(CarModelsItemviewBinding pieceRateCatalogBinding) {
        super(pieceRateCatalogBinding.getRoot());

        this.binding = pieceRateCatalogBinding;
    }
}
