/*
 * Routes clicks on a piece-earning row to one of six EmployeeDetailActivity handlers, picked by
 * the kind code. Each handler receives the activity, that row's binding and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;

import app.binding.EmployeePieceEarningBinding;

public final class EmployeeDetailItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final EmployeeDetailActivity activity;
    /**
     * The piece-earning binding captured at construction and never replaced. Every branch passes
     * this same binding, whichever view was clicked.
     */
    public final EmployeePieceEarningBinding item;

    public EmployeeDetailItemClickListener2(EmployeeDetailActivity employeeDetailActivity, EmployeePieceEarningBinding employeePieceEarningBinding, int i) {
        this.kind = i;
        this.activity = employeeDetailActivity;
        this.item = employeePieceEarningBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmployeeDetailActivity.onCatalogPieceEarningConfirmClick2(this.activity, this.item, view);
                return;
            case 1:
                EmployeeDetailActivity.onCatalogPieceEarningConfirmClick(this.activity, this.item, view);
                return;
            case 2:
                EmployeeDetailActivity.onCatalogPieceEarningSheetClick(this.activity, this.item, view);
                return;
            case 3:
                EmployeeDetailActivity.onCatalogPieceEarningRowClick(this.activity, this.item, view);
                return;
            case 4:
                EmployeeDetailActivity.onCatalogPieceEarningClick2(this.activity, this.item, view);
                return;
            // Kind 5 and any unrecognised code reach the plain piece-earning click handler.
            default:
                EmployeeDetailActivity.onCatalogPieceEarningClick(this.activity, this.item, view);
                return;
        }
    }
}
