/*
 * Receives a picked date and, by mode, either hands it to the expense entry screen or writes it as
 * text into a form's date field. Modes 1 and above build a Calendar from the picked day, format it
 * with the owner's displayDateFormat and set the result on a field of the stored binding. source
 * and target are untyped and cast per mode, so the mode must match what was stored.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.binding.LedgerBillDetailBinding;
import app.shape.DateFieldBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.ui.ExpenseEntryActivity;

import java.util.Calendar;

public final class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/DatePickerListener2.java) leaves out; the rest of this class stands there.
    public final int mode;

    public final Object source;
    public final Object target;

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            case 0:
                // Mode 0 hands the date to the expense entry screen along with its Calendar.
                ExpenseEntryActivity.onDateSet((Calendar) this.source, (ExpenseEntryActivity) this.target, datePicker, year, month, dayOfMonth);
                return;
            case 1:
                DateFieldBinding dateFieldBinding = (DateFieldBinding) this.source;
                ExpenseFormDialog expenseFormDialog = (ExpenseFormDialog) this.target;
                // getInstance starts at the current time and set replaces only year, month and
                // day, so the hour and minute stay current; only what displayDateFormat shows
                // reaches the field.
                Calendar calendar = Calendar.getInstance();
                // The picker's 0-based month is also what Calendar.set expects, so no +1 is needed
                // here, unlike the retailer listener, which formats the month as text.
                calendar.set(year, month, dayOfMonth);
                ((TextInputEditText) dateFieldBinding.e).setText(expenseFormDialog.displayDateFormat.format(calendar.getTime()));
                return;
            // Any mode other than 0 and 1 takes this branch and writes into the ledger binding's
            // totalView field, using the sale form's date format.
            default:
                LedgerBillDetailBinding ledgerBillDetailBinding = (LedgerBillDetailBinding) this.source;
                SaleFormController saleFormController = (SaleFormController) this.target;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(year, month, dayOfMonth);
                ((TextInputEditText) ledgerBillDetailBinding.totalView).setText(saleFormController.displayDateFormat.format(calendar2.getTime()));
                return;
        }
    }
}
