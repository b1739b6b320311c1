/*
 * Runs one of two static tasks on DisplayImageActivity: kind 0 runs the first task and every other
 * kind runs the second, each given the stored activity.
 */
package app.listeners;

import com.my.carocushion.ui.DisplayImageActivity;

/** Runnable callbacks bound to DisplayImageActivity. */
public final class DisplayImageRunnable implements Runnable {

    public final int kind;
    public final DisplayImageActivity activity;

    public DisplayImageRunnable(DisplayImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Kind 1 and kind 7 both run the second task.
        switch (kind) {
            case 0:
                DisplayImageActivity.runFirstTask(this.activity);
                return;
            default:
                DisplayImageActivity.runSecondTask(this.activity);
        }
    }
}
