/*
 * Adapts one-argument Kotlin callbacks to EmployeeListActivity handlers that return nothing, and
 * returns Unit.INSTANCE itself so the Function1 contract holds. Kinds 0 to 2 receive a DataState
 * result from loading, saving or deleting, and every other kind receives an EmployeeItem.
 */
package app.listeners;

import kotlin.Unit;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.EmployeeItem;
import com.my.carocushion.ui.EmployeeListActivity;

import kotlin.jvm.functions.Function1;

public final class EmployeeListCallback2 implements Function1 {
    public final int kind;
    public final EmployeeListActivity activity;

    public EmployeeListCallback2(EmployeeListActivity employeeListActivity, int i) {
        this.kind = i;
        this.activity = employeeListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type for a kind fails with ClassCastException before the handler runs.
        switch (this.kind) {
            case 0:
                EmployeeListActivity.onEmployeesLoaded(this.activity, (DataState) obj);
                return Unit.INSTANCE;
            case 1:
                EmployeeListActivity.onFormSaveResult(this.activity, (DataState) obj);
                return Unit.INSTANCE;
            case 2:
                EmployeeListActivity.onEmployeeDeleteResult(this.activity, (DataState) obj);
                return Unit.INSTANCE;
            case 3:
                EmployeeListActivity.onEmployeeOpened(this.activity, (EmployeeItem) obj);
                return Unit.INSTANCE;
            case 4:
                EmployeeListActivity.onEmployeeClicked(this.activity, (EmployeeItem) obj);
                return Unit.INSTANCE;
            // Kind 5 and every code not listed above request deletion of the given item.
            default:
                EmployeeListActivity.onDeleteItemRequested(this.activity, (EmployeeItem) obj);
                return Unit.INSTANCE;
        }
    }
}
