package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder for a card skeleton; the card view inside the binding is the item root.
 */
public final class CardSkeletonHolder extends androidx.recyclerview.widget.a2_2 {
    public final androidx.appcompat.widget.x_2 binding;

    public CardSkeletonHolder(androidx.appcompat.widget.x_2 binding) {
        super((MaterialCardView) binding.b);
        this.binding = binding;
    }
}
