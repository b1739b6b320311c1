/*
 * Handles a click by closing an AlertDialog or passing it on, according to an integer action code
 * fixed at construction. Codes 2, 3, 7, 8, 9 and 10 pass the dialog and the clicked view to a
 * static method on an activity class. Every other code, listed or not, only dismisses the dialog.
 * Both fields are set once in the constructor and never change.
 */
package com.my.carocushion.Utils;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.EmployeeRecycleBinActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseRecycleBinActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Dialog the listener acts on; the same instance is handed to the delegate methods together
     * with the clicked view.
     */
    public final AlertDialog dialog;
    public final int action;

    public ActionClickListener(
            AlertDialog dialog,
            int action
    ) {
        this.action = action;
        this.dialog = dialog;
    }

    // Dispatches the click to the screen-specific handler selected by action.
    @Override
    public void onClick(View v) {

        // Dispatch is by exact value, and each case ends in break. For example, action 9 calls
        // MainActivity.onDialogCancelClick(dialog, v) and does not dismiss here. Action 1 has no
        // case, so it reaches default and is dismissed just as 0 or 4 is. Whether a delegated path
        // closes the dialog is up to the called method.
        switch (action) {

            case 0:
                dialog.dismiss();
                break;

            case 2:
                EmployeeListActivity.onDeleteCancelClicked(
                        dialog,
                        v
                );
                break;

            case 3:
                EmployeePaymentsActivity.onDialogCancelClick(
                        dialog,
                        v
                );
                break;

            case 4:
                dialog.dismiss();
                break;

            case 5:
                dialog.dismiss();
                break;

            case 6:
                dialog.dismiss();
                break;

            case 7:
                ExpenseRecycleBinActivity.dismissLearnMoreDialog(
                        dialog,
                        v
                );
                break;

            case 8:
                ExpenseRecycleBinActivity.dismissRestoreDialog(
                        dialog,
                        v
                );
                break;

            case 9:
                MainActivity.onDialogCancelClick(
                        dialog,
                        v
                );
                break;

            case 10:
                MainActivity.onDialogCloseClick(
                        dialog,
                        v
                );
                break;

            case 11:
                dialog.dismiss();
                break;

            case 12:
                dialog.dismiss();
                break;

            case 13:
                dialog.dismiss();
                break;

            case 14:
                dialog.dismiss();
                break;

            case 15:
                dialog.dismiss();
                break;

            case 16:
                dialog.dismiss();
                break;

            case 17:
                dialog.dismiss();
                break;

            // Any code without its own case, including negative codes, is handled by dismissing
            // the dialog.
            default:
                dialog.dismiss();
                break;
        }
    }
}
