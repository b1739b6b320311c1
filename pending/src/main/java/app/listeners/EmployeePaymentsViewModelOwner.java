package app.listeners;

import com.my.carocushion.ui.EmployeePaymentsActivity;

import b8.a_2;

/**
 * Supplies one view-model dependency of EmployeePaymentsActivity.
 */
public final class EmployeePaymentsViewModelOwner implements a_2 {
    public final int kind;

    public final EmployeePaymentsActivity activity;

    public EmployeePaymentsViewModelOwner(EmployeePaymentsActivity employeePaymentsActivity, int kind) {
        this.kind = kind;
        this.activity = employeePaymentsActivity;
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
