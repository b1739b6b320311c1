package app.listeners;

import com.my.carocushion.ui.ForgotPasswordResetActivity;

/**
 * Kind 0 yields the default ViewModel factory, 1 the ViewModel store, anything else the default
 * creation extras.
 */
public final class ForgotPasswordViewModelOwner implements b8.a_2 {
    public final int kind;
    public final ForgotPasswordResetActivity activity;

    public ForgotPasswordViewModelOwner(ForgotPasswordResetActivity forgotPasswordResetActivity, int kind) {
        this.kind = kind;
        this.activity = forgotPasswordResetActivity;
    }

    @Override
    public final Object a() {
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
