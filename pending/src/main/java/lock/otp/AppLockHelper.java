package lock.otp;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.my.carocushion.R;

import app.biometric.BiometricPromptWrapper;
import app.core.ResultHelper;
import app.core.Unit;
import app.functions.Function1;
import app.functions.Supplier;
import app.prompt.PromptInfo;
import app.result.ResultKt;
import app.runtime.Intrinsics;
import app.tasks.SdkHelper;
import app.work.EmptyStateBinding;

import java.util.concurrent.Executor;

public final class AppLockHelper {
    /**
     * Shows a biometric prompt for turning the lock on, with a main-thread executor for its
     * callbacks.
     */
    public static void enableLock(FragmentActivity activity, int i, int i7, Supplier onSuccess, Function1 onError) {
        setupTaskDescription(activity);
        Executor executor;
        // Below API 28 a Context has no main executor, so one is built over a main-looper Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            executor = SdkHelper.getMainExecutor(activity);
        } else {
            Handler handler = new Handler(activity.getMainLooper());
            executor = new androidx.recyclerview.widget.d_2(1, handler);
        }
        Intrinsics.checkExpressionNotNull(executor, "getMainExecutor(...)");
        BiometricPromptWrapper promptWrapper = new BiometricPromptWrapper(activity, executor, new BiometricEnableCallback(onSuccess, onError));
        Object result;
        try {
            promptWrapper.authenticate(buildPromptInfo(activity, i, i7, R.string.cancel));
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Only a failure thrown while starting the prompt lands here; errors after that arrive
        // through the callback's z.
        if (ResultHelper.exceptionOrNull(result) != null) {
            onError.invoke(Integer.valueOf(R.string.app_lock_enable_failed));
        }
    }

    /**
     * Fields are reset first, then filled; title and subtitle must be string resource ids.
     */
    public static PromptInfo buildPromptInfo(FragmentActivity fragmentActivity, int title, int subtitle, int cancelText) {
        PromptInfo promptInfo = new PromptInfo();
        promptInfo.title = null;
        promptInfo.subtitle = null;
        promptInfo.negativeButtonText = null;
        promptInfo.deviceCredentialAllowed = false;
        promptInfo.allowedAuthenticators = 0;
        promptInfo.title = fragmentActivity.getString(title);
        promptInfo.subtitle = fragmentActivity.getString(subtitle);
        EmptyStateBinding authManager = EmptyStateBinding.from(fragmentActivity);
        // Try the authenticator sets in turn; the last one also admits the device credential.
        int authenticators = 15;
        // 32783 is 32768 | 15. Only the 32768 bit decides between a cancel button and allowing
        // device credentials. The last set is used without being checked.
        if (authManager.canAuthenticate(15) != 0) {
            authenticators = 255;
            if (authManager.canAuthenticate(255) != 0) {
                authenticators = 32783;
            }
        }
        boolean z = (32768 & authenticators) != 0;
        if (!z) {
            // A negative button is set only when device credentials are not allowed.
            promptInfo.negativeButtonText = fragmentActivity.getString(cancelText);
        }
        // From API 30 the authenticator mask is passed as is; earlier versions only get the
        // device-credential flag.
        if (Build.VERSION.SDK_INT >= 30) {
            promptInfo.allowedAuthenticators = authenticators;
            return promptInfo.build();
        }
        if (z) {
            promptInfo.deviceCredentialAllowed = true;
            return promptInfo.build();
        }
        return promptInfo.build();
    }

    public static boolean isBiometricAvailable(Context context) {
        EmptyStateBinding authManager = EmptyStateBinding.from(context);
        // 33023 is 32768 | 255. Below API 30, success with 255 or 33023 also counts as available.
        boolean z = authManager.canAuthenticate(32783) == 0;
        return z || (Build.VERSION.SDK_INT < 30 && (authManager.canAuthenticate(255) == 0 || authManager.canAuthenticate(33023) == 0));
    }

    public static void setupTaskDescription(FragmentActivity activity) {
        String string = activity.getString(R.string.app_lock_prompt_app_label);
        Intrinsics.checkExpressionNotNull(string, "getString(...)");
        Drawable drawable = com.bumptech.glide.c_2.o(activity, R.drawable.caro_cushion_logo);
        if (drawable == null) {
            return;
        }
        // 96 times the density, at least 192 px. For example, density 1.5 gives 144, raised to
        // 192, and density 3 gives 288.
        int dimensionPixelSize = (int) (activity.getResources().getDisplayMetrics().density * 96.0f);
        if (dimensionPixelSize < 192) {
            dimensionPixelSize = 192;
        }
        int i7 = dimensionPixelSize;
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(i7, i7, Bitmap.Config.ARGB_8888);
        Intrinsics.checkExpressionNotNull(bitmapCreateBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        // Opaque white background behind the logo.
        canvas.drawColor(-1);
        // 4% margin on each side; at 192 px the inset is 7 (7.68 truncated).
        int inset = (int) (i7 * 0.04f);
        drawable.setBounds(inset, inset, i7 - inset, i7 - inset);
        drawable.draw(canvas);
        // Only API 28 and up pass -1, an opaque white, as the color.
        if (Build.VERSION.SDK_INT >= 28) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(string, bitmapCreateBitmap, -1));
        } else {
            activity.setTaskDescription(new ActivityManager.TaskDescription(string, bitmapCreateBitmap));
        }
    }
}
