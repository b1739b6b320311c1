package app.listeners;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

import b8.a_2;

/**
 * Supplies one view-model dependency of EmployeeAbsentManagementActivity.
 */
public final class AbsentManagementViewModelOwner implements a_2 {
    public final int kind;

    public final EmployeeAbsentManagementActivity activity;

    public AbsentManagementViewModelOwner(EmployeeAbsentManagementActivity employeeAbsentManagementActivity, int kind) {
        this.kind = kind;
        this.activity = employeeAbsentManagementActivity;
    }

    @Override // b8.a_2
    public final Object a() {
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
