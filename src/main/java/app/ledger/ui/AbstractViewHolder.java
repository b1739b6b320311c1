/*
 * Abstract base that only forwards the item view to RecyclerView.ViewHolder and adds no state.
 */
package app.ledger.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
