package app.listeners;

import com.google.android.material.card.MaterialCardView;

import app.binding.PanelBinder;

/**
 * Holds a PanelBinder whose container must be a MaterialCardView, because the constructor casts it
 * to one.
 */
public final class CardViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final PanelBinder binding;

    public CardViewHolder4(PanelBinder panelBinder) {
        super((MaterialCardView) panelBinder.container);

        this.binding = panelBinder;
    }
}
