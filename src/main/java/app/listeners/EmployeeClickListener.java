/*
 * Click listener that shares one EmployeePieceEarningBinding across two screens: kind 0 runs
 * EmployeeDetailActivity's cancel handler and any other kind runs EmployeePieceEntriesActivity's
 * show-catalog handler, each given the binding and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import app.binding.EmployeePieceEarningBinding;

public final class EmployeeClickListener implements View.OnClickListener {
    public final int kind;
    public final EmployeePieceEarningBinding result2;

    public EmployeeClickListener(EmployeePieceEarningBinding employeePieceEarningBinding, int kind) {
        this.kind = kind;
        this.result2 = employeePieceEarningBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmployeeDetailActivity.onCatalogPieceEarningCancelClick(this.result2, view);
                return;
            // Every nonzero kind, negatives included, takes this branch.
            default:
                EmployeePieceEntriesActivity.showCatalogOnClick(this.result2, view);
                return;
        }
    }
}
