package app.listeners;

import android.view.View;

import androidx.lifecycle.b1_2;

import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.EmployeeRecycleBinActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseRecycleBinActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import app.viewmodel.EmployeeViewModel;
import app.viewmodel.SummaryLoadJob;

/** Generic View.OnClickListener bound to a specific activity instance. */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Kinds 0 and 3 cast owner to the activity and target to the dialog; all other kinds cast them
     * the other way round. The constructor used must match the kind.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final int position;

    /**
     * Used for kinds 1, 2 and 4 to 7 plus the default, where owner is the dialog and target is the
     * activity.
     */
    public ActivityClickListener(androidx.appcompat.app.j owner, BaseActivity target, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                EmployeeLeavesActivity activity = (EmployeeLeavesActivity) this.owner;
                j5.d_2 dialog = (j5.d_2) this.target;
                // The loader is shown before the job starts, and the dialog is dismissed only
                // after the job has been launched.
                AppUtils.showLoader(activity, activity.getLoader());
                EmployeeViewModel viewModel = activity.getViewModel();
                int employeeId = activity.employeeId;
                // Launches SummaryLoadJob in the view model's scope. The final 3 is a default
                // mask, so the two nulls fall back to their default context and start mode.
                m8.b0_2.o(b1_2.g(viewModel), null, null,
                        new SummaryLoadJob(viewModel, employeeId, this.position, false, null), 3);
                dialog.dismiss();
                return;
            case 1:
                EmployeeListActivity.onDeleteConfirmed((androidx.appcompat.app.j) this.owner,
                        (EmployeeListActivity) this.target, this.position, view);
                return;
            case 2:
                EmployeePaymentsActivity.onDialogConfirmed((androidx.appcompat.app.j) this.owner,
                        (EmployeePaymentsActivity) this.target, this.position, view);
                return;
            case 3:
                EmployeePieceEntriesActivity.confirmDeleteClick((j5.d_2) this.target,
                        (EmployeePieceEntriesActivity) this.owner, this.position, view);
                return;
            case 4:
                EmployeeRecycleBinActivity.onRestoreConfirmed((androidx.appcompat.app.j) this.owner,
                        (EmployeeRecycleBinActivity) this.target, this.position, view);
                return;
            case 5:
                ExpenseListActivity.onConfirmDeleteClick((androidx.appcompat.app.j) this.owner,
                        (ExpenseListActivity) this.target, this.position, view);
                return;
            case 6:
                ExpenseRecycleBinActivity.dismissAndRestore((androidx.appcompat.app.j) this.owner,
                        (ExpenseRecycleBinActivity) this.target, this.position, view);
                return;
            // Any kind above 6 reaches this branch, so kinds outside 0 to 7 are treated as a
            // retailer payment deletion.
            default:
                RetailerPaymentsActivity.onDeleteConfirmed((androidx.appcompat.app.j) this.owner,
                        (RetailerPaymentsActivity) this.target, this.position, view);
        }
    }

    /**
     * Fixes kind at 0; target must be the dialog that gets dismissed after the summary reload is
     * launched.
     */
    public ActivityClickListener(EmployeeLeavesActivity owner, int position, j5.d_2 target) {
        this.kind = 0;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    /**
     * Fixes kind at 3 with the argument roles swapped compared with the generic constructor.
     */
    public ActivityClickListener(j5.d_2 target, EmployeePieceEntriesActivity owner, int position) {
        this.kind = 3;
        this.target = target;
        this.owner = owner;
        this.position = position;
    }
}
