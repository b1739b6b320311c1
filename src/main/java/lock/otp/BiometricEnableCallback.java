/*
 * Relays the result of the enable-lock prompt to the caller's callbacks: success runs onSuccess,
 * and each error passes a string resource id to onError.
 */
package lock.otp;

import androidx.biometric.BiometricPrompt;

import com.my.carocushion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricEnableCallback extends BiometricPrompt.AuthenticationCallback {
    public final Function0 onSuccess;
    public final Function1 onError;

    public BiometricEnableCallback(Function0 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * A rejected attempt is ignored; the prompt stays open for another try.
     */
    @Override
    public final void onAuthenticationFailed() {
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.onSuccess.invoke();
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "errString");
        // Codes 5, 10 and 13 (canceled, user canceled, negative button) count as cancellation; all
        // others count as failure.
        this.onError.invoke(Integer.valueOf((errorCode == 5 || errorCode == 10 || errorCode == 13) ? R.string.app_lock_enable_cancelled : R.string.app_lock_enable_failed));
    }
}
