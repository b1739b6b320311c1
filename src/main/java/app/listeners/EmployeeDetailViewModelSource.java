/*
 * Supplies, by kind, one of the three values that view-model lookup takes from the employee detail
 * screen: 0 the default provider factory, 1 the ViewModelStore, and any other value the default
 * creation extras. Each value is read from the activity when invoke is called, not when the
 * instance is constructed.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeDetailActivity;
import kotlin.jvm.functions.Function0;

public final class EmployeeDetailViewModelSource implements Function0 {
    public final int kind;

    public final EmployeeDetailActivity activity;

    public EmployeeDetailViewModelSource(EmployeeDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        EmployeeDetailActivity employeeDetailActivity = activity;
        switch (kind) {
            case 0:
                return employeeDetailActivity.getDefaultViewModelProviderFactory();
            case 1:
                return employeeDetailActivity.getViewModelStore();
            default:
                return employeeDetailActivity.getDefaultViewModelCreationExtras();
        }
    }
}
