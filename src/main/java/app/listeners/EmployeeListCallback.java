/*
 * Feeds a time string picked in EmployeeListActivity back to a static handler, together with the
 * activity and the EmployeeFormBinding held in viewModel. $id 0 routes to onCheckInTimePicked, and
 * any other value to onDutyEndTimePicked. invoke returns Unit.INSTANCE in both branches, as a
 * Unit-returning Kotlin Function1 must.
 */
package app.listeners;

import kotlin.Unit;
import app.binding.EmployeeFormBinding;

import com.my.carocushion.ui.EmployeeListActivity;
import kotlin.jvm.functions.Function1;

public final class EmployeeListCallback implements Function1 {
    public final /* synthetic */ int $id;
    public final EmployeeListActivity activity;
    public final EmployeeFormBinding viewModel;

    /**
     * The argument order differs from the field order and from the handlers, which take viewModel
     * first.
     */
    public /* synthetic */ EmployeeListCallback(int id, EmployeeListActivity employeeListActivity, EmployeeFormBinding employeeFormBinding) {
        this.$id = id;
        this.viewModel = employeeFormBinding;
        this.activity = employeeListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                EmployeeListActivity.onCheckInTimePicked(this.viewModel, this.activity, (String) obj);
                return Unit.INSTANCE;
            default:
                EmployeeListActivity.onDutyEndTimePicked(this.viewModel, this.activity, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
