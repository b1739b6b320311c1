/*
 * Sends clicks on login screen controls to one of four static LoginActivity handlers, chosen by
 * the variant given at construction. Each handler receives the held activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final int variant;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int variant) {
        this.variant = variant;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        LoginActivity loginActivity = this.activity;
        // 0 is the primary button, 1 the secondary button and 2 the link. 3 and every other value
        // reach the icon handler.
        switch (variant) {
            case 0:
                LoginActivity.onPrimaryButtonClick(loginActivity, view);
                break;
            case 1:
                LoginActivity.onSecondaryButtonClick(loginActivity, view);
                break;
            case 2:
                LoginActivity.onLinkClick(loginActivity, view);
                break;
            default:
                LoginActivity.onIconClick(loginActivity, view);
                break;
        }
    }
}
