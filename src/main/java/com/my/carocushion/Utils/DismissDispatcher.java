/*
 * Routes a dialog's dismissal to one of many owners chosen by an integer kind. The constructor
 * pairs a kind with a target, and onDismiss casts the target to the type that kind expects. A kind
 * paired with the wrong target type throws ClassCastException only when the dialog closes. Some
 * kinds call the owner's own dismissal handler, while others reset the owner's fields directly so
 * the next open starts from a clean state.
 */
package com.my.carocushion.Utils;

import android.content.DialogInterface;
import android.view.View;

import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.PieceRateCatalogActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;

import app.listeners.ExpenseDetailDialog;
import app.listeners.ExpenseFormDialog;
import app.listeners.ExpenseUserCashFormatter;
import app.listeners.RetailerFormDialog;
import app.listeners.SaleEntryPresenter;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    /**
     * Selects the switch branch, and therefore the type target is cast to.
     */
    public final int kind;
    public final Object target;

    public DismissDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            // Kind 0 pairs with AlertDialogHelper; lowering isShowing lets the next animated alert
            // show.
            case 0:
                ((AlertDialogHelper) this.target).isShowing = false;
                break;
            case 1:
                // Kind 1 takes a View and stops its dots animation when the dialog goes away.
                AppUtils.stopDotsAnimation((View) this.target);
                break;
            case 2:
                EmployeeLeavesActivity.onSheetDismissed((EmployeeLeavesActivity) this.target, dialogInterface);
                break;
            case 3:
                EmployeeListActivity.onFormDismissed((EmployeeListActivity) this.target, dialogInterface);
                break;
            case 4:
                EmployeePaymentsActivity.onPaymentSheetDismissed((EmployeePaymentsActivity) this.target, dialogInterface);
                break;
            case 6:
                ExpenseDetailDialog expenseDetailController = (ExpenseDetailDialog) this.target;
                // Drops the dialog reference so the dismissed views are not held.
                expenseDetailController.dialog = null;
                break;
            case 7:
                // Clears the open flag, both usage flags, the dialog and the binding, and resets
                // the category selection to -1, so a reopened form rebuilds from nothing.
                ExpenseFormDialog expenseFormDialog = (ExpenseFormDialog) this.target;
                expenseFormDialog.formOpen = false;
                expenseFormDialog.usedByLoadRequested = false;
                expenseFormDialog.usedByListEmpty = false;
                expenseFormDialog.dialog = null;
                expenseFormDialog.binding = null;
                expenseFormDialog.selectedCategoryIndex = -1;
                break;
            case 8:
                PieceRateCatalogActivity.onFormSheetDismiss((PieceRateCatalogActivity) this.target, dialogInterface);
                break;
            case 9:
                RetailerFormDialog retailerFormDialog = (RetailerFormDialog) this.target;
                // The dialog reference is cleared on every dismissal.
                retailerFormDialog.dialog = null;
                // The binding is kept while the form is saving; only the dialog reference is
                // always cleared.
                if (!retailerFormDialog.isSaving) {
                    retailerFormDialog.binding = null;
                }
                break;
            case 10:
                ((RetailerListActivity) this.target).onFormSheetDismissed(dialogInterface);
                break;
            case 11:
                ((RetailerPaymentsActivity) this.target).onPaymentDialogDismissed(dialogInterface);
                break;
            case 12:
                // Clears the ready, submitting and loading flags, hides any loader still showing,
                // drops the dialog and binding, and empties productLines so a reopened sale form
                // starts with no product lines.
                SaleEntryPresenter saleFormController = (SaleEntryPresenter) this.target;
                saleFormController.formReady = false;
                saleFormController.submitting = false;
                saleFormController.loadingRetailers = false;
                AppUtils.hideLoader(saleFormController.activity, saleFormController.progressDialog);
                saleFormController.dialog = null;
                saleFormController.binding = null;
                saleFormController.productLines.clear();
                break;
            // Every kind without its own case, including any unused number, lands here and casts
            // target to ExpenseUserCashFormatter.
            default:
                ((ExpenseUserCashFormatter) this.target).formatter = null;
                break;
        }
    }
}
