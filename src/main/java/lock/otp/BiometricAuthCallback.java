/*
 * Handles the outcome of the unlock prompt shown by AppLockActivity. Each callback first drops
 * events whose activity requestId no longer equals the coordinator's resetCount, so results from
 * an older prompt are ignored. It then does nothing once the activity is leaving or finishing.
 * Success resets the coordinator and finishes the activity, first opening a target screen when it
 * was started on a cold start. Errors show a status message or switch to PIN entry.
 */
package lock.otp;

import android.content.Intent;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.my.carocushion.R;
import com.my.carocushion.databinding.ActivityAppLockBinding;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.ui.MainActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AppLockActivity activity;

    public BiometricAuthCallback(AppLockActivity appLockActivity) {
        this.activity = appLockActivity;
    }

    @Override
    public final void onAuthenticationFailed() {
        AppLockActivity appLockActivity = this.activity;
        // A failed attempt keeps the prompt open, so only the status text changes.
        if (appLockActivity.requestId != appLockActivity.getAppLockCoordinator().resetCount || appLockActivity.leaving || appLockActivity.isFinishing()) {
            return;
        }
        ActivityAppLockBinding binding = appLockActivity.binding;
        if (binding != null) {
            ((TextView) binding.lockStatus).setText(R.string.app_lock_failed);
        } else {
            // Reading binding before it is assigned throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppLockActivity appLockActivity = this.activity;
        if (appLockActivity.requestId != appLockActivity.getAppLockCoordinator().resetCount) {
            return;
        }
        AppLockCoordinator coordinator = appLockActivity.getAppLockCoordinator();
        if (appLockActivity.requestId == coordinator.resetCount) {
            // The unlocked flag is cleared before the leaving check, so it is cleared even when
            // the activity is already finishing.
            coordinator.unlocked.set(false);
        }
        if (appLockActivity.leaving || appLockActivity.isFinishing()) {
            return;
        }
        // Set before navigation, so a later success or error callback returns early instead of
        // launching again.
        appLockActivity.leaving = true;
        appLockActivity.getAppLockCoordinator().reset();
        // Only a cold start opens another screen; otherwise the activity just finishes.
        if (appLockActivity.getIntent().getBooleanExtra("extra_app_lock_cold_start", false)) {
            String stringExtra = appLockActivity.getIntent().getStringExtra("extra_app_lock_next_class");
            Object defaultClass = MainActivity.class;
            Object targetClass = MainActivity.class;
            try {
                // A null, blank or unloadable class name falls back to MainActivity; for example,
                // an empty extra opens MainActivity.
                if (stringExtra != null && !StringsKt.isBlank(stringExtra)) {
                    targetClass = Class.forName(stringExtra);
                }
            } catch (Throwable th) {
                targetClass = ResultKt.createFailure(th);
            }
            Class cls = (Class) (targetClass instanceof Result.Failure ? defaultClass : targetClass);
            Intent intent = new Intent(appLockActivity, (Class<?>) cls);
            appLockActivity.startActivity(intent);
            appLockActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        appLockActivity.finish();
        appLockActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "errString");
        AppLockActivity appLockActivity = this.activity;
        if (appLockActivity.requestId != appLockActivity.getAppLockCoordinator().resetCount) {
            return;
        }
        AppLockCoordinator coordinator = appLockActivity.getAppLockCoordinator();
        if (appLockActivity.requestId == coordinator.resetCount) {
            coordinator.unlocked.set(false);
        }
        if (appLockActivity.leaving || appLockActivity.isFinishing()) {
            return;
        }
        // 13 is BiometricPrompt's negative-button error: the user chose the alternative, so the
        // status is cleared and the PIN screen opened.
        if (errorCode == 13) {
            ActivityAppLockBinding binding = appLockActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding.lockStatus).setText("");
            appLockActivity.launchPinScreen();
            return;
        }
        ActivityAppLockBinding binding2 = appLockActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding2.lockStatus).setText((errorCode == 5 || errorCode == 10) ? appLockActivity.getString(R.string.app_lock_tap_fingerprint_retry) : appLockActivity.getString(R.string.app_lock_temp_error));
    }
}
