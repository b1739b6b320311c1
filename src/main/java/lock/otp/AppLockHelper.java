/*
 * Shows biometric prompts for turning on app lock and reports whether biometrics are usable.
 * Enabling first brands the recents entry with the app label and logo. It then starts a prompt on
 * the main thread whose result reaches the caller's success or error callbacks. The prompt's
 * settings come from buildPromptInfo, which probes the device for the first authenticator set it
 * supports.
 */
package lock.otp;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.os.ExecutorCompat;
import androidx.fragment.app.FragmentActivity;

import com.my.carocushion.R;

import app.tasks.SdkHelper;

import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppLockHelper {
    /**
     * i and i7 are string resource ids for the prompt title and subtitle; onError receives a
     * string resource id in every shown call.
     */
    public static void enableLock(FragmentActivity activity, int i, int i7, Function0 onSuccess, Function1 onError) {
        setupTaskDescription(activity);
        Executor executor;
        // The prompt delivers its callbacks on this executor, so onSuccess and onError run on the
        // main thread.
        if (Build.VERSION.SDK_INT >= 28) {
            executor = SdkHelper.getMainExecutor(activity);
        } else {
            Handler handler = new Handler(activity.getMainLooper());
            executor = ExecutorCompat.create(handler);
        }
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
        BiometricPrompt promptWrapper = new BiometricPrompt(activity, executor, new BiometricEnableCallback(onSuccess, onError));
        Object result;
        try {
            promptWrapper.authenticate(buildPromptInfo(activity, i, i7, R.string.cancel));
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Only a failure thrown while starting the prompt lands here; errors after that arrive
        // through the callback's onAuthenticationError.
        if (result instanceof Result.Failure) {
            onError.invoke(Integer.valueOf(R.string.app_lock_enable_failed));
        }
    }

    /**
     * Title and subtitle must be string resource ids.
     */
    public static BiometricPrompt.PromptInfo buildPromptInfo(FragmentActivity fragmentActivity, int title, int subtitle, int cancelText) {
        BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
        promptInfo.setTitle(fragmentActivity.getString(title));
        promptInfo.setSubtitle(fragmentActivity.getString(subtitle));
        BiometricManager authManager = BiometricManager.from(fragmentActivity);
        // Try the authenticator sets in turn; the last one also admits the device credential.
        int authenticators = 15;
        if (authManager.canAuthenticate(15) != 0) {
            authenticators = 255;
            if (authManager.canAuthenticate(255) != 0) {
                authenticators = 32783;
            }
        }
        // The library rejects a negative button when the device credential is allowed and requires
        // one otherwise, so the cancel text is set only when that bit is clear.
        boolean z = (32768 & authenticators) != 0;
        if (!z) {
            promptInfo.setNegativeButtonText(fragmentActivity.getString(cancelText));
        }
        if (Build.VERSION.SDK_INT >= 30) {
            promptInfo.setAllowedAuthenticators(authenticators);
            return promptInfo.build();
        }
        // Before API 30 the combined authenticator value isn't passed. The device credential is
        // enabled through the older flag instead, and the biometric set is left at the builder's
        // default.
        if (z) {
            promptInfo.setDeviceCredentialAllowed(true);
            return promptInfo.build();
        }
        return promptInfo.build();
    }

    public static boolean isBiometricAvailable(Context context) {
        BiometricManager authManager = BiometricManager.from(context);
        // Strong biometric or device credential is enough; before API 30, weak biometric alone or
        // with device credential is also accepted.
        boolean z = authManager.canAuthenticate(32783) == 0;
        return z || (Build.VERSION.SDK_INT < 30 && (authManager.canAuthenticate(255) == 0 || authManager.canAuthenticate(33023) == 0));
    }

    public static void setupTaskDescription(FragmentActivity activity) {
        String string = activity.getString(R.string.app_lock_prompt_app_label);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.caro_cushion_logo);
        if (drawable == null) {
            return;
        }
        // The icon side is 96dp in pixels, at least 192. Density 1.5 gives 144, so 192 is used;
        // density 3 gives 288, with an inset of 11 pixels.
        int dimensionPixelSize = (int) (activity.getResources().getDisplayMetrics().density * 96.0f);
        if (dimensionPixelSize < 192) {
            dimensionPixelSize = 192;
        }
        int i7 = dimensionPixelSize;
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(i7, i7, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        // A white background fills the square, and the logo is drawn inset 4% on each side.
        canvas.drawColor(-1);
        int inset = (int) (i7 * 0.04f);
        drawable.setBounds(inset, inset, i7 - inset, i7 - inset);
        drawable.draw(canvas);
        if (Build.VERSION.SDK_INT >= 28) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(string, bitmapCreateBitmap, -1));
        } else {
            activity.setTaskDescription(new ActivityManager.TaskDescription(string, bitmapCreateBitmap));
        }
    }
}
