/*
 * Click listener for ForgotPasswordResetActivity that calls the instance method onResetClick when
 * kind is 0 and onBackClick for any other kind, passing the tapped View through.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ForgotPasswordResetActivity;

public final class ForgotPasswordClickListener3 implements View.OnClickListener {

    // Selects which activity callback this listener forwards to.
    public final int kind;
    public final ForgotPasswordResetActivity activity;

    public ForgotPasswordClickListener3(ForgotPasswordResetActivity forgotPasswordResetActivity, int i) {
        this.kind = i;
        this.activity = forgotPasswordResetActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Unlike the static handlers called by the other listeners, these are instance
                // calls on the held activity.
                this.activity.onResetClick(view);
                return;
            default:
                this.activity.onBackClick(view);
                return;
        }
    }
}
