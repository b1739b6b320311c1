/*
 * Runs the clean-up for a closed dialog, picked by kind, against the owning object held in target.
 * Some kinds hand the owner and the dismissed interface to a screen's static method. Others reset
 * the owner's fields in place, so that the next open starts from a fresh state. target is cast to
 * the type its kind expects, so kind and target must be given as a matching pair or the dismiss
 * throws ClassCastException.
 */
package com.my.carocushion.Utils;

import android.content.DialogInterface;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;

import app.listeners.RetailerFormDialog;
import app.listeners.SaleFormController;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/DismissDispatcher.java) leaves out; the rest of this class stands there.
    public final int kind;
    /**
     * Untyped owner whose real type follows from kind; for example, kind 12 needs a
     * SaleFormController and kind 13 a SaleListActivity.
     */
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A kind without a case does nothing; nothing follows the switch, so break here acts as a
        // return.
        switch (this.kind) {
            case 5:
                EmployeePieceEntriesActivity.clearDetailSheet((EmployeePieceEntriesActivity) this.target, dialogInterface);
                break;
            case 9:
                RetailerFormDialog retailerFormDialog = (RetailerFormDialog) this.target;
                retailerFormDialog.dialog = null;
                // The binding is kept while the form is initialized; only the dialog reference is
                // always cleared.
                if (!retailerFormDialog.initialized) {
                    retailerFormDialog.binding = null;
                }
                break;
            case 12:
                SaleFormController saleFormController = (SaleFormController) this.target;
                // The ready, submitting and loading flags are all cleared, so a reopened form does
                // not act as if a save or retailer load were still running.
                saleFormController.formReady = false;
                saleFormController.submitting = false;
                saleFormController.loadingRetailers = false;
                // The progress dialog is closed before its owner's references are cleared, so a
                // pending save cannot leave it on screen.
                AppUtils.hideLoader(saleFormController.activity, saleFormController.progressDialog);
                saleFormController.dialog = null;
                saleFormController.binding = null;
                // Product lines are emptied so a reopened form starts with none.
                saleFormController.productLines.clear();
                break;
            case 13:
                SaleListActivity.clearBillDetailReference((SaleListActivity) this.target, dialogInterface);
                break;
            case 14:
                SeatCoverMasterListActivity.onFormDismissed((SeatCoverMasterListActivity) this.target, dialogInterface);
                break;
        }
    }
}
