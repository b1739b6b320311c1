/*
 * Adapts two LoginActivity callbacks to a Kotlin one-argument function. Variant 0 casts the
 * argument to PopupWindow for onPopupShown, any other variant casts it to Boolean for
 * onStateChanged, and the handler's result is returned as is.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.my.carocushion.ui.LoginActivity;

import kotlin.jvm.functions.Function1;

public final class LoginCallback implements Function1 {
    public final int variant;

    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity, int variant) {
        this.variant = variant;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LoginActivity.onPopupShown(this.activity, (PopupWindow) obj);
            default:
                return LoginActivity.onStateChanged(this.activity, (Boolean) obj);
        }
    }
}
