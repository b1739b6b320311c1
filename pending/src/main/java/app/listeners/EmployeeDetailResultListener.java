package app.listeners;

import androidx.activity.result.ActivityResult;

import com.my.carocushion.ui.EmployeeDetailActivity;

import f.a_2;

/**
 * Activity-result callback for EmployeeDetailActivity's launchers.
 */
public final class EmployeeDetailResultListener implements a_2 {
    public final int mode;

    public final EmployeeDetailActivity activity;

    public EmployeeDetailResultListener(EmployeeDetailActivity employeeDetailActivity, int mode) {
        this.mode = mode;
        this.activity = employeeDetailActivity;
    }

    @Override // f.a_2
    public final void b(Object obj) {
        switch (this.mode) {
            case 0:
                EmployeeDetailActivity.onLeavesResult(this.activity, (ActivityResult) obj);
                return;
            case 1:
                EmployeeDetailActivity.onPaymentsResult(this.activity, (ActivityResult) obj);
                return;
            default:
                EmployeeDetailActivity.onAccountStatementResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
