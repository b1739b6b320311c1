/*
 * RecyclerView holder built from a FiveViewRowBinding. Its g field, cast to MaterialCardView,
 * becomes the item view, and the binding is kept for binding rows.
 */
package app.ledger.ui;

import app.binding.FiveViewRowBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {

    public final FiveViewRowBinding binding;

    public CardViewHolder2(FiveViewRowBinding viewVo) {
        super((MaterialCardView) viewVo.g);
        this.binding = viewVo;
    }
}
