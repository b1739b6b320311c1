/*
 * Row holder for car-model skeleton cards; exposes the binding so the adapter reaches the shimmer
 * layout.
 */
package app.ledger.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.work.StatRowBinding;

public final class CarModelSkeletonHolder extends RecyclerView.ViewHolder {
    public final StatRowBinding binding;

    public CarModelSkeletonHolder(StatRowBinding statRowBinding) {
        super((CardView) statRowBinding.root);
        this.binding = statRowBinding;
    }
}
