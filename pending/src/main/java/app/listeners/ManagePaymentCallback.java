/*
 * Serves as a single ActivityResultCallback type for two result launchers on the
 * payment-management screen. Kind 0 casts the result to ActivityResult and hands it to one static
 * handler on the activity. Any other kind casts it to a Uri for the QR-picker handler, so each
 * instance must be registered with the matching contract or the cast fails.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.my.carocushion.ui.ManagePaymentActivity;

public final class ManagePaymentCallback implements ActivityResultCallback {
    public final int kind;

    public final ManagePaymentActivity activity;

    public ManagePaymentCallback(ManagePaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        ManagePaymentActivity managePaymentActivity = activity;
        switch (kind) {
            case 0:
                ManagePaymentActivity.phonePeLauncher$lambda$4(managePaymentActivity, (ActivityResult) obj);
                return;
            default:
                ManagePaymentActivity.qrPicker$lambda$0(managePaymentActivity, (Uri) obj);
                return;
        }
    }
}
