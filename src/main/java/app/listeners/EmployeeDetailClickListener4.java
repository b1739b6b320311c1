/*
 * Forwards clicks on the employee detail screen to one of two static handlers, passing the
 * activity, the held input form binding and the clicked view. Both handlers therefore work on the
 * same form binding.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;

import app.binding.InputFormBinding;

public final class EmployeeDetailClickListener4 implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final EmployeeDetailActivity activity;
    public final InputFormBinding employeeBinding;

    public EmployeeDetailClickListener4(EmployeeDetailActivity employeeDetailActivity, InputFormBinding inputFormBinding, int i) {
        this.type = i;
        this.activity = employeeDetailActivity;
        this.employeeBinding = inputFormBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        EmployeeDetailActivity employeeDetailActivity = this.activity;
        InputFormBinding inputFormBinding = this.employeeBinding;
        // Code 0 reaches the wage UI handler. Any other value, positive or negative, reaches the
        // add-piece-rate handler.
        switch (i) {
            case 0:
                EmployeeDetailActivity.bindWageUi$lambda$21(employeeDetailActivity, inputFormBinding, view);
                return;
            default:
                EmployeeDetailActivity.onAddPieceRateClick$lambda$32(employeeDetailActivity, inputFormBinding, view);
                return;
        }
    }
}
