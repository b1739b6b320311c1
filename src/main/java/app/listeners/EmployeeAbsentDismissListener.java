/*
 * Sends a dialog dismissal to one of two static handlers on the absence screen, passing the
 * captured activity and the dismissed dialog.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

/** Dialog dismiss listener for the absence screen; {@code which} selects the handler. */
public final class EmployeeAbsentDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final int which;
    public final EmployeeAbsentManagementActivity activity;

    public EmployeeAbsentDismissListener(EmployeeAbsentManagementActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface d) {
        // Only 0 reaches the absent-dialog handler. Every other value is treated as the edit
        // dialog's dismissal.
        switch (which) {
            case 0:
                EmployeeAbsentManagementActivity.onAbsentDialogDismissed(activity, d);
                break;

            default:
                EmployeeAbsentManagementActivity.onAbsentEditDialogDismissed(activity, d);
                break;
        }
    }
}
