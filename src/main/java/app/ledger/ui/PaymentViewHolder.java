package app.ledger.ui;

import androidx.appcompat.widget.x_2;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Holder for a retailer payment card; the binding's `b` field is its card root.
 */
public final class PaymentViewHolder extends RecyclerView.ViewHolder {

    public final x_2 binding;

    public PaymentViewHolder(x_2 paymentItemBinding) {
        super((MaterialCardView) paymentItemBinding.b);
        this.binding = paymentItemBinding;
    }
}
