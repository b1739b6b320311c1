package app.ledger.ui;

import android.view.View;

import androidx.recyclerview.widget.a2_2;

public abstract class AbstractViewHolder extends a2_2 {

    /**
     * Base holder that only passes the item view up to the superclass.
     */
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
