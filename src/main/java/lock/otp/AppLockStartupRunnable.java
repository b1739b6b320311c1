/*
 * Runnable holding a BaseActivity and an action code. Action 0 casts the activity to
 * AppLockPinActivity: if AppLockHelper reports no biometric support, it shows a toast and cancels
 * with result code 0, and otherwise it starts the biometric prompt. Any other action casts it to
 * AppLockActivity and, unless that screen is already unlocked, secures the window, sets the task
 * description and shows the unlock prompt.
 */
package lock.otp;

import android.widget.Toast;

import com.my.carocushion.R;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.lock.AppLockPinActivity;
import com.my.carocushion.ui.BaseActivity;

public final class AppLockStartupRunnable implements Runnable {
    public final int action;
    public final BaseActivity activity;

    public AppLockStartupRunnable(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // The cast throws ClassCastException if the action does not match the type of
                // activity passed in.
                AppLockPinActivity pinActivity = (AppLockPinActivity) activity;
                // Both branches check isFinishing, so nothing is shown on a screen that is already
                // closing.
                if (!pinActivity.isFinishing()) {
                    if (!AppLockHelper.isBiometricAvailable(pinActivity)) {
                        Toast.makeText(pinActivity, R.string.settings_app_lock_device_security_required, Toast.LENGTH_LONG).show();
                        pinActivity.setResult(0);
                        pinActivity.finish();
                    } else {
                        // The screen's own prompt: on success it moves on to creating the PIN.
                        pinActivity.startBiometricPrompt();
                    }
                }
                return;
            }
            default: {
                AppLockActivity lockActivity = (AppLockActivity) activity;
                if (!lockActivity.isFinishing() && !lockActivity.unlocked) {
                    // FLAG_SECURE
                    lockActivity.getWindow().setFlags(8192, 8192);
                    AppLockHelper.setupTaskDescription(lockActivity);
                    lockActivity.showUnlockPrompt();
                }
                return;
            }
        }
    }
}
