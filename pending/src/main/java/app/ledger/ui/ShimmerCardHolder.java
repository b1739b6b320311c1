package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.DetailPanelBinding;

/**
 * The binding's headerRow field is the root card used as the item view.
 */
public final class ShimmerCardHolder extends RecyclerView.ViewHolder {
    public final DetailPanelBinding binding;

    public ShimmerCardHolder(DetailPanelBinding detailPanelBinding) {
        super((MaterialCardView) detailPanelBinding.headerRow);
        this.binding = detailPanelBinding;
    }
}
