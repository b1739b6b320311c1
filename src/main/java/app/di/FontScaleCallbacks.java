/*
 * Activity lifecycle callbacks that pin each new activity's text scaling to the unscaled density
 * and, on every resume, schedule WindowCallbackTask to wrap the window callback. Only the created
 * and resumed hooks do any work.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

public final class FontScaleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The 0.01 tolerance skips the configuration update for values already at 1.0. For
        // example, a font scale of 1.3 differs by 0.3 and is reset, while 1.005 is left as it is.
        if (Math.abs(configuration.fontScale - 1.0f) >= 0.01f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, displayMetrics);
        }
        // This runs even when the scale was not reset, so sp units always convert like dp; a
        // density of 2.75 gives a scaledDensity of 2.75.
        displayMetrics.scaledDensity = displayMetrics.density * 1.0f;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Task 0 runs after the work already queued on the main thread, and task 1 retries
                // after 200 ms. Both skip an already wrapped callback, so the retry acts only if
                // the callback was replaced in between.
                decorView.post(new WindowCallbackTask(activity, 0));
                decorView.postDelayed(new WindowCallbackTask(activity, 1), 200L);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
