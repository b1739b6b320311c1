/*
 * Builds and shows a bottom-sheet form for adding a retailer, and at construction registers
 * launchers for the contacts permission and the contact picker with the activity's result
 * registry. showAddRetailerDialog inflates a new binding for each display and wires the date
 * field, the type dropdown, the contact button and the save and cancel buttons. Listener objects
 * get this instance, so they share its dialog, binding and the two flags. The suspending function
 * field turns a RetailerRequest into a DataState of RetailerItem, and store receives a
 * RetailerItem.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.DialogClickListener2;
import com.my.carocushion.Utils.DialogShowListener2;
import com.my.carocushion.Utils.DismissDispatcher;
import com.my.carocushion.ui.BaseActivity;

import java.util.List;

import app.binding.RetailerFormBinding;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class RetailerFormDialog {
    public final BaseActivity activity;
    /**
     * Stays null until the first show and afterwards holds the most recent sheet; it is used to
     * block a second sheet while one is open.
     */
    public BottomSheetDialog dialog;
    /**
     * Replaced on every show, so listeners that read it see only the form being displayed at that
     * moment.
     */
    public RetailerFormBinding binding;
    public boolean isSaving;
    /** Set while the contact picker is open (ContactPickerResultCallback). */
    public boolean isPickingContact;
    /**
     * A suspending call from a RetailerRequest to a DataState holding the created RetailerItem.
     */
    public final kotlin.jvm.functions.Function2<com.my.carocushion.data.request.RetailerRequest, kotlin.coroutines.Continuation<? super com.my.carocushion.data.DataState<RetailerItem>>, Object> lifecycleOwner;
    /**
     * A loader dialog made by AppUtils for this activity, created once and reused across shows.
     */
    public final AlertDialog delegate;
    /**
     * Receives a RetailerItem value.
     */
    public final kotlin.jvm.functions.Function1<RetailerItem, kotlin.Unit> store;
    public final ActivityResultLauncher readContactsLauncher;
    public final ActivityResultLauncher pickContactLauncher;

    public RetailerFormDialog(BaseActivity baseActivity, kotlin.jvm.functions.Function2<com.my.carocushion.data.request.RetailerRequest, kotlin.coroutines.Continuation<? super com.my.carocushion.data.DataState<RetailerItem>>, Object> lifecycleOwner, kotlin.jvm.functions.Function1<RetailerItem, kotlin.Unit> store) {
        this.activity = baseActivity;
        this.lifecycleOwner = lifecycleOwner;
        this.store = store;
        this.delegate = AppUtils.createLoaderDialog(baseActivity);
        // Registering with the activity as lifecycle owner must happen before the activity reaches
        // STARTED, or AndroidX throws IllegalStateException. The keys include hashCode so that two
        // instances in one activity do not collide.
        this.readContactsLauncher = baseActivity.getActivityResultRegistry().register("retailer_form_read_contacts_" + hashCode(), baseActivity, new ActivityResultContracts.RequestPermission(), new ContactPickerResultCallback(this, 0));
        // Index 1 of the same callback class handles the picker's activity result, and index 0
        // handles the permission result.
        this.pickContactLauncher = baseActivity.getActivityResultRegistry().register("retailer_form_pick_contact_" + hashCode(), baseActivity, new ActivityResultContracts.StartActivityForResult(), new ContactPickerResultCallback(this, 1));
    }

    public final void showAddRetailerDialog() {
        Dialog currentDialog = this.dialog;
        // A second call while the sheet is showing does nothing, so a repeated tap cannot stack
        // two forms.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        RetailerFormBinding formBinding = RetailerFormBinding.inflate(inflater);
        TextInputEditText nameInput = formBinding.inputName;
        AutoCompleteTextView typeInput = formBinding.inputType;
        TextInputEditText mobileInput = formBinding.inputMobile;
        TextInputEditText addressInput = formBinding.inputAddress;
        TextInputEditText notesInput = formBinding.inputNotes;
        TextInputEditText openingBalanceInput = formBinding.inputOpeningBalance;
        View saveButton = formBinding.saveButton;
        View cancelButton = formBinding.cancelButton;
        TextInputEditText openingBalanceDateInput = formBinding.inputOpeningBalanceDate;
        View statusLayout = formBinding.statusFieldLayout;
        View pickContactButton = formBinding.btnPickContact;
        this.binding = formBinding;
        formBinding.formTitle.setText(this.activity.getString(R.string.add_retailer));
        // Every field is cleared and the opening balance fields are unlocked, with the lock hint
        // set to GONE (8), so each display starts as an empty add form.
        nameInput.setText("");
        mobileInput.setText("");
        addressInput.setText("");
        notesInput.setText("");
        openingBalanceInput.setText("");
        openingBalanceDateInput.setText("");
        openingBalanceInput.setEnabled(true);
        openingBalanceDateInput.setEnabled(true);
        formBinding.openingBalanceLockedHint.setVisibility(8);
        openingBalanceDateInput.setOnClickListener(new RetailerFormClickListener(this, formBinding, 0));
        // The three retailer types are localized strings, and the dropdown defaults to the dealer
        // type.
        List retailerTypes = ArraysKt.asList(new String[]{this.activity.getString(R.string.retailer_type_dealer), this.activity.getString(R.string.retailer_type_retail), this.activity.getString(R.string.retailer_type_walk_in)});
        typeInput.setAdapter(new ArrayAdapter<>(this.activity, android.R.layout.simple_dropdown_item_1line, retailerTypes));
        String string = this.activity.getString(R.string.retailer_type_dealer);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Passing false sets the text without filtering, so opening the dropdown still lists all
        // three types.
        typeInput.setText(string, false);
        // The status field is hidden (8) and the pick-contact button is shown (0) for the add
        // form.
        statusLayout.setVisibility(8);
        pickContactButton.setVisibility(0);
        // The button first asks for READ_CONTACTS; the picker itself starts only from the
        // permission callback.
        pickContactButton.setOnClickListener(view -> this.readContactsLauncher.launch("android.permission.READ_CONTACTS"));
        final BottomSheetDialog appDialog = new BottomSheetDialog(this.activity);
        appDialog.setContentView(formBinding.rootView);
        // The sheet cannot be cancelled by a back press or an outside tap, so it closes only
        // through code or the cancel button.
        appDialog.setCancelable(false);
        Window window = appDialog.getWindow();
        if (window != null) {
            // A transparent background (color 0) lets the form's own layout draw the sheet's
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        appDialog.setOnShowListener(new DialogShowListener2(appDialog, 10));
        appDialog.setOnDismissListener(new DismissDispatcher(9, this));
        cancelButton.setOnClickListener(new DialogClickListener2(appDialog, 28));
        saveButton.setOnClickListener(new RetailerFormClickListener(this, formBinding, 1));
        appDialog.show();
        // The field is set only after show(), so the guard at the top sees this sheet on the next
        // call.
        this.dialog = appDialog;
    }
}
