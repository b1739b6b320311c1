/*
 * Receives results from activity-result launchers in DisplayImageActivity and hands each one to a
 * static handler chosen by $id: 0 expects an ActivityResult, 1 a Boolean permission answer, and
 * any other value a Uri.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.my.carocushion.ui.DisplayImageActivity;
import androidx.activity.result.ActivityResultCallback;

public final class DisplayImageResultListener implements ActivityResultCallback {
    public final /* synthetic */ int $id;
    public final DisplayImageActivity activity;

    public /* synthetic */ DisplayImageResultListener(DisplayImageActivity displayImageActivity, int id) {
        this.$id = id;
        this.activity = displayImageActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.$id) {
            case 0:
                DisplayImageActivity.handleActivityResult(this.activity, (ActivityResult) obj);
                return;
            case 1:
                // Unboxing a null Boolean here throws NullPointerException, so this branch needs a
                // non-null result.
                DisplayImageActivity.handlePermissionResult(this.activity, ((Boolean) obj).booleanValue());
                return;
            default:
                DisplayImageActivity.handlePickedUri(this.activity, (Uri) obj);
                return;
        }
    }
}
