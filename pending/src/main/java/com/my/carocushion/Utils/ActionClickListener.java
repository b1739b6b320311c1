/*
 * Sends a click to one of several static screen handlers, picked by the integer action, and passes
 * along the stored AlertDialog and the clicked view. onClick holds all the logic: each case
 * forwards to a handler on a screen class. The switch has no default branch, so an action without
 * a case does nothing.
 */
package com.my.carocushion.Utils;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.ExpenseRecycleBinActivity;
import com.my.carocushion.ui.MainActivity;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/ActionClickListener.java) leaves out; the rest of this class stands there.
    public final AlertDialog dialog;
    /**
     * Picks the case in onClick. Only 1 to 3 and 7 to 10 have cases; any other value makes the
     * click a no-op.
     */
    public final int action;

    @Override
    public void onClick(View v) {
        // Each case ends with break, so exactly one handler runs per click.
        switch (action) {

            case 1:
                // Each handler is a static method that receives the dialog and the clicked view,
                // so nothing here holds a reference to the activity.
                EmployeeDetailActivity.onRecycleRestoreRequiredClick(
                        dialog,
                        v
                );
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

        }
    }
}
