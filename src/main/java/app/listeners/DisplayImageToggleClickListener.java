/*
 * Works like the other image viewer click listener, but each instance also carries a boolean that
 * is passed unchanged, as the first argument, to the chosen handler. Action 0 shares, 1 downloads,
 * and any other value opens the image externally. The flag is fixed at construction, so each flag
 * value needs its own instance.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.DisplayImageActivity;

public final class DisplayImageToggleClickListener implements View.OnClickListener {
    public final int action;
    public final boolean flag;
    public final DisplayImageActivity activity;

    public DisplayImageToggleClickListener(boolean flag, DisplayImageActivity displayImageActivity, int action) {
        this.action = action;
        this.flag = flag;
        this.activity = displayImageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DisplayImageActivity.onShareClick(this.flag, this.activity, view);
                return;
            case 1:
                DisplayImageActivity.onDownloadClick(this.flag, this.activity, view);
                return;
            default:
                DisplayImageActivity.onOpenExternalClick(this.flag, this.activity, view);
                return;
        }
    }
}
