/*
 * Wraps a six-view row binding for a RecyclerView, passing the binding's b view, cast to a
 * material card view, as the holder's item view.
 */
package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardSkeletonHolder extends RecyclerView.ViewHolder {
    public final app.binding.SixViewRowBinding binding;

    public CardSkeletonHolder(app.binding.SixViewRowBinding binding) {
        super((MaterialCardView) binding.b);
        this.binding = binding;
    }
}
