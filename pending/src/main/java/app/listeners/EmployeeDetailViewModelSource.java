package app.listeners;

import com.my.carocushion.ui.EmployeeDetailActivity;

/**
 * Supplies the activity's ViewModel pieces lazily: kind 0 the factory, 1 the store, anything else
 * the creation extras.
 */
public final class EmployeeDetailViewModelSource implements b8.a_2 {
    public final int kind;

    public final EmployeeDetailActivity activity;

    public EmployeeDetailViewModelSource(EmployeeDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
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
