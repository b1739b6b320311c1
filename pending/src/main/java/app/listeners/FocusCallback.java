/*
 * Runs a captured ClickLambda whenever focus changes on the view it listens to.
 */
package app.listeners;

import android.view.View;

import app.callbacks.ClickLambda;

public final class FocusCallback implements View.OnFocusChangeListener {
    public final int kind;
    public final ClickLambda result;

    public FocusCallback(ClickLambda ctx, int kind) {
        this.kind = kind;
        this.result = ctx;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean b) {
        switch (this.kind) {
            case 0:
                result.run();
                return;
            case 1:
                result.run();
                return;
            default:
                result.run();
                return;
        }
    }
}
