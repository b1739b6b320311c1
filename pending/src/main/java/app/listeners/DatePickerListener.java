/*
 * Passes a date picked in a DatePickerDialog to the expense report screen's period handler. Every
 * index takes the default branch, which casts target to that activity; the month arrives 0-based,
 * as the picker gives it.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.my.carocushion.ui.ExpenseGenerateReportActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/DatePickerListener.java) leaves out; the rest of this class stands there.

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.index) {
            default:
                ExpenseGenerateReportActivity.onPeriodDateSet((ExpenseGenerateReportActivity) this.target, datePicker, i, i2, i3);
                return;
        }
    }
}
