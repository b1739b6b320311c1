/*
 * Keeps the summary header's binding so the adapter can retarget its cached values onto this row
 * when it is bound.
 */
package app.ledger.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the payment summary header row.
 */
public final class PaymentsSummaryHolder extends RecyclerView.ViewHolder {
    public final app.binding.SixViewRowBinding binding;

    public PaymentsSummaryHolder(app.binding.SixViewRowBinding binding) {
        super((FrameLayout) binding.b);

        this.binding = binding;
    }
}
