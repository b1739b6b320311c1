/*
 * Kotlin Function1 callback that receives a string resource id as an Integer and returns Unit.
 * Action 0 shows that message as a toast and closes the PIN screen with result code 0. Any other
 * action keeps the screen open and writes a short error into its errorText view.
 */
package lock.otp;

import android.widget.Toast;

import app.binding.LedgerRowBinding;

import com.my.carocushion.R;
import com.my.carocushion.lock.AppLockPinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinActivityResultHandler implements Function1 {
    public final int action;
    public final AppLockPinActivity activity;

    public PinActivityResultHandler(AppLockPinActivity appLockPinActivity, int i) {
        this.action = i;
        this.activity = appLockPinActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int messageRes = (Integer) obj;
        switch (this.action) {
            case 0:
                Toast.makeText(activity, activity.getString(messageRes), Toast.LENGTH_SHORT).show();
                activity.setResult(0);
                activity.finish();
                return unit;
            default:
                LedgerRowBinding binding = activity.binding;
                // Only the enable-cancelled id maps to the cancelled text; any other id shows the
                // temporary-error text.
                binding.errorText.setText(messageRes == R.string.app_lock_enable_cancelled
                        ? R.string.app_lock_cancelled
                        : R.string.app_lock_temp_error);
                return unit;
        }
    }
}
