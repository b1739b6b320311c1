package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.EmployeeItem;

/**
 * Click handler for an employee row. Kind 0 (the row's restore button) calls onRestore and any
 * other value calls onItemClick, each with the captured employee.
 */
public final class EmployeeClickListener implements View.OnClickListener {

    public final EmployeeRecycleAdapter owner;
    public final EmployeeItem employee;
    public final int kind;

    public EmployeeClickListener(EmployeeRecycleAdapter employeeActions, EmployeeItem employeeItem, int i) {
        this.kind = i;
        this.owner = employeeActions;
        this.employee = employeeItem;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.owner.onRestore.invoke(this.employee);
                return;
            default:
                this.owner.onItemClick.invoke(this.employee);
                return;
        }
    }
}
