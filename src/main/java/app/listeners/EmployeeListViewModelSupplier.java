/*
 * Returns one of three view-model lookup objects from the employee list activity, chosen by kind.
 * Kind 0 gives the default factory, 1 the view-model store, and any other value the default
 * creation extras, each read at the time of invoke.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeListActivity;

import kotlin.jvm.functions.Function0;

public final class EmployeeListViewModelSupplier implements Function0 {
    public final int kind;
    public final EmployeeListActivity activity;

    public EmployeeListViewModelSupplier(EmployeeListActivity employeeListActivity, int kind) {
        this.kind = kind;
        this.activity = employeeListActivity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
