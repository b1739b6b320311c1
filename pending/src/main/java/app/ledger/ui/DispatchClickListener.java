package app.ledger.ui;

import android.view.View;

/**
 * Click listener that passes the clicked view to a callback.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Stored but never read; every click goes to the same action.
     */
    public final int variant;
    public final b8.l_2 action;

    public DispatchClickListener(b8.l_2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.invoke(v);
    }
}
