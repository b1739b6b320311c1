/*
 * Handles taps on the forgot-PIN screen. Actions 0 and 1 just close it, and any other action asks
 * for a one-time code. That request sets the activity's isSubmitting flag, disables the submit
 * button and shows the loader before calling sendOtp. This listener never clears the flag or
 * re-enables the button, so both stay set until other code resets them.
 */
package lock.otp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.databinding.ActivityAppLockForgotPinBinding;
import com.my.carocushion.lock.AppLockForgotPinActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForgotPinClickListener implements View.OnClickListener {
    public final int action;
    public final AppLockForgotPinActivity activity;

    public ForgotPinClickListener(AppLockForgotPinActivity appLockForgotPinActivity, int i) {
        this.action = i;
        this.activity = appLockForgotPinActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            default:
                // Ignore repeated taps while a request is running.
                if (!activity.isSubmitting) {
                    activity.isSubmitting = true;
                    ActivityAppLockForgotPinBinding binding = activity.binding;
                    ((LinearLayout) binding.submitButton).setEnabled(false);
                    AlertDialog loader = activity.loader;
                    AppUtils.showLoader(activity, loader);
                    // The request runs asynchronously (sendOtp). This click handler returns at once.
                    activity.sendOtp();
                }
                return;
        }
    }
}
