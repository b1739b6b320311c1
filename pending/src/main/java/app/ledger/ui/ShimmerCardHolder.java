/*
 * A row holder built from one of two bindings: a detail-panel binding, whose header row becomes
 * the item view, or a shimmer-card binding, whose card becomes the item view. Each constructor
 * sets one binding field and leaves the other null, so code using a holder must check which field
 * it holds before touching its views.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.DetailPanelBinding;
import app.binding.ShimmerCardBinding;

public final class ShimmerCardHolder extends RecyclerView.ViewHolder {
    /**
     * Null for a holder made from a shimmer-card binding.
     */
    public final DetailPanelBinding binding;
    /**
     * Set only by the shimmer-card constructor; null for a detail-panel holder.
     */
    public final ShimmerCardBinding shimmerCardBinding;

    public ShimmerCardHolder(DetailPanelBinding detailPanelBinding) {
        super((MaterialCardView) detailPanelBinding.headerRow);
        this.binding = detailPanelBinding;
        this.shimmerCardBinding = null;
    }

    public ShimmerCardHolder(ShimmerCardBinding shimmerCardBinding) {
        super(shimmerCardBinding.cardView);
        this.binding = null;
        this.shimmerCardBinding = shimmerCardBinding;
    }
}
