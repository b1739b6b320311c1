package lock.otp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.b1_2;

import app.work.AdapterRecord;

import com.my.carocushion.Utils.UiHelper;
import com.my.carocushion.lock.AppLockForgotPinActivity;

import m8.BuildersKt;

/**
 * One listener serves several views. Actions 0 and 1 close the screen, and any other value submits
 * the request.
 */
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
                    // The flag and the disabled button are set before the request starts, so taps
                    // during the request do nothing. Only code outside this listener can clear
                    // them.
                    activity.isSubmitting = true;
                    AdapterRecord binding = activity.binding;
                    ((LinearLayout) binding.submitButton).setEnabled(false);
                    androidx.appcompat.app.j loader = activity.loader;
                    UiHelper.showLoader(activity, loader);
                    // The request runs asynchronously. This click handler returns at once.
                    BuildersKt.o(b1_2.e(activity), null, null, new androidx.lifecycle.b_2(activity, null, 22), 3);
                }
                return;
        }
    }
}
