/*
 * Holds a DetailPanelBinding and uses its headerRow view, not a separate root, as the holder's
 * item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetailPanelBinding;

public final class SaleSummaryViewHolder extends RecyclerView.ViewHolder {
    public final DetailPanelBinding binding;

    public SaleSummaryViewHolder(DetailPanelBinding detailPanelBinding) {
        super(detailPanelBinding.headerRow);

        this.binding = detailPanelBinding;
    }
}
