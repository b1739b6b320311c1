/*
 * Handles taps on the PIN screen. Each button gets its own instance, and the action passed to the
 * constructor picks what it does. Backspace edits the activity's enteredPin buffer and refreshes
 * its indicator. Action 1 cancels with result code 0 (RESULT_CANCELED), and action 2 opens the
 * forgot-PIN screen. Any other value re-runs the activity's retry prompt.
 */
package lock.otp;

import android.content.Intent;
import android.view.View;

import app.binding.LedgerRowBinding;

import com.my.carocushion.lock.AppLockForgotPinActivity;
import com.my.carocushion.lock.AppLockPinActivity;
import kotlin.text.StringsKt;

public final class PinActivityClickListener implements View.OnClickListener {
    public final int action;
    public final AppLockPinActivity activity;

    public PinActivityClickListener(AppLockPinActivity appLockPinActivity, int i) {
        this.action = i;
        this.activity = appLockPinActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Backspace: drop the last entered digit.
                if (activity.enteredPin.length() > 0) {
                    StringBuilder pin = activity.enteredPin;
                    // getLastIndex is length minus one, so a buffer "123" loses index 2 and
                    // becomes "12". The length check above keeps an empty buffer from throwing.
                    pin.deleteCharAt(StringsKt.getLastIndex(pin));
                    LedgerRowBinding binding = activity.binding;
                    // Clears any earlier error message because the entry has just changed.
                    binding.errorText.setText("");
                    activity.updatePinIndicator();
                }
                return;
            case 1:
                activity.setResult(0);
                activity.finish();
                return;
            case 2:
                activity.startActivity(new Intent(activity, AppLockForgotPinActivity.class));
                return;
            case 3:
                activity.retryPrompt();
                return;
            default:
                activity.retryPrompt();
                return;
        }
    }
}
