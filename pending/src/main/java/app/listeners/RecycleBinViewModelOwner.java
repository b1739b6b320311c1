package app.listeners;

import com.my.carocushion.ui.EmployeeRecycleBinActivity;

import b8.a_2;

/**
 * Supplies one view-model dependency of EmployeeRecycleBinActivity.
 */
public final class RecycleBinViewModelOwner implements a_2 {
    public final int kind;

    public final EmployeeRecycleBinActivity activity;

    public RecycleBinViewModelOwner(EmployeeRecycleBinActivity employeeRecycleBinActivity, int kind) {
        this.kind = kind;
        this.activity = employeeRecycleBinActivity;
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
