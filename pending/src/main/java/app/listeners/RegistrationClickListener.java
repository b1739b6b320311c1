/*
 * Click listener that calls a static RegistrationActivity handler picked by its fixed index: 0 for
 * navigation, 1 for submit, and every other value for the login link. Each handler receives the
 * activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.RegistrationActivity;

public final class RegistrationClickListener implements View.OnClickListener {
    public final int index;
    public final RegistrationActivity activity;

    public RegistrationClickListener(RegistrationActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RegistrationActivity.onNavigationClicked(this.activity, view);
                return;
            case 1:
                RegistrationActivity.onSubmitClicked(this.activity, view);
                return;
            // Any index other than 0 or 1, including negatives, opens the login link handler.
            default:
                RegistrationActivity.onLoginLinkClicked(this.activity, view);
                return;
        }
    }
}
