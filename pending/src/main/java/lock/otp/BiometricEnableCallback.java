package lock.otp;

import com.my.carocushion.R;

import app.functions.Function1;
import app.functions.Supplier;
import app.prompt.AuthResult;
import app.runtime.Intrinsics;

/**
 * Prompt callback used when turning the lock on; it passes outcomes to the caller's functions.
 */
public final class BiometricEnableCallback extends com.bumptech.glide.c_2 {
    public final Supplier onSuccess;
    public final Function1 onError;

    public BiometricEnableCallback(Supplier onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void A() {
    }

    @Override
    public final void B(AuthResult result) {
        Intrinsics.checkParameterNotNull(result, "result");
        this.onSuccess.get();
    }

    @Override
    public final void z(int errorCode, CharSequence charSequence) {
        Intrinsics.checkParameterNotNull(charSequence, "errString");
        // Codes 5, 10 and 13 report the cancelled message; all other codes report the failed one.
        this.onError.invoke(Integer.valueOf((errorCode == 5 || errorCode == 10 || errorCode == 13) ? R.string.app_lock_enable_cancelled : R.string.app_lock_enable_failed));
    }
}
