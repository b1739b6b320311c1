/*
 * Runs when a bottom sheet dialog is shown and hands the dialog, its leave management binding and
 * the shown interface to a static method on one of three employee activities, chosen by the kind.
 */
package app.listeners;

import android.content.DialogInterface;

import app.binding.LeaveManageDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;

public final class EmployeeDialogShowListener2 implements DialogInterface.OnShowListener {
    public final int kind;
    public final BottomSheetDialog host;
    public final LeaveManageDialogBinding filter;

    public EmployeeDialogShowListener2(BottomSheetDialog appDialog, LeaveManageDialogBinding leaveManageDialogBinding, int kind) {
        this.kind = kind;
        this.host = appDialog;
        this.filter = leaveManageDialogBinding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 0 targets the absent management screen, 1 the employee detail screen, and every
        // other kind the leaves screen; host and filter are passed unchanged to each.
        switch (this.kind) {
            case 0:
                EmployeeAbsentManagementActivity.onSheetShown(this.host, this.filter, dialogInterface);
                return;
            case 1:
                EmployeeDetailActivity.onAddLeaveSheetDismiss(this.host, this.filter, dialogInterface);
                return;
            default:
                EmployeeLeavesActivity.onSheetShown(this.host, this.filter, dialogInterface);
                return;
        }
    }
}
