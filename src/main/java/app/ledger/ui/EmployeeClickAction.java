/*
 * A no-argument callback that passes one employee to one of the adapter's two handlers, chosen by
 * an action code fixed at construction.
 */
package app.ledger.ui;

import com.my.carocushion.data.response.EmployeeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmployeeClickAction implements Function0 {
    public final int action;

    public final EmployeeListAdapter adapter;

    public final EmployeeItem employee;

    public EmployeeClickAction(EmployeeListAdapter employeeListAdapter, EmployeeItem employeeItem, int i8) {
        this.action = i8;
        this.adapter = employeeListAdapter;
        this.employee = employeeItem;
    }

    @Override
    public final Object invoke() {
        // Code 0 calls onPay; any other code, not only 1, calls onDelete.
        switch (this.action) {
            case 0: {
                EmployeeItem employee = this.employee;
                this.adapter.onPay.invoke(employee);
                break;
            }
            default: {
                EmployeeItem employee = this.employee;
                this.adapter.onDelete.invoke(employee);
                break;
            }
        }
        // Returns Unit because Function0 must yield a value for Kotlin callers.
        return Unit.INSTANCE;
    }
}
