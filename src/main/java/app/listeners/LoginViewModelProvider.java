/*
 * Supplies view-model objects from the login activity as a Kotlin no-argument function. Six codes
 * cover three results: the default factory, the view model store and the default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.LoginActivity;

import kotlin.jvm.functions.Function0;

public final class LoginViewModelProvider implements Function0 {
    // Selects which view-model producer this instance supplies.
    public final int type;
    public final LoginActivity activity;

    public LoginViewModelProvider(LoginActivity loginActivity, int i) {
        this.type = i;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        LoginActivity loginActivity = this.activity;
        // Codes 3, 4 and any other value return the same objects as 0, 1 and 2, so suppliers built
        // with either group behave alike. Each call reads the activity again.
        switch (i) {
            case 0:
                return loginActivity.getDefaultViewModelProviderFactory();
            case 1:
                return loginActivity.getViewModelStore();
            case 2:
                return loginActivity.getDefaultViewModelCreationExtras();
            case 3:
                return loginActivity.getDefaultViewModelProviderFactory();
            case 4:
                return loginActivity.getViewModelStore();
            default:
                return loginActivity.getDefaultViewModelCreationExtras();
        }
    }
}
