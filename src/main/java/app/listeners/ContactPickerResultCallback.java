/*
 * Handles two activity results for the retailer form. With action 0 it receives the contacts
 * permission answer and, if granted, launches a phone-contact pick; any other action receives that
 * pick's result and copies the contact into the form. Both paths keep the form's isPickingContact
 * flag in step: it is set true only when a pick is launched, and false once permission is refused
 * or a result arrives. When the form dialog isn't showing, the pick result opens it before filling
 * the fields.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResult;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.PickedContact;
import com.my.carocushion.ui.BaseActivity;

import app.binding.RetailerFormBinding;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ContactPickerResultCallback implements ActivityResultCallback {
    public final int action;
    public final RetailerFormDialog form;

    public ContactPickerResultCallback(RetailerFormDialog retailerFormDialog, int action) {
        this.action = action;
        this.form = retailerFormDialog;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0: {
                // Action 0 expects the argument to be a Boolean permission result, and a null
                // would throw when unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                RetailerFormDialog retailerFormDialog = this.form;
                // A refusal clears the flag and shows the contacts_permission_required toast
                // without launching anything.
                if (!booleanValue) {
                    retailerFormDialog.isPickingContact = false;
                    Context context = retailerFormDialog.activity;
                    String string2 = context.getString(R.string.contacts_permission_required);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    AppUtils.showToast(context, string2);
                    return;
                }
                retailerFormDialog.isPickingContact = true;
                // ACTION_PICK on the phone data URI asks the user to choose a phone entry, so the
                // result comes back as a URI for that entry.
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                retailerFormDialog.pickContactLauncher.launch(intent, null);
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                RetailerFormDialog retailerFormDialog2 = this.form;
                // The flag is cleared before any check, so a cancelled or empty pick also ends the
                // picking state.
                retailerFormDialog2.isPickingContact = false;
                BaseActivity baseActivity = retailerFormDialog2.activity;
                // The code goes on only when the result code equals -1, the value of Activity.RESULT_OK. A
                // cancelled pick returns silently.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                Intent resultIntent = activityResult.getData();
                // A missing intent or a missing data URI ends the handler quietly, with no toast.
                if (resultIntent == null) {
                    return;
                }
                Uri data = resultIntent.getData();
                if (data == null) {
                    return;
                }
                PickedContact contact = AppUtils.readContactInfo(baseActivity, data);
                // A null from readContactInfo is the only failure reported to the user, through
                // the contact_pick_failed toast.
                if (contact == null) {
                    String string = baseActivity.getString(R.string.contact_pick_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AppUtils.showToast(baseActivity, string);
                    return;
                }
                String address = contact.address;
                String phone = contact.mobile;
                String name = contact.name;
                RetailerFormBinding binding = retailerFormDialog2.binding;
                // The fields are filled in place only when the binding exists and the dialog is
                // non-null and showing.
                if (binding != null) {
                    Dialog dialog = retailerFormDialog2.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        // The name is always written, but mobile and address are set only when
                        // non-null, so the text already in those fields stays when the contact
                        // lacks them.
                        binding.inputName.setText(name);
                        if (phone != null) {
                            binding.inputMobile.setText(phone);
                        }
                        if (address != null) {
                            binding.inputAddress.setText(address);
                        }
                        return;
                    }
                }
                // The form isn't showing yet: open it, then fill in the picked contact.
                retailerFormDialog2.showAddRetailerDialog();
                // binding is read again because showAddRetailerDialog runs in between; if it is
                // still null, the contact is not applied.
                RetailerFormBinding shownBinding = retailerFormDialog2.binding;
                if (shownBinding != null) {
                    shownBinding.inputName.setText(name);
                    if (phone != null) {
                        shownBinding.inputMobile.setText(phone);
                    }
                    if (address != null) {
                        shownBinding.inputAddress.setText(address);
                    }
                }
                return;
            }
        }
    }
}
