/*
 * Handles the two buttons of a retailer form dialog, chosen by kind. Kind 0 opens a date picker
 * for the opening-balance date, starting from the text already in that field. Any other kind reads
 * every input, checks that a name is present, builds a RetailerRequest and launches its submission
 * in the activity's lifecycle scope. Both paths use the binding and the activity held by the
 * dialog, and the picker passes the chosen date to a RetailerDateSetListener built on the same
 * binding.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.RetailerFormBinding;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.request.RetailerRequest;
import com.my.carocushion.ui.BaseActivity;

import java.util.Calendar;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RetailerFormClickListener implements View.OnClickListener {

    public final int kind;
    public final RetailerFormDialog dialog;
    public final RetailerFormBinding binding;

    public RetailerFormClickListener(RetailerFormDialog retailerFormDialog, RetailerFormBinding retailerFormBinding, int i) {
        this.kind = i;
        this.dialog = retailerFormDialog;
        this.binding = retailerFormBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Starts at the current date and time; only year, month and day are overwritten,
                // and only when the field holds a usable date.
                Calendar calendar = Calendar.getInstance();
                RetailerFormBinding binding = this.binding;
                Editable text = binding.inputOpeningBalanceDate.getText();
                String rawDate;
                String dateText;
                if (text != null && (rawDate = text.toString()) != null) {
                    dateText = StringsKt.trim(rawDate).toString();
                } else {
                    dateText = null;
                }
                if (dateText == null) {
                    dateText = "";
                }
                // Text shorter than ten characters skips parsing. Only the first ten characters
                // are split on hyphens, so yyyy-MM-dd text followed by a time still parses, and
                // the three parts are read as year, month and day.
                if (dateText.length() >= 10) {
                    // an unparsable date leaves the picker on today
                    try {
                        List parts = StringsKt.split(StringsKt.take(dateText, 10), new String[]{"-"}, false, 0);
                        // Text with more or fewer than three hyphen-separated parts leaves the
                        // calendar untouched.
                        if (parts.size() == 3) {
                            // The month is lowered by one because Calendar counts months from
                            // zero; the calendar is set only after all three parts have parsed.
                            calendar.set(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)) - 1, Integer.parseInt((String) parts.get(2)));
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, which give the
                // picker its starting day; the picker is parented on the dialog's activity.
                new DatePickerDialog(this.dialog.activity, R.style.AppDatePickerDialogTheme, new RetailerDateSetListener(binding, 0), calendar.get(1), calendar.get(2), calendar.get(5)).show();
                return;
            }
            default: {
                RetailerFormDialog dialog = this.dialog;
                BaseActivity baseActivity = dialog.activity;
                RetailerFormBinding binding = this.binding;
                // Each text field is trimmed, and a missing text becomes an empty string before it
                // is used.
                Editable nameText = binding.inputName.getText();
                String rawName;
                String name;
                if (nameText != null && (rawName = nameText.toString()) != null) {
                    name = StringsKt.trim(rawName).toString();
                } else {
                    name = null;
                }
                String typeValue = "";
                if (name == null) {
                    name = "";
                }
                // A blank name stops the submit with a toast and nothing is sent; whitespace alone
                // counts as blank because of the trim.
                if (name.length() == 0) {
                    String string = baseActivity.getString(R.string.emptyTextField);
                    AppUtils.showToast(baseActivity, string);
                } else {
                    Editable mobileText = binding.inputMobile.getText();
                    String rawMobile;
                    String mobile;
                    if (mobileText != null && (rawMobile = mobileText.toString()) != null) {
                        mobile = StringsKt.trim(rawMobile).toString();
                    } else {
                        mobile = null;
                    }
                    if (mobile == null) {
                        mobile = "";
                    }
                    Editable addressText = binding.inputAddress.getText();
                    String rawAddress;
                    String address;
                    if (addressText != null && (rawAddress = addressText.toString()) != null) {
                        address = StringsKt.trim(rawAddress).toString();
                    } else {
                        address = null;
                    }
                    if (address == null) {
                        address = "";
                    }
                    Editable notesText = binding.inputNotes.getText();
                    String rawNotes;
                    String notes;
                    if (notesText != null && (rawNotes = notesText.toString()) != null) {
                        notes = StringsKt.trim(rawNotes).toString();
                    } else {
                        notes = null;
                    }
                    if (notes == null) {
                        notes = "";
                    }
                    Editable balanceText = binding.inputOpeningBalance.getText();
                    String rawBalance;
                    Double parsedBalance;
                    double openingBalance;
                    // The balance is parsed without trimming; empty or non-numeric text gives 0.0,
                    // so 250 sends 250.0 and abc sends 0.0.
                    if (balanceText != null && (rawBalance = balanceText.toString()) != null && (parsedBalance = StringsKt.toDoubleOrNull(rawBalance)) != null) {
                        openingBalance = parsedBalance;
                    } else {
                        openingBalance = 0.0d;
                    }
                    Editable dateText = binding.inputOpeningBalanceDate.getText();
                    String rawDate;
                    String date;
                    if (dateText != null && (rawDate = dateText.toString()) != null) {
                        date = StringsKt.trim(rawDate).toString();
                    } else {
                        date = null;
                    }
                    if (date == null) {
                        date = "";
                    }
                    // A blank date is sent as null rather than as an empty string; mobile, address
                    // and notes get the same treatment below.
                    String openingDate = StringsKt.isBlank(date) ? null : date;
                    Editable typeText = binding.inputType.getText();
                    String rawType;
                    if (typeText != null) {
                        rawType = typeText.toString();
                    } else {
                        rawType = null;
                    }
                    if (rawType != null) {
                        typeValue = rawType;
                    }
                    // The type text is compared with the localized retail and walk-in labels,
                    // ignoring case but without trimming; any other text, including none, maps to
                    // dealer.
                    String type = typeValue.equalsIgnoreCase(baseActivity.getString(R.string.retailer_type_retail)) ? "retail"
                            : typeValue.equalsIgnoreCase(baseActivity.getString(R.string.retailer_type_walk_in)) ? "walk-in"
                            : "dealer";
                    String mobileValue = StringsKt.isBlank(mobile) ? null : mobile;
                    String addressValue = StringsKt.isBlank(address) ? null : address;
                    String notesValue = StringsKt.isBlank(notes) ? null : notes;
                    // The argument order is name, mobile, address, type, notes, status, opening
                    // balance, date, and the status is always active here.
                    RetailerRequest retailerRequest = new RetailerRequest(name, mobileValue, addressValue, type, notesValue, "active", Double.valueOf(openingBalance), openingDate);
                    // The launch returns at once; inside the coroutine the dialog and request go
                    // to RetailerLoadCoroutineKt.onLoad, scoped to the activity's lifecycle.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RetailerLoadCoroutineKt.onLoad(dialog, retailerRequest, continuation));
                }
                return;
            }
        }
    }
}
