/*
 * Handles two clicks on an expense form dialog's date field. Kind 0 opens a DatePickerDialog set
 * to the date already typed in the field, and any other kind opens the dialog's used-by dropdown
 * for the same binding. The picked date comes back through a DatePickerListener2 that holds the
 * same binding and dialog, so the picker writes into the field it was opened from.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.view.Window;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;


import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final ExpenseFormDialog dateField;
    public final DateFieldBinding binding;

    /**
     * The parameters come in the order kind, binding, dialog, which differs from the field
     * declaration order.
     */
    public DatePickerClickListener(int i, DateFieldBinding dateFieldBinding, ExpenseFormDialog expenseFormDialog) {
        this.kind = i;
        this.dateField = expenseFormDialog;
        this.binding = dateFieldBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExpenseFormDialog expenseFormDialog = this.dateField;
                DateFieldBinding dateFieldBinding = this.binding;
                // Starts from the current date, so the picker opens on today when the field is
                // empty or cannot be parsed.
                Calendar instance = Calendar.getInstance();
                // Any parse failure is swallowed. An empty string makes DateFormat.parse throw, so
                // an empty field also ends here with the calendar left at today.
                try {
                    DateFormat dateFormat = expenseFormDialog.displayDateFormat;
                    Editable text = ((TextInputEditText) dateFieldBinding.dateInput).getText();
                    String obj = text != null ? text.toString() : null;
                    if (obj == null) {
                        obj = "";
                    }
                    Date parse = dateFormat.parse(obj);
                    if (parse != null) {
                        instance.setTime(parse);
                    }
                } catch (Exception unused) {
                }
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, which is what DatePickerDialog expects, so no adjustment is needed.
                Dialog datePickerDialog = new DatePickerDialog(expenseFormDialog.activity, R.style.AppDatePickerDialogTheme, new DatePickerListener2(1, dateFieldBinding, expenseFormDialog), instance.get(1), instance.get(2), instance.get(5));
                datePickerDialog.show();
                Window window = datePickerDialog.getWindow();
                if (window != null) {
                    // The value -2 is WRAP_CONTENT for both width and height, so the dialog window
                    // sizes itself to the picker.
                    window.setLayout(-2, -2);
                    return;
                }
                return;
            default:
                this.dateField.showUsedByDropdown(this.binding);
                return;
        }
    }
}
