/*
 * Sends clicks inside the leave dialog to EmployeeLeavesActivity, passing a shared Ref.ObjectRef
 * and the dialog binding so the static handlers work on a value that several listeners can hold at
 * once.
 */
package app.listeners;

import android.view.View;

import app.binding.LeaveManageDialogBinding;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import kotlin.jvm.internal.Ref;

public final class EmployeeLeavesClickListener2 implements View.OnClickListener {

    public final int kind;

    public final EmployeeLeavesActivity activity;

    /**
     * Mutable holder shared by reference; a change one handler makes through it is seen by any
     * other listener built with the same holder.
     */
    public final Ref.ObjectRef holder;

    public final LeaveManageDialogBinding binding;

    public EmployeeLeavesClickListener2(EmployeeLeavesActivity employeeLeavesActivity, Ref.ObjectRef valueHolder, LeaveManageDialogBinding leaveManageDialogBinding, int kind) {
        this.kind = kind;
        this.activity = employeeLeavesActivity;
        this.holder = valueHolder;
        this.binding = leaveManageDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs the date field handler; any other kind runs the dialog action handler with
        // the same holder and binding.
        switch (this.kind) {
            case 0:
                Ref.ObjectRef valueHolder = this.holder;
                LeaveManageDialogBinding leaveManageDialogBinding = this.binding;
                EmployeeLeavesActivity.onDateFieldClick(this.activity, valueHolder, leaveManageDialogBinding, view);
                return;
            default:
                Ref.ObjectRef valueHolder2 = this.holder;
                LeaveManageDialogBinding leaveManageDialogBinding2 = this.binding;
                EmployeeLeavesActivity.onLeaveDialogActionClick(this.activity, valueHolder2, leaveManageDialogBinding2, view);
                return;
        }
    }
}
