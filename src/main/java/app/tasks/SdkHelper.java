/*
 * Gathers static one-line wrappers over platform and AndroidX calls, each passing its argument
 * straight to a single framework method and returning that method's result unchanged. The class is
 * abstract, has no state and is used only through its static methods. The calls cover asynchronous
 * Handler creation, digit symbols, the main executor, job parameters, the process name, icon
 * resources, display cutout insets, view configuration values and text layout settings. The caller
 * is responsible for running on an API level that provides each method.
 */
package app.tasks;

import android.app.Application;
import android.app.job.JobParameters;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public abstract class SdkHelper {

    /**
     * Messages posted to the returned Handler are asynchronous, so synchronization barriers in the
     * looper do not hold them back.
     */
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncHandlerFromLooper(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static Executor getMainExecutor(FragmentActivity activity) {
        return activity.getMainExecutor();
    }

    public static void readJobNetwork(JobParameters workerParameters) {
        workerParameters.getNetwork();
    }

    public static String getProcessName2() {
        String processName = Application.getProcessName();
        // Throws a NullPointerException with this message if the platform returns a null process
        // name.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(processName, "getProcessName()");
        return processName;
    }

    public static int getIconResId(Object icon) {
        // The argument must be an Icon, or the cast throws.
        return ((Icon)icon).getResId();
    }

    public static int safeInsetBottom(DisplayCutout displayCutout) {
        // The cutout insets are in pixels, measured from each screen edge.
        return displayCutout.getSafeInsetBottom();
    }

    public static int safeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int safeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int safeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int scaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params textMetricsParams(AppCompatTextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void setFirstBaseline(TextView textView, int height) {
        // The height is the distance in pixels from the top of the view to the first text
        // baseline.
        textView.setFirstBaselineToTopHeight(height);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
