/*
 * One-argument callback for the leaves screen that passes a DataState to a static handler on the
 * activity chosen by kind: 0 the leaves list, 1 the save result, and any other kind the delete
 * result.
 */
package app.listeners;

import kotlin.Unit;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeeLeavesActivity;

import kotlin.jvm.functions.Function1;

public final class EmployeeLeavesFunction implements Function1 {
    public final int kind;
    public final EmployeeLeavesActivity activity;

    public EmployeeLeavesFunction(EmployeeLeavesActivity employeeLeavesActivity, int i10) {
        this.kind = i10;
        this.activity = employeeLeavesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EmployeeLeavesActivity.handleLeavesState(this.activity, (DataState) obj);
                return Unit.INSTANCE;
            case 1:
                EmployeeLeavesActivity.handleSaveLeaveState(this.activity, (DataState) obj);
                return Unit.INSTANCE;
            default:
                EmployeeLeavesActivity.handleDeleteLeaveState(this.activity, (DataState) obj);
                return Unit.INSTANCE;
        }
    }
}
