/*
 * Sends a click on a bottom sheet control to a static handler on one of the employee screens,
 * picked by the integer kind, and passes the stored BottomSheetDialog and the clicked view. Each
 * case returns right after its call, so exactly one handler runs. Kinds without a case, such as 0,
 * 1, 20 or 21, make the click do nothing.
 */
package com.my.carocushion.Utils;

import android.view.View;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener2 implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/DialogClickListener2.java) leaves out; the rest of this class stands there.
    public final BottomSheetDialog dialog;
    /**
     * Picks the handler in onClick; only 2 to 19 and 22 to 24 have cases.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // There is no default branch, so an unmatched kind falls through the switch and returns
        // silently.
        switch (kind) {
            case 2:
                // Arms from here forward the dialog and the clicked view to the named screen,
                // which decides whether to dismiss.
                EmployeeAbsentManagementActivity.onSheetCancelClick(dialog, view);
                return;
            case 3:
                EmployeeAbsentManagementActivity.onSheetCloseClick(dialog, view);
                return;
            case 4:
                EmployeeAbsentManagementActivity.onDialogCloseClick(dialog, view);
                return;
            // Kinds 5 to 17 all target EmployeeDetailActivity. That screen owns most of the sheets
            // routed through this listener.
            case 5:
                EmployeeDetailActivity.onDeleteOtEntryDialogClick(dialog, view);
                return;
            case 6:
                EmployeeDetailActivity.openOvertimeSheetClick(dialog, view);
                return;
            case 7:
                EmployeeDetailActivity.onConfirmSalaryUpdateForLeaveClick(dialog, view);
                return;
            case 8:
                EmployeeDetailActivity.onMonthlyGenerateSheetClick(dialog, view);
                return;
            case 9:
                EmployeeDetailActivity.onConfirmDeleteEarningClick(dialog, view);
                return;
            case 10:
                EmployeeDetailActivity.onAddLeaveCancelClick(dialog, view);
                return;
            case 11:
                EmployeeDetailActivity.onPieceRatesListCloseClick(dialog, view);
                return;
            case 12:
                EmployeeDetailActivity.onInlinePieceRateFormClick(dialog, view);
                return;
            case 13:
                EmployeeDetailActivity.onPieceGenerateSalarySheetClick(dialog, view);
                return;
            case 14:
                EmployeeDetailActivity.onOtListSheetClick(dialog, view);
                return;
            case 15:
                EmployeeDetailActivity.onConfirmDeletePaymentClick(dialog, view);
                return;
            case 16:
                EmployeeDetailActivity.onAddPieceRateSheetClick(dialog, view);
                return;
            case 17:
                EmployeeDetailActivity.onCatalogPieceEarningSheetClick(dialog, view);
                return;
            // Kinds 18 and 19 go to the leaves screen; kinds 22 to 24 go to the piece entries
            // screen.
            case 18:
                EmployeeLeavesActivity.onSheetCancel(dialog, view);
                return;
            case 19:
                EmployeeLeavesActivity.dismissDialog(dialog, view);
                return;
            case 22:
                EmployeePieceEntriesActivity.dismissPieceEntryDetail(dialog, view);
                return;
            case 23:
                EmployeePieceEntriesActivity.dismissEditSheet(dialog, view);
                return;
            case 24:
                EmployeePieceEntriesActivity.dismissDeleteConfirm(dialog, view);
                return;
        }
    }
}
