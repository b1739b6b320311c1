/*
 * Exposes ForgotPasswordEmailActivity's view-model plumbing as no-argument functions. Kind 0 gives
 * the default factory, kind 1 the ViewModelStore, and any other kind the default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.ForgotPasswordEmailActivity;

import kotlin.jvm.functions.Function0;

public final class ForgotPasswordViewModelProvider implements Function0 {
    public final int kind;
    public final ForgotPasswordEmailActivity activity;

    public ForgotPasswordViewModelProvider(ForgotPasswordEmailActivity forgotPasswordEmailActivity, int i) {
        this.kind = i;
        this.activity = forgotPasswordEmailActivity;
    }

    @Override
    public final Object invoke() {
        // Each call reads the value from the activity again rather than caching it.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
