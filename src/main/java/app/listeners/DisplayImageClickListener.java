/*
 * Forwards a click to one of two static handlers on the image display activity, passing the held
 * bottom sheet dialog, the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.DisplayImageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DisplayImageClickListener implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final BottomSheetDialog imageHolder;
    public final DisplayImageActivity activity;

    public DisplayImageClickListener(BottomSheetDialog holder, DisplayImageActivity displayImageActivity, int i) {
        this.type = i;
        this.imageHolder = holder;
        this.activity = displayImageActivity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 selects the silent-load handler, and any other value selects the profile-load
        // handler.
        switch (this.type) {
            case 0:
                DisplayImageActivity.loadSilent$lambda$1(this.imageHolder, this.activity, view);
                return;
            default:
                DisplayImageActivity.loadProfile$lambda$5(this.imageHolder, this.activity, view);
                return;
        }
    }
}
