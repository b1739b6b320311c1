/*
 * Click listener for one leave item whose action is fixed by the constructor that built it.
 * Passing the activity first opens the leave sheet for the item. Passing the item first asks the
 * activity to confirm deleting the item by its id.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.EmployeeLeaveItem;
import com.my.carocushion.ui.EmployeeLeavesActivity;

public final class LeaveItemClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the (activity, item) constructor and to 1 by the (item, activity) one. Swapping
     * the argument order at a call site swaps the action.
     */
    public final int kind;
    public final EmployeeLeaveItem item;
    public final EmployeeLeavesActivity activity;

    public LeaveItemClickListener(EmployeeLeaveItem item, EmployeeLeavesActivity activity) {
        this.kind = 1;
        this.item = item;
        this.activity = activity;
    }

    public LeaveItemClickListener(EmployeeLeavesActivity activity, EmployeeLeaveItem item) {
        this.kind = 0;
        this.activity = activity;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.openLeaveSheet(this.item);
                return;
            default:
                Integer id = this.item.getId();
                // A null id makes the click do nothing. Otherwise the Integer is unboxed for
                // confirmDelete.
                if (id != null) {
                    int intValue = id;
                    this.activity.confirmDelete(intValue);
                    return;
                }
                return;
        }
    }
}
