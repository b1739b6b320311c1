package app.ledger.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes the clicked view to a callback.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Stored but never read; every click goes to the same action.
     */
    public final int variant;
    public final Function1 action;

    public DispatchClickListener(Function1 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.invoke(v);
    }
}
