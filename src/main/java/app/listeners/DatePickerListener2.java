/*
 * Writes a date picked in a DatePickerDialog into a text field, formatted with the display date
 * format of the form object it was built with. The mode decides how source and target are cast.
 * Mode 1 treats them as a date field binding and an expense form dialog. Any other mode treats
 * them as a ledger bill detail binding and a sale entry presenter.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.binding.LedgerBillDetailBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.ui.ExpenseEntryActivity;

import java.util.Calendar;

public final class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {
    public final int mode;

    public final Object source;
    public final Object target;

    public DatePickerListener2(int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            case 1:
                DateFieldBinding dateFieldBinding = (DateFieldBinding) this.source;
                ExpenseFormDialog expenseFormDialog = (ExpenseFormDialog) this.target;
                // The calendar starts from the current time and only year, month and day are set,
                // so the current time of day is kept. Month is zero-based in both the picker and
                // Calendar, so 5 March arrives as month 2.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                ((TextInputEditText) dateFieldBinding.dateInput).setText(expenseFormDialog.displayDateFormat.format(calendar.getTime()));
                return;
            default:
                LedgerBillDetailBinding ledgerBillDetailBinding = (LedgerBillDetailBinding) this.source;
                SaleEntryPresenter saleFormController = (SaleEntryPresenter) this.target;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(year, month, dayOfMonth);
                ((TextInputEditText) ledgerBillDetailBinding.totalView).setText(saleFormController.displayDateFormat.format(calendar2.getTime()));
                return;
        }
    }
}
