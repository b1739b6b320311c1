/*
 * One-argument callback for the employee statement screen that passes its argument to a static
 * handler on the activity by kind: 0 statement state, 1 a chosen date range, 2 a ready statement
 * file, 3 a shared file, and any other kind the export state.
 */
package app.listeners;

import kotlin.Unit;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeeStatementActivity;

import kotlin.jvm.functions.Function1;
import com.my.carocushion.Utils.DateRange;

import java.io.File;

public final class EmployeeStatementFunction implements Function1 {
    public final int kind;
    public final EmployeeStatementActivity activity;

    public EmployeeStatementFunction(EmployeeStatementActivity employeeStatementActivity, int i10) {
        this.kind = i10;
        this.activity = employeeStatementActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EmployeeStatementActivity.handleStatementState(this.activity, (DataState) obj);
                return Unit.INSTANCE;
            case 1:
                EmployeeStatementActivity.onDateRangeSelected(this.activity, (DateRange) obj);
                return Unit.INSTANCE;
            case 2:
                EmployeeStatementActivity.onStatementFileReady(this.activity, (File) obj);
                return Unit.INSTANCE;
            case 3:
                EmployeeStatementActivity.onStatementFileShared(this.activity, (File) obj);
                return Unit.INSTANCE;
            default:
                EmployeeStatementActivity.handleExportState(this.activity, (DataState) obj);
                return Unit.INSTANCE;
        }
    }
}
