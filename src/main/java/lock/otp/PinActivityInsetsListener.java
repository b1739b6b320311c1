/*
 * Window-insets callback for the PIN screen with two modes chosen by action. Action 0 pads a
 * view's top by the status bar height plus 8dp. Any other action pads its bottom by the navigation
 * bar height plus 16dp. Each mode changes one padding edge, keeps the other three, and returns the
 * insets unchanged.
 */
package lock.otp;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.my.carocushion.lock.AppLockPinActivity;

public final class PinActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final int action;
    public final AppLockPinActivity activity;

    public PinActivityInsetsListener(AppLockPinActivity appLockPinActivity, int i) {
        this.action = i;
        this.activity = appLockPinActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppCompatActivity host = this.activity;
        switch (this.action) {
            case 0: {
                // Status bar insets plus 8dp on top.
                Insets statusBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
                // Converts dp to pixels by density, truncated. At density 2.75, 8dp is 22 px, so a
                // 66 px status bar gives a top padding of 88.
                int extra = (int) (host.getResources().getDisplayMetrics().density * 8.0F);
                int top = statusBars.top + extra;
                // setPadding replaces the edge rather than adding to it, so repeated inset
                // dispatches don't stack padding.
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            }
            default: {
                // Navigation bar insets plus 16dp at the bottom.
                Insets navigationBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                // At density 2.75, 16dp is 44 px, so a 48 px navigation bar gives a bottom padding
                // of 92.
                int extra = (int) (host.getResources().getDisplayMetrics().density * 16.0F);
                int bottom = navigationBars.bottom + extra;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return windowInsetsCompat;
            }
        }
    }
}
