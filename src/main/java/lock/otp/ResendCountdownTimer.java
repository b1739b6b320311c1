/*
 * Counts down the OTP resend wait, ticking once per second. onTick writes the remaining time as
 * mm:ss into the resend button's label. onFinish re-enables the button and restores its plain
 * label. The timer never disables the button itself.
 */
package lock.otp;

import android.os.CountDownTimer;

import com.my.carocushion.R;
import com.my.carocushion.databinding.ActivityAppLockPinOtpBinding;
import com.my.carocushion.lock.AppLockPinOtpActivity;

import java.util.Locale;

public final class ResendCountdownTimer extends CountDownTimer {
    public final AppLockPinOtpActivity activity;

    public ResendCountdownTimer(AppLockPinOtpActivity appLockPinOtpActivity, long j) {
        super(j, 1000L);
        this.activity = appLockPinOtpActivity;
    }

    @Override
    public final void onFinish() {
        ActivityAppLockPinOtpBinding pinOtpBinding = this.activity.binding;
        pinOtpBinding.resendButton.setEnabled(true);
        ActivityAppLockPinOtpBinding pinOtpBinding2 = this.activity.binding;
        pinOtpBinding2.resendButton.setText(R.string.app_lock_resend_otp);
    }

    @Override
    public final void onTick(long j) {
        // Round up to whole seconds.
        int ceil = (int) ((j + 999L) / 1000L);
        // Locale.US keeps ASCII digits whatever the device locale.
        String seconds = String.format(Locale.US, "%02d:%02d", ceil / 60, ceil % 60);
        ActivityAppLockPinOtpBinding pinOtpBinding = this.activity.binding;
        pinOtpBinding.resendButton.setText(this.activity.getString(R.string.app_lock_resend_otp_in, seconds));
    }
}
