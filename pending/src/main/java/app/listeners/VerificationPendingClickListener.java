/*
 * Click listener for the verification-pending screen: kind 0 runs onRefreshClick and kind 1
 * onLogoutClick, each given the held activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.VerificationPendingActivity;

public final class VerificationPendingClickListener implements View.OnClickListener {
    public final int kind;
    public final VerificationPendingActivity activity;

    public VerificationPendingClickListener(VerificationPendingActivity verificationPendingActivity, int i10) {
        this.kind = i10;
        this.activity = verificationPendingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerificationPendingActivity.onRefreshClick(this.activity, view);
                break;
            case 1:
                VerificationPendingActivity.onLogoutClick(this.activity, view);
                break;
            // Any kind other than 0 or 1, including negative values, falls through to the
            // contact-support handler.
            default:
                VerificationPendingActivity.onContactSupportClick(this.activity, view);
                break;
        }
    }
}
