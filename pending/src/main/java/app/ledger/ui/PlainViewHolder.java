package app.ledger.ui;

import android.view.View;

/**
 * Holder with no extra state, for rows that need only their view.
 */
public final class PlainViewHolder extends androidx.recyclerview.widget.a2_2 {

    public PlainViewHolder(View view) {
        super(view);
    }
}
