/*
 * Dispatches clicks from many views on EmployeeDetailActivity to static handlers, one per kind
 * code, so a single listener class covers sixteen targets. Its only state is the activity
 * reference and the code. Each handler receives the activity together with the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;

public final class EmployeeDetailClickListener5 implements View.OnClickListener {
    /**
     * Fixed at construction. Codes 0 to 14 each map to a distinct handler.
     */
    public final int kind;
    public final EmployeeDetailActivity activity;

    public EmployeeDetailClickListener5(EmployeeDetailActivity employeeDetailActivity, int i) {
        this.kind = i;
        this.activity = employeeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The handler names do not follow the code order, so check this table for which handler a
        // code reaches before giving that code to a new view.
        switch (this.kind) {
            case 0:
                EmployeeDetailActivity.onSetupActionClicked(this.activity, view);
                return;
            case 1:
                EmployeeDetailActivity.setupActionsClick(this.activity, view);
                return;
            case 2:
                EmployeeDetailActivity.onSetupActionsPrimaryClick(this.activity, view);
                return;
            case 3:
                EmployeeDetailActivity.setupActionsSecondClick(this.activity, view);
                return;
            case 4:
                EmployeeDetailActivity.onActionFourClick(this.activity, view);
                return;
            case 5:
                EmployeeDetailActivity.onSetupActionsClick2(this.activity, view);
                return;
            case 6:
                EmployeeDetailActivity.onSetupActionsSevenClick(this.activity, view);
                return;
            case 7:
                EmployeeDetailActivity.onSetupActionsClick3(this.activity, view);
                return;
            case 8:
                EmployeeDetailActivity.onSetupActionsClick(this.activity, view);
                return;
            case 9:
                EmployeeDetailActivity.onCreateViewClick(this.activity, view);
                return;
            case 10:
                EmployeeDetailActivity.onMonthlyGenerateClick(this.activity, view);
                return;
            case 11:
                EmployeeDetailActivity.onPieceGenerateSalaryClick(this.activity, view);
                return;
            case 12:
                EmployeeDetailActivity.onRenderAttendanceCalendarClick(this.activity, view);
                return;
            case 13:
                EmployeeDetailActivity.onOtListSheetClick(this.activity, view);
                return;
            case 14:
                EmployeeDetailActivity.onCreateClick(this.activity, view);
                return;
            // Code 15, and any code outside 0 to 14 including negatives, runs the zero-click setup
            // handler. An unexpected code therefore still triggers an action instead of being
            // ignored.
            default:
                EmployeeDetailActivity.onSetupActionsZeroClick(this.activity, view);
                return;
        }
    }
}
