/*
 * Sends clicks on the employee statement screen to static handlers on EmployeeStatementActivity,
 * with the kind given at construction choosing close, period filter, view PDF or share PDF.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeStatementActivity;

public final class EmployeeStatementClickListener implements View.OnClickListener {

    public final int kind;

    public final EmployeeStatementActivity activity;

    public EmployeeStatementClickListener(EmployeeStatementActivity employeeStatementActivity, int kind) {
        this.kind = kind;
        this.activity = employeeStatementActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 are close, period filter and view PDF; every other value, negatives
        // included, reaches share PDF.
        switch (this.kind) {
            case 0:
                EmployeeStatementActivity.onCloseClicked(this.activity, view);
                break;
            case 1:
                EmployeeStatementActivity.onPeriodFilterClicked(this.activity, view);
                break;
            case 2:
                EmployeeStatementActivity.onViewPdfClicked(this.activity, view);
                break;
            default:
                EmployeeStatementActivity.onSharePdfClicked(this.activity, view);
                break;
        }
    }
}
