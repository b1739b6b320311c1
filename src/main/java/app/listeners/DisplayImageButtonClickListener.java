/*
 * Click listener for the image viewer's buttons. The action code chosen at construction selects
 * the static DisplayImageActivity handler that receives the activity and the clicked view: 0 back,
 * 1 rotate, 2 zoom in, 3 zoom out and 4 reset zoom.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.DisplayImageActivity;

public final class DisplayImageButtonClickListener implements View.OnClickListener {
    public final int action;
    public final DisplayImageActivity activity;

    public DisplayImageButtonClickListener(DisplayImageActivity displayImageActivity, int action) {
        this.action = action;
        this.activity = displayImageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DisplayImageActivity.onBackClick(this.activity, view);
                return;
            case 1:
                DisplayImageActivity.onRotateClick(this.activity, view);
                return;
            case 2:
                DisplayImageActivity.onZoomInClick(this.activity, view);
                return;
            case 3:
                DisplayImageActivity.onZoomOutClick(this.activity, view);
                return;
            case 4:
                DisplayImageActivity.onResetZoomClick(this.activity, view);
                return;
            // Any other code, 5 or otherwise, runs the delete handler.
            default:
                DisplayImageActivity.onDeleteClick(this.activity, view);
                return;
        }
    }
}
