package app.ledger.ui;

import androidx.lifecycle.i1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * The binding's root must be a MaterialCardView; it becomes the item view.
 */
public final class CardViewHolder2 extends RecyclerView.ViewHolder {

    public final i1_2 binding;

    public CardViewHolder2(i1_2 viewVo) {
        super((MaterialCardView) viewVo.g);
        this.binding = viewVo;
    }
}
