package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.binding.RetailerFormBinding;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.PickedContact;

/**
 * Result callbacks of the retailer form's contact launchers: kind 0 gets the contacts permission
 * result and opens the contact picker when it was granted; any other kind gets the picked
 * contact's uri and fills the open form from it.
 */
public final class RetailerContactResultCallback implements ActivityResultCallback {
    public final int kind;
    public final RetailerFormDialog dialog;

    public RetailerContactResultCallback(RetailerFormDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(result)) {
                    this.dialog.pickContactLauncher.launch(null);
                }
                return;
            default:
                RetailerFormBinding binding = this.dialog.binding;
                if (result == null || binding == null) {
                    return;
                }
                PickedContact contact = AppUtils.readContactInfo(this.dialog.activity, (Uri) result);
                if (contact == null) {
                    return;
                }
                // The name and address are filled only when empty; the mobile always takes the
                // contact's number.
                if (binding.inputName.getText() == null || binding.inputName.getText().toString().trim().isEmpty()) {
                    binding.inputName.setText(contact.name);
                }
                binding.inputMobile.setText(contact.mobile);
                if (contact.address != null && (binding.inputAddress.getText() == null || binding.inputAddress.getText().toString().trim().isEmpty())) {
                    binding.inputAddress.setText(contact.address);
                }
                return;
        }
    }
}
