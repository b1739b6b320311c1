/*
 * Zero-argument function bound to an EmployeeDetailActivity that returns whatever the static
 * handler chosen by kind returns. Kinds 0 through 7 each name one handler, and every other kind,
 * negatives included, calls onSetupActionsDone.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeDetailActivity;

import kotlin.jvm.functions.Function0;

public final class EmployeeDetailSupplier implements Function0 {
    public final int kind;
    public final EmployeeDetailActivity activity;

    public EmployeeDetailSupplier(EmployeeDetailActivity employeeDetailActivity, int i10) {
        this.kind = i10;
        this.activity = employeeDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached: each invoke calls the handler again with the same activity and
        // returns its result as is, so a caller that needs a single value has to keep it.
        switch (this.kind) {
            case 0:
                return EmployeeDetailActivity.resolveActionsEight(this.activity);
            case 1:
                return EmployeeDetailActivity.setupActionsResult(this.activity);
            case 2:
                return EmployeeDetailActivity.resolveActionsSeven(this.activity);
            case 3:
                return EmployeeDetailActivity.resolveActionsTwo(this.activity);
            case 4:
                return EmployeeDetailActivity.resolveActionsEntry(this.activity);
            case 5:
                return EmployeeDetailActivity.leaveLoaderDialog(this.activity);
            case 6:
                return EmployeeDetailActivity.resolveActionLoaderDialog(this.activity);
            case 7:
                return EmployeeDetailActivity.onSetupActionsStarted(this.activity);
            default:
                return EmployeeDetailActivity.onSetupActionsDone(this.activity);
        }
    }
}
