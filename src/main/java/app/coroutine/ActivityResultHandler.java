/*
 * Routes an activity result to one of five static SeatCoversFragment handlers, chosen by the index
 * fixed at construction. Index 0 expects a Boolean, 1 to 3 expect an ActivityResult, and any other
 * value expects a Uri.
 */
package app.coroutine;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int index;
    public final SeatCoversFragment fragment;

    public ActivityResultHandler(int i, SeatCoversFragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Each cast must match the contract the launcher was registered with, because a mismatched
        // index only fails with a ClassCastException when the result arrives.
        switch (this.index) {
            case 0:
                SeatCoversFragment.onBooleanResult(this.fragment, (Boolean) obj);
                return;
            case 1:
                SeatCoversFragment.onFirstActivityResult(this.fragment, (ActivityResult) obj);
                return;
            case 2:
                SeatCoversFragment.onSecondActivityResult(this.fragment, (ActivityResult) obj);
                return;
            case 3:
                SeatCoversFragment.onThirdActivityResult(this.fragment, (ActivityResult) obj);
                return;
            // Reached for 4 and for every other value, including negatives.
            default:
                SeatCoversFragment.onUriResult(this.fragment, (Uri) obj);
                return;
        }
    }
}
