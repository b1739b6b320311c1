package app.ledger.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the payment summary header row.
 */
public final class PaymentsSummaryHolder extends RecyclerView.ViewHolder {
    /**
     * Header row binding; the adapter also keeps a reference to refresh it in place.
     */
    public final androidx.appcompat.widget.x_2 binding;

    public PaymentsSummaryHolder(androidx.appcompat.widget.x_2 binding) {
        super((FrameLayout) binding.b);

        this.binding = binding;
    }
}
