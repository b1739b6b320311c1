package lock.otp;

import android.widget.Toast;

import com.my.carocushion.R;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.lock.AppLockPinActivity;
import com.my.carocushion.ui.BaseActivity;

/**
 * Action 0 casts to AppLockPinActivity and anything else casts to AppLockActivity. A mismatched
 * pair throws ClassCastException.
 */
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
                AppLockPinActivity pinActivity = (AppLockPinActivity) activity;
                // The runnable may run after the activity has started finishing. In that case it
                // does nothing.
                if (!pinActivity.isFinishing()) {
                    // Authentication needs a secured device. Otherwise the user is told, and the
                    // screen closes with result 0.
                    if (!AppLockAuthenticator.isDeviceSecure(pinActivity)) {
                        Toast.makeText(pinActivity, R.string.settings_app_lock_device_security_required, Toast.LENGTH_LONG).show();
                        pinActivity.setResult(0);
                        pinActivity.finish();
                    } else {
                        // On success, callback action 1 only sets enableConfirmed. On failure,
                        // handler action 0 shows a toast and finishes with result 0.
                        AppLockAuthenticator.authenticate(pinActivity, R.string.app_lock_enable_prompt_title,
                                R.string.app_lock_enable_prompt_subtitle,
                                new PinActivityCallback(pinActivity, 1), new PinActivityResultHandler(pinActivity, 0));
                    }
                }
                return;
            }
            default: {
                AppLockActivity lockActivity = (AppLockActivity) activity;
                // An activity that is already unlocked skips both the secure flag and the prompt.
                if (!lockActivity.isFinishing() && !lockActivity.unlocked) {
                    // FLAG_SECURE
                    lockActivity.getWindow().setFlags(8192, 8192);
                    AppLockAuthenticator.prepare(lockActivity);
                    lockActivity.showUnlockPrompt();
                }
                return;
            }
        }
    }
}
