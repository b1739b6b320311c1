/*
 * Receives an activity result and forwards it to one of three EmployeeDetailActivity handlers,
 * chosen by mode: leaves, payments or account statement.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.my.carocushion.ui.EmployeeDetailActivity;

import androidx.activity.result.ActivityResultCallback;

public final class EmployeeDetailResultListener implements ActivityResultCallback {
    public final int mode;

    public final EmployeeDetailActivity activity;

    public EmployeeDetailResultListener(EmployeeDetailActivity employeeDetailActivity, int mode) {
        this.mode = mode;
        this.activity = employeeDetailActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Mode 0 is leaves, mode 1 payments, and any other value the account statement. The result
        // must be an ActivityResult, or the cast throws before the handler runs.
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
