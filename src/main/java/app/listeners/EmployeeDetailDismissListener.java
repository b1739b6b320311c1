/*
 * Dialog dismiss listener for the employee detail screen that routes each dismissal, with the
 * dismissed dialog, to one of nine static EmployeeDetailActivity handlers chosen by kind. One
 * class serves many dialogs, so the kind number given at construction is what ties a dialog to its
 * handler.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.EmployeeDetailActivity;

public final class EmployeeDetailDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final EmployeeDetailActivity activity;

    public EmployeeDetailDismissListener(EmployeeDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kinds 0 to 7 each have their own handler; 8 and any other value share the default one,
        // so an out-of-range kind still runs that handler instead of failing.
        switch (this.kind) {
            case 0: {
                EmployeeDetailActivity.C1(this.activity, dialog);
                return;
            }
            case 1: {
                EmployeeDetailActivity.W(this.activity, dialog);
                return;
            }
            case 2: {
                EmployeeDetailActivity.x0(this.activity, dialog);
                return;
            }
            case 3: {
                EmployeeDetailActivity.x(this.activity, dialog);
                return;
            }
            case 4: {
                EmployeeDetailActivity.T0(this.activity, dialog);
                return;
            }
            case 5: {
                EmployeeDetailActivity.Q(this.activity, dialog);
                return;
            }
            case 6: {
                EmployeeDetailActivity.U0(this.activity, dialog);
                return;
            }
            case 7: {
                EmployeeDetailActivity.A0(this.activity, dialog);
                return;
            }
            default: {
                EmployeeDetailActivity.i1(this.activity, dialog);
                return;
            }
        }
    }
}
