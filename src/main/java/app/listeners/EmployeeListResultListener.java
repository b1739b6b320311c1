/*
 * Handles two kinds of activity result for EmployeeListActivity, chosen by mode.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.my.carocushion.ui.EmployeeListActivity;

import androidx.activity.result.ActivityResultCallback;

public final class EmployeeListResultListener implements ActivityResultCallback {
    public final int mode;

    public final EmployeeListActivity activity;

    public EmployeeListResultListener(EmployeeListActivity employeeListActivity, int mode) {
        this.mode = mode;
        this.activity = employeeListActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Mode 0 expects the Boolean from a permission request and unboxes it, so a null result
        // would throw. Any other mode expects an ActivityResult from the contact pick.
        switch (this.mode) {
            case 0:
                EmployeeListActivity.onContactsPermissionResult(this.activity, ((Boolean) obj).booleanValue());
                return;
            default:
                EmployeeListActivity.onContactPicked(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
