/*
 * Click listener that forwards a tapped View to one of three EmployeeLeavesActivity handlers,
 * chosen by kind at construction: 0 calls onAddLeaveClick, 1 calls onFilterClick, and any other
 * value calls onBackClick.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeLeavesActivity;

public final class EmployeeLeavesClickListener implements View.OnClickListener {

    // Selects which activity callback this listener forwards to.
    public final int kind;
    public final EmployeeLeavesActivity activity;

    public EmployeeLeavesClickListener(EmployeeLeavesActivity employeeLeavesActivity, int i) {
        this.kind = i;
        this.activity = employeeLeavesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmployeeLeavesActivity.onAddLeaveClick(this.activity, view);
                return;
            case 1:
                EmployeeLeavesActivity.onFilterClick(this.activity, view);
                return;
            // Kinds outside 0 and 1, whether negative or larger, all fall through to onBackClick.
            default:
                EmployeeLeavesActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
