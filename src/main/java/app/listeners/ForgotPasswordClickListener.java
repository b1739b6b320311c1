/*
 * Sends clicks on the forgot-password email screen to the activity's back or send method, chosen
 * by the type code set at construction. Code 0 is back, and any other value is send.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ForgotPasswordEmailActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final ForgotPasswordEmailActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordEmailActivity forgotPasswordEmailActivity, int i) {
        this.type = i;
        this.activity = forgotPasswordEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ForgotPasswordEmailActivity forgotPasswordEmailActivity = this.activity;
        // These are instance methods called on the held activity with the clicked view, not static
        // handlers.
        switch (i) {
            case 0:
                forgotPasswordEmailActivity.onBackClick(view);
                return;
            default:
                forgotPasswordEmailActivity.onSendClick(view);
                return;
        }
    }
}
