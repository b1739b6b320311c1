/*
 * Handles taps on the OTP screen. Action 0 closes it. Any other action resends the code only while
 * the resend button is enabled, disabling the button and showing the loader first. The button's
 * enabled state is therefore the guard against repeat requests, and ResendCountdownTimer.onFinish
 * turns it back on.
 */
package lock.otp;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.databinding.ActivityAppLockPinOtpBinding;
import com.my.carocushion.lock.AppLockPinOtpActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PinOtpClickListener implements View.OnClickListener {
    public final int action;
    public final AppLockPinOtpActivity activity;

    public PinOtpClickListener(AppLockPinOtpActivity appLockPinOtpActivity, int i) {
        this.action = i;
        this.activity = appLockPinOtpActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default: {
                ActivityAppLockPinOtpBinding binding = activity.binding;
                // Ignores taps while the countdown keeps the button disabled.
                if (binding.resendButton.isEnabled()) {
                    ActivityAppLockPinOtpBinding currentBinding = activity.binding;
                    currentBinding.resendButton.setEnabled(false);
                    AlertDialog loader = activity.loader;
                    AppUtils.showLoader(activity, loader);
                    activity.resendOtp();
                }
                return;
            }
        }
    }
}
