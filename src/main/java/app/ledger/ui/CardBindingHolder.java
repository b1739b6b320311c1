/*
 * Wraps a LedgerBillDetailBinding as a view holder whose item view is the binding's rootFrame,
 * cast to MaterialCardView.
 */
package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import app.binding.LedgerBillDetailBinding;

public final class CardBindingHolder extends AbstractViewHolder {
  public final LedgerBillDetailBinding binding;

  public CardBindingHolder(final LedgerBillDetailBinding binding) {
    super((MaterialCardView) binding.rootFrame);
    this.binding = binding;
  }
}
