/*
 * Forwards dialog dismissal on the image display screen to DisplayImageActivity, passing the
 * activity and the dismissed dialog. Variant 0 calls onImageDialogDismissed, and every other
 * variant calls onOptionsDialogDismissed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.DisplayImageActivity;

public final class DisplayImageDismissListener implements DialogInterface.OnDismissListener {
    public final DisplayImageActivity activity;
    public final int variant;

    public DisplayImageDismissListener(DisplayImageActivity displayImageActivity, int variant) {
        this.variant = variant;
        this.activity = displayImageActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                DisplayImageActivity.onImageDialogDismissed(this.activity, dialogInterface);
                return;
            default:
                DisplayImageActivity.onOptionsDialogDismissed(this.activity, dialogInterface);
                return;
        }
    }
}
