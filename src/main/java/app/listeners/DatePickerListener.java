/*
 * Routes a date picked in a platform DatePickerDialog to one of four static handlers, chosen by
 * the index fixed at construction. The target is cast differently per index, so each index must
 * come with its matching object: an absent-management activity, a Function1, an employee form
 * binding, or a piece-entries activity.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.binding.EmployeeFormBinding;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import kotlin.jvm.functions.Function1;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int index;
    /**
     * Cast only inside onDateSet, so an index paired with the wrong object type fails there with a
     * ClassCastException.
     */
    public final Object target;

    public DatePickerListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The three ints are year, zero-based month and day of month, passed on unchanged.
        switch (this.index) {
            case 0:
                EmployeeAbsentManagementActivity.onAbsentDateSet((EmployeeAbsentManagementActivity) this.target, datePicker, i, i2, i3);
                return;
            case 1:
                // Here target is a Function1 rather than an activity, so the constructor must be
                // given that object.
                EmployeeDetailActivity.onMonthlyGeneratePickDate((Function1) this.target, datePicker, i, i2, i3);
                return;
            case 2:
                EmployeeListActivity.onOpeningDateSet((EmployeeFormBinding) this.target, datePicker, i, i2, i3);
                return;
            // Any index outside 0 to 2 reaches the piece-entries handler, so 7 behaves like 3.
            case 3:
            default:
                EmployeePieceEntriesActivity.onMonthPicked((EmployeePieceEntriesActivity) this.target, datePicker, i, i2, i3);
                return;
        }
    }
}
