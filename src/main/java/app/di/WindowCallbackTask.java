/*
 * Runnable posted to an activity's decor view. Types 0 and 1 wrap the window's callback in a
 * TouchTrackingWindowCallback, and any other type recreates the activity unless it is finishing.
 * FontScaleCallbacks posts types 0 and 1 on each resume.
 */
package app.di;

import android.app.Activity;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.my.carocushion.Utils.TouchTrackingWindowCallback;

public final class WindowCallbackTask implements Runnable {

    /**
     * Values 0 and 1 select the same wrapping step; any other value selects recreation.
     */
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
        switch (type) {
            case 0:
                Window window = activity.getWindow();
                if (window != null) {
                    Window.Callback callback = window.getCallback();
                    // The instanceof check keeps repeated runs from wrapping twice, and a null
                    // callback is left alone because there is nothing to pass on.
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
                // An activity that is finishing is about to be destroyed, so it is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                // R8 merged androidx.core's ActivityCompat.recreate task (ActivityRecreator, not
                // public API) into this case; the public entry point does the same work.
                ActivityCompat.recreate(activity);
                return;
        }
    }
}
