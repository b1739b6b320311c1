/*
 * Wraps a SixViewRowBinding in a RecyclerView holder; the item view is the binding's field b, cast
 * to MaterialCardView.
 */
package app.ledger.ui;

import app.binding.SixViewRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {

    public final SixViewRowBinding binding;

    public PaymentViewHolder(SixViewRowBinding paymentItemBinding) {
        super((MaterialCardView) paymentItemBinding.b);
        this.binding = paymentItemBinding;
    }
}
