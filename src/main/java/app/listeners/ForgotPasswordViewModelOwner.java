/*
 * Returns the forgot password reset activity's default ViewModel factory, its ViewModel store or
 * its default creation extras on each invoke, chosen by the kind set at construction.
 */
package app.listeners;

import com.my.carocushion.ui.ForgotPasswordResetActivity;
import kotlin.jvm.functions.Function0;

public final class ForgotPasswordViewModelOwner implements Function0 {
    public final int kind;
    public final ForgotPasswordResetActivity activity;

    public ForgotPasswordViewModelOwner(ForgotPasswordResetActivity forgotPasswordResetActivity, int kind) {
        this.kind = kind;
        this.activity = forgotPasswordResetActivity;
    }

    @Override
    public final Object invoke() {
        // Only kinds 0 and 1 map to factory and store; every other kind returns the creation
        // extras.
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
