/*
 * Adapts three static date handlers on the expense reports activity to the platform's date-set
 * callback. The type code set at construction picks the day, month or year handler.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.my.carocushion.ui.ExpenseReportsActivity;

public final class ExpenseReportsDateListener implements DatePickerDialog.OnDateSetListener {
    // Selects which date handler this shared listener dispatches to.
    public final int type;
    public final ExpenseReportsActivity activity;

    public ExpenseReportsDateListener(ExpenseReportsActivity expenseReportsActivity, int i) {
        this.type = i;
        this.activity = expenseReportsActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        int i4 = this.type;
        ExpenseReportsActivity expenseReportsActivity = this.activity;
        switch (i4) {
            case 0:
                ExpenseReportsActivity.onDayPicked$lambda$28(expenseReportsActivity, datePicker, i, i2, i3);
                return;
            case 1:
                ExpenseReportsActivity.onMonthPicked$lambda$32(expenseReportsActivity, datePicker, i, i2, i3);
                return;
            default:
                ExpenseReportsActivity.onYearPicked$lambda$36(expenseReportsActivity, datePicker, i, i2, i3);
                return;
        }
    }
}
