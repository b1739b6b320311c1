/*
 * Row holder that keeps a FiveViewRowBinding, whose g view, cast to LinearLayout, serves as the
 * RecyclerView item view.
 */
package app.ledger.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearBindingHolder extends RecyclerView.ViewHolder {
  public final app.binding.FiveViewRowBinding binding;

  public LinearBindingHolder(final app.binding.FiveViewRowBinding binding) {
    super((LinearLayout) binding.g);
    this.binding = binding;
  }
}
