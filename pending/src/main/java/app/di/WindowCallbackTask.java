package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.Window;

import app.compat.RecreateLifecycleCallbacks;
import app.compat.RecreateSupport;
import app.tasks.TaskRunnable;

import com.my.carocushion.Utils.TouchTrackingWindowCallback;

import java.lang.reflect.Method;

/**
 * Runnable whose behaviour is picked by taskType: 0 and 1 wrap the window callback, any other
 * value recreates the activity.
 */
public final class WindowCallbackTask implements Runnable {

    public final int taskType;

    public final Activity activity;

    public WindowCallbackTask(Activity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        final Activity activity = this.activity;
        // Cases 0 and 1 run the same code; FontScaleCallbacks posts type 0 at once and type 1
        // after a delay, so both passes must stay idempotent.
        switch (type) {
            case 0:
                Window window = activity.getWindow();
                if (window != null) {
                    Window.Callback callback = window.getCallback();
                    // The instanceof check keeps a second pass from wrapping an already wrapped
                    // callback; a null callback is left alone.
                    if (callback != null && !(callback instanceof TouchTrackingWindowCallback)) {
                        window.setCallback(new TouchTrackingWindowCallback(activity, callback));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Window window2 = activity.getWindow();
                if (window2 != null) {
                    Window.Callback callback2 = window2.getCallback();
                    if (callback2 != null && !(callback2 instanceof TouchTrackingWindowCallback)) {
                        window2.setCallback(new TouchTrackingWindowCallback(activity, callback2));
                        return;
                    }
                    return;
                }
                return;
            default:
                // A finishing activity is never recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = RecreateSupport.mainHandler;
                Method method = RecreateSupport.requestRelaunchMethod;
                int sdkVersion = Build.VERSION.SDK_INT;
                // From SDK 28 up a plain recreate is used with no reflection.
                if (sdkVersion >= 28) {
                    activity.recreate();
                    return;
                }
                boolean needsRelaunch = false;
                // On SDK 26 and 27 the relaunch path needs requestRelaunchMethod, so without it
                // this falls back to recreate.
                if (sdkVersion >= 26 && sdkVersion <= 27 && method == null) {
                    activity.recreate();
                    return;
                }
                // The reflective path runs only when one of the performStop methods was resolved;
                // otherwise it goes straight to recreate.
                if (RecreateSupport.performStop2ParamsMethod != null || RecreateSupport.performStop3ParamsMethod != null) {
                    try {
                        Object token = RecreateSupport.tokenField.get(activity);
                        Object activityThread = token != null ? RecreateSupport.mainThreadField.get(activity) : null;
                        if (token != null && activityThread != null) {
                            Application application = activity.getApplication();
                            RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                            // The callbacks are registered before the relaunch, and task 2 is
                            // posted in the finally block, so a throwing invoke still queues their
                            // removal.
                            application.registerActivityLifecycleCallbacks(callbacks);
                            handler.post(new TaskRunnable(1, callbacks, token));
                            try {
                                if (sdkVersion == 26 || sdkVersion == 27) {
                                    needsRelaunch = true;
                                }
                                if (needsRelaunch) {
                                    // The argument list passed to invoke must match the reflected
                                    // signature exactly, nine arguments, or the call throws and
                                    // the plain recreate runs instead.
                                    method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                handler.post(new TaskRunnable(2, application, callbacks));
                            }
                            return;
                        }
                    } catch (Throwable t) {
                        // any failure falls back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
        }
    }
}
