/*
 * Exposes two VerificationPendingActivity actions as a no-argument Kotlin function. Kind 0 calls
 * onRefresh, any other kind calls onLogout, and the activity's return value becomes the function's
 * result.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;
import com.my.carocushion.ui.VerificationPendingActivity;

public final class VerificationPendingProvider implements Function0 {

    // Selects which activity callback this provider forwards to.
    public final int kind;
    public final VerificationPendingActivity activity;

    public VerificationPendingProvider(VerificationPendingActivity verificationPendingActivity, int i) {
        this.kind = i;
        this.activity = verificationPendingActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerificationPendingActivity.onRefresh(this.activity);
            // Every kind other than 0 selects onLogout.
            default:
                return VerificationPendingActivity.onLogout(this.activity);
        }
    }
}
