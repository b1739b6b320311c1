/*
 * Row holder for a payment method; keeps the binding for drawing and the owning adapter, whose
 * selection the row's click handler reads and changes.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemAddPaymentMethodBinding;

public final class PaymentMethodHolder extends RecyclerView.ViewHolder {
    public final PaymentMethodAdapter adapter;
    public final ItemAddPaymentMethodBinding binding;

    public PaymentMethodHolder(PaymentMethodAdapter paymentMethodAdapter, ItemAddPaymentMethodBinding adapterRecord) {
        super(adapterRecord.getRoot());
        this.adapter = paymentMethodAdapter;
        this.binding = adapterRecord;
    }
}
