/*
 * Runs when a bottom sheet dialog is shown. It passes the sheet, an activity, the sheet's binding
 * and the shown dialog interface to a static handler chosen by mode. Modes 0 and 1 expect an
 * EmployeeDetailActivity, with a piece-generate binding or a piece-earning binding respectively.
 * Any other mode expects an EmployeePieceEntriesActivity with a piece-earning binding. The
 * activity and data fields are stored as general types, so a mismatched pair of mode and arguments
 * fails with a ClassCastException only when the sheet is shown.
 */
package app.listeners;

import android.content.DialogInterface;

import app.binding.EmployeePieceEarningBinding;
import app.binding.PieceGenerateSheetBinding;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EmployeeDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    /**
     * This is the sheet the listener is built for. Every branch passes it unchanged to the
     * handler, alongside the dialog interface it receives.
     */
    public final BottomSheetDialog owner;
    public final BaseActivity activity;
    public final Object dialogData;

    public EmployeeDialogShowListener(BottomSheetDialog dialog, BaseActivity baseActivity, Object obj, int mode) {
        this.mode = mode;
        this.owner = dialog;
        this.activity = baseActivity;
        this.dialogData = obj;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                BottomSheetDialog dialog = this.owner;
                EmployeeDetailActivity employeeDetailActivity = (EmployeeDetailActivity) this.activity;
                EmployeeDetailActivity.onPieceGenerateSheetDismiss(dialog, employeeDetailActivity, (PieceGenerateSheetBinding) this.dialogData, dialogInterface);
                return;
            case 1:
                BottomSheetDialog dialog2 = this.owner;
                EmployeeDetailActivity employeeDetailActivity2 = (EmployeeDetailActivity) this.activity;
                EmployeeDetailActivity.onCatalogPieceSheetDismiss(dialog2, employeeDetailActivity2, (EmployeePieceEarningBinding) this.dialogData, dialogInterface);
                return;
            default:
                BottomSheetDialog dialog3 = this.owner;
                EmployeePieceEntriesActivity employeePieceEntriesActivity = (EmployeePieceEntriesActivity) this.activity;
                EmployeePieceEntriesActivity.onEditSheetShow(dialog3, employeePieceEntriesActivity, (EmployeePieceEarningBinding) this.dialogData, dialogInterface);
                return;
        }
    }
}
