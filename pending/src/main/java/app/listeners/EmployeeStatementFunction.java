package app.listeners;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeeStatementActivity;

import kotlin.jvm.functions.Function1;
import com.my.carocushion.Utils.DateRange;

import java.io.File;

/**
 * One function class for the statement screen, where kind chooses the handler and the expected
 * argument type.
 */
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
                return EmployeeStatementActivity.handleStatementState(this.activity, (DataState) obj);
            case 1:
                // Kind 1 expects a DateRange, kinds 2 and 3 expect a File, and 0 and 4 or above
                // expect a DataState. A wrong type throws ClassCastException.
                return EmployeeStatementActivity.onDateRangeSelected(this.activity, (DateRange) obj);
            case 2:
                return EmployeeStatementActivity.onStatementFileReady(this.activity, (File) obj);
            case 3:
                return EmployeeStatementActivity.onStatementFileShared(this.activity, (File) obj);
            default:
                return EmployeeStatementActivity.handleExportState(this.activity, (DataState) obj);
        }
    }
}
