/*
 * Returns one of the activity's view-model pieces each time invoke is called, chosen by kind. Kind
 * 0 gives the default factory, kind 1 the view-model store, and any other value the default
 * creation extras. Each value is read from the activity at call time, not at construction.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import kotlin.jvm.functions.Function0;

public final class AbsentManagementViewModelOwner implements Function0 {
    public final int kind;

    public final EmployeeAbsentManagementActivity activity;

    public AbsentManagementViewModelOwner(EmployeeAbsentManagementActivity employeeAbsentManagementActivity, int kind) {
        this.kind = kind;
        this.activity = employeeAbsentManagementActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
