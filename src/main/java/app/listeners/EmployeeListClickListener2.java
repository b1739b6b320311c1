/*
 * Routes clicks on the employee list screen to its back, add-employee or recycle-bin static
 * handler, chosen by the type code set at construction. The activity and the clicked view are
 * passed on.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeListActivity;

public final class EmployeeListClickListener2 implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final EmployeeListActivity activity;

    public EmployeeListClickListener2(EmployeeListActivity employeeListActivity, int i) {
        this.type = i;
        this.activity = employeeListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        EmployeeListActivity employeeListActivity = this.activity;
        // Codes other than 0 and 1 all reach the recycle-bin handler.
        switch (i) {
            case 0:
                EmployeeListActivity.onBackClicked$lambda$8(employeeListActivity, view);
                return;
            case 1:
                EmployeeListActivity.onAddEmployeeClicked$lambda$9(employeeListActivity, view);
                return;
            default:
                EmployeeListActivity.onRecycleBinClicked$lambda$12(employeeListActivity, view);
                return;
        }
    }
}
