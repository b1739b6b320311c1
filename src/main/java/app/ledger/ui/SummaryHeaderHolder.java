/*
 * Wraps the summary header's view binding so RecyclerView can recycle the header.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetailPanelBinding;

/**
 * Holder of the retailer list's summary header (SummaryHeaderAdapter), rooted at the header row.
 */
public final class SummaryHeaderHolder extends RecyclerView.ViewHolder {
    public final DetailPanelBinding binding;

    public SummaryHeaderHolder(DetailPanelBinding binding) {
        // The header row becomes the holder's itemView, which RecyclerView measures, attaches and
        // recycles.
        super(binding.headerRow);
        this.binding = binding;
    }
}
