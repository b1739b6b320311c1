/*
 * Links a click on an employee form to one of six EmployeeListActivity handlers, passing the
 * activity, the form binding given at construction and the clicked view. The mode chooses among
 * check-in, duty end, break exclude, break include, opening balance date and contact pick.
 */
package app.listeners;

import android.view.View;

import app.binding.EmployeeFormBinding;
import com.my.carocushion.ui.EmployeeListActivity;

public final class EmployeeListClickListener implements View.OnClickListener {
    public final int mode;

    public final EmployeeListActivity activity;
    public final EmployeeFormBinding employee;

    public EmployeeListClickListener(int mode, EmployeeListActivity employeeListActivity, EmployeeFormBinding employeeFormBinding) {
        this.mode = mode;
        this.activity = employeeListActivity;
        this.employee = employeeFormBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 4 follow the order above. Any other value goes to the contact picker, so an
        // out-of-range mode never throws here.
        switch (this.mode) {
            case 0:
                EmployeeListActivity.onCheckInClicked(this.activity, this.employee, view);
                return;
            case 1:
                EmployeeListActivity.onDutyEndClicked(this.activity, this.employee, view);
                return;
            case 2:
                EmployeeListActivity.onBreakExcludeClicked(this.activity, this.employee, view);
                return;
            case 3:
                EmployeeListActivity.onBreakIncludeClicked(this.activity, this.employee, view);
                return;
            case 4:
                EmployeeListActivity.onOpeningBalanceDateClicked(this.activity, this.employee, view);
                return;
            default:
                EmployeeListActivity.onPickContactClicked(this.activity, this.employee, view);
                return;
        }
    }
}
