/*
 * Runnable that animates a TextView: action 0 calls MainActivity.animateTextPress on it, and any
 * other action scales it back to full size.
 */
package app.listeners;

import android.widget.TextView;

import com.my.carocushion.ui.MainActivity;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final TextView textView;

    public ViewActionRunnable(TextView textView, int action) {
        this.action = action;
        this.textView = textView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity.animateTextPress(this.textView);
                return;
            default:
                // Sets both scales back to 1.0 over 90 ms, returning the view to normal size from
                // whatever scale it had.
                this.textView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90L).start();
                return;
        }
    }
}
