/*
 * Handles the button on the PIN-success screen, with two constructor flags choosing the exit.
 * finishOnly takes priority and just closes the screen. Otherwise relaunchMain resets the shared
 * AppLockCoordinator, starts MainActivity on a cleared task and finishes every activity of this
 * affinity. With neither flag set, the button only finishes the screen.
 */
package lock.otp;

import android.content.Intent;
import android.view.View;

import com.my.carocushion.lock.AppLockPinSuccessActivity;
import com.my.carocushion.ui.MainActivity;

public final class PinSuccessClickListener implements View.OnClickListener {
    public final boolean finishOnly;
    public final AppLockPinSuccessActivity activity;
    public final boolean relaunchMain;

    public PinSuccessClickListener(boolean finishOnly, AppLockPinSuccessActivity appLockPinSuccessActivity, boolean relaunchMain) {
        this.finishOnly = finishOnly;
        this.activity = appLockPinSuccessActivity;
        this.relaunchMain = relaunchMain;
    }

    @Override
    public final void onClick(View view) {
        if (finishOnly) {
            activity.finish();
            return;
        }
        if (relaunchMain) {
            AppLockCoordinator coordinator = activity.appLockCoordinator;
            // Resetting clears unlocked and lockShown, so the lifecycle observer can lock again
            // after the next background period.
            coordinator.reset();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finishAffinity();
            return;
        }
        activity.finish();
    }
}
