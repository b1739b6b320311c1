/*
 * Forwards an activity result to one of four static handlers on the main screen, each given the
 * captured activity.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.my.carocushion.ui.MainActivity;

/** Activity result callback for the main screen; {@code which} selects the handler. */
public final class ActivityResultHandler implements ActivityResultCallback {

    public final int which;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    /**
     * The payload type follows the contract each instance was registered with: ActivityResult for
     * codes 0 and 2, Boolean for 1, and Uri for any other code. A wrong pairing throws
     * ClassCastException. A null payload is passed through unchanged, since casting null succeeds.
     */
    @Override
    public final void onActivityResult(Object p) {
        switch (which) {
            case 0:
                MainActivity.onAppUpdateResult(activity, (ActivityResult) p);
                break;

            case 1:
                MainActivity.onPermissionResult(activity, (Boolean) p);
                break;

            case 2:
                MainActivity.onSettingsResult(activity, (ActivityResult) p);
                break;

            default:
                MainActivity.onFilePicked(activity, (Uri) p);
                break;

        }
    }
}
