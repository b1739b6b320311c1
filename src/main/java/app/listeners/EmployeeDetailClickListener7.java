/*
 * Handles clicks inside a bottom-sheet dialog on the employee detail screen. The constructor that
 * is used fixes the action: (activity, dialog) selects the payment-sheet handler and (dialog,
 * activity) selects the piece-rates list handler. Both paths pass the activity, the dialog and the
 * clicked view to static methods on EmployeeDetailActivity.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EmployeeDetailClickListener7 implements View.OnClickListener {
    public final int kind;

    public final BottomSheetDialog row;

    public final EmployeeDetailActivity activity;

    public EmployeeDetailClickListener7(EmployeeDetailActivity activity, BottomSheetDialog row) {
        this.kind = 0;
        this.activity = activity;
        this.row = row;
    }

    /**
     * Only the order of the arguments separates the two constructors, so swapping them changes
     * which handler runs.
     */
    public EmployeeDetailClickListener7(BottomSheetDialog row, EmployeeDetailActivity activity) {
        this.kind = 1;
        this.row = row;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BottomSheetDialog appDialog = row;
        EmployeeDetailActivity employeeDetailActivity = activity;
        switch (kind) {
            case 0:
                EmployeeDetailActivity.openPaymentSheetClick(employeeDetailActivity, appDialog, view);
                return;
            default:
                EmployeeDetailActivity.onPieceRatesListShowClick(employeeDetailActivity, appDialog, view);
                return;
        }
    }
}
