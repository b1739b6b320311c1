/*
 * Click listener that forwards a tap to EmployeeAbsentManagementActivity along with a
 * Ref.ObjectRef holder and the LeaveManageDialogBinding it was built with. Kind 0 calls
 * onSaveClick and any other kind calls onCancelClick. The holder is passed by reference, so a
 * value the handler stores in it stays visible to any other code holding the same Ref.
 */
package app.listeners;

import android.view.View;

import app.binding.LeaveManageDialogBinding;
import kotlin.jvm.internal.Ref;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

public final class EmployeeAbsentClickListener2 implements View.OnClickListener {

    // Selects which activity callback this listener forwards to.
    public final int kind;
    public final EmployeeAbsentManagementActivity activity;
    public final Ref.ObjectRef filter;
    /**
     * The dialog's LeaveManageDialogBinding, handed to the handler unchanged.
     */
    public final LeaveManageDialogBinding repository;

    public EmployeeAbsentClickListener2(EmployeeAbsentManagementActivity employeeAbsentManagementActivity, Ref.ObjectRef valueHolder, LeaveManageDialogBinding leaveManageDialogBinding, int i) {
        this.kind = i;
        this.activity = employeeAbsentManagementActivity;
        this.filter = valueHolder;
        this.repository = leaveManageDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmployeeAbsentManagementActivity.onSaveClick(this.activity, this.filter, this.repository, view);
                return;
            default:
                EmployeeAbsentManagementActivity.onCancelClick(this.activity, this.filter, this.repository, view);
                return;
        }
    }
}
