/*
 * Wraps a LedgerRowBinding as a view holder, casting its actionView to MaterialCardView to serve
 * as the item view.
 */
package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import app.binding.LedgerRowBinding;

public final class BannerCardHolder extends AbstractViewHolder {
  public final LedgerRowBinding binding;

  public BannerCardHolder(final LedgerRowBinding binding) {
    super((MaterialCardView) binding.actionView);
    this.binding = binding;
  }
}
