package app.ledger.ui;

import android.widget.FrameLayout;

/**
 * Holder for the payment summary header row.
 */
public final class PaymentsSummaryHolder extends androidx.recyclerview.widget.a2_2 {
    /**
     * Header row binding; the adapter also keeps a reference to refresh it in place.
     */
    public final androidx.appcompat.widget.x_2 binding;

    public PaymentsSummaryHolder(androidx.appcompat.widget.x_2 binding) {
        super((FrameLayout) binding.b);

        this.binding = binding;
    }
}
