/*
 * Click listener for the absent-management screen. Kind 0 goes back, 1 picks the from date, 2 the
 * to date, 3 the employee filter, 4 clears the filter, and any other value adds an absence. Each
 * call passes the held activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

public final class EmployeeAbsentClickListener implements View.OnClickListener {
    public final int kind;
    public final EmployeeAbsentManagementActivity activity;

    public EmployeeAbsentClickListener(EmployeeAbsentManagementActivity employeeAbsentManagementActivity, int i10) {
        this.kind = i10;
        this.activity = employeeAbsentManagementActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind is fixed when the listener is built, so one instance serves one control; values
        // above 4 or below 0 all act as add-absent.
        switch (this.kind) {
            case 0:
                EmployeeAbsentManagementActivity.onBackClick(this.activity, view);
                break;
            case 1:
                EmployeeAbsentManagementActivity.onFromDateClick(this.activity, view);
                break;
            case 2:
                EmployeeAbsentManagementActivity.onToDateClick(this.activity, view);
                break;
            case 3:
                EmployeeAbsentManagementActivity.onEmployeeFilterClick(this.activity, view);
                break;
            case 4:
                EmployeeAbsentManagementActivity.onClearFilterClick(this.activity, view);
                break;
            default:
                EmployeeAbsentManagementActivity.onAddAbsentClick(this.activity, view);
                break;
        }
    }
}
