/*
 * Returns one of three view-model lookup objects from the password reset code activity, chosen by
 * kind. Kind 0 gives the default factory, 1 the view-model store, and any other value the default
 * creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.ForgotPasswordOtpActivity;

import kotlin.jvm.functions.Function0;

public final class ForgotPasswordViewModelSupplier implements Function0 {
    public final int kind;
    public final ForgotPasswordOtpActivity activity;

    public ForgotPasswordViewModelSupplier(ForgotPasswordOtpActivity forgotPasswordOtpActivity, int kind) {
        this.kind = kind;
        this.activity = forgotPasswordOtpActivity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
