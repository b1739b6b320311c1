package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.work.AdapterRecord;

/**
 * Keeps its adapter so binding can read the adapter's selectedId and pass the adapter to the click
 * listener.
 */
public final class PaymentMethodHolder extends RecyclerView.ViewHolder {
    public final PaymentMethodAdapter adapter;
    public final AdapterRecord binding;

    public PaymentMethodHolder(PaymentMethodAdapter paymentMethodAdapter, AdapterRecord adapterRecord) {
        super((LinearLayout) adapterRecord.root);
        this.adapter = paymentMethodAdapter;
        this.binding = adapterRecord;
    }
}
