/*
 * Row holder that keeps a SixViewRowBinding, whose b view (cast to LinearLayout) becomes the item
 * view, plus the SaleReportsAdapter passed in as owner.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpenseRowHolder extends RecyclerView.ViewHolder {
  public final app.binding.SixViewRowBinding binding;
  public final SaleReportsAdapter owner;

  public ExpenseRowHolder(final SaleReportsAdapter owner, final app.binding.SixViewRowBinding binding) {
    super((LinearLayout) binding.b);
    this.owner = owner;
    this.binding = binding;
  }
}
