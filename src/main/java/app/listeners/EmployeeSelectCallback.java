/*
 * Adapts one-argument callbacks for the absence-management screen, sending the argument to one of
 * four static handlers by kind. Kinds 0 and 1 expect an EmployeeCompanyLeaveRow, and kind 2 and
 * any other value expect a DataState. Because each argument is cast without a check, pairing a
 * kind with the wrong value type throws ClassCastException. Every path returns Unit.INSTANCE, the
 * result Kotlin callers expect from a callback that produces nothing.
 */
package app.listeners;

import kotlin.Unit;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import kotlin.jvm.functions.Function1;

public final class EmployeeSelectCallback implements EmployeeAbsentCallbacks {
    public final int kind;

    public final EmployeeAbsentManagementActivity activity;

    public EmployeeSelectCallback(EmployeeAbsentManagementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        EmployeeAbsentManagementActivity employeeAbsentManagementActivity = activity;
        switch (kind) {
            case 0:
                EmployeeAbsentManagementActivity.onCreate$lambda$16(employeeAbsentManagementActivity, (EmployeeCompanyLeaveRow) obj);
                return Unit.INSTANCE;
            case 1:
                EmployeeAbsentManagementActivity.onCreate$lambda$21$lambda$20(employeeAbsentManagementActivity, (EmployeeCompanyLeaveRow) obj);
                return Unit.INSTANCE;
            case 2:
                EmployeeAbsentManagementActivity.onCreate$lambda$40(employeeAbsentManagementActivity, (DataState) obj);
                return Unit.INSTANCE;
            // Every kind above 2, and any negative kind, ends up here.
            default:
                EmployeeAbsentManagementActivity.onCreate$lambda$49(employeeAbsentManagementActivity, (DataState) obj);
                return Unit.INSTANCE;
        }
    }
}
