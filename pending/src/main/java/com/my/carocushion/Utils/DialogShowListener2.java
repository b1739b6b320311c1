/*
 * Sends a dialog's show event to one screen's static handler, picked by the action number fixed
 * when the listener is built. Each arm passes the stored BottomSheetDialog and the DialogInterface
 * that fired, then returns at once. Exactly one handler runs per show. An action with no matching
 * arm lets the show pass without any handler.
 */
package com.my.carocushion.Utils;

import android.content.DialogInterface;

import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.PieceRateCatalogActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/DialogShowListener2.java) leaves out; the rest of this class stands there.
    public final BottomSheetDialog dialog;
    /**
     * The number only has meaning inside this switch: 5 here reaches the employee detail screen,
     * while kind 5 in DismissDispatcher reaches the piece entries screen.
     */
    public final int action;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Every arm returns, so no arm falls into the next; values such as 8, 10, 11 or 14 match
        // nothing and do nothing.
        switch (action) {
            case 1:
                // Arms from here on do nothing themselves; the named screen receives both the
                // dialog and the interface that was shown.
                DisplayImageActivity.onImageDialogShown(dialog, dialogInterface);
                return;
            case 2:
                EmployeeAbsentManagementActivity.onAbsentSheetShown(dialog, dialogInterface);
                return;
            case 3:
                // Actions 3, 4 and 5 all reach the employee detail screen, each through a
                // different handler, so the number alone decides which of its sheets is being
                // handled.
                EmployeeDetailActivity.expandSheetOnShow(dialog, dialogInterface);
                return;
            case 4:
                EmployeeDetailActivity.onMonthlyGenerateSheetDismiss(dialog, dialogInterface);
                return;
            case 5:
                EmployeeDetailActivity.onOtListSheetDismissed(dialog, dialogInterface);
                return;
            case 6:
                EmployeePaymentsActivity.onPaymentSheetShown(dialog, dialogInterface);
                return;
            case 7:
                EmployeePaymentsActivity.onPaymentDialogShown(dialog, dialogInterface);
                return;
            case 9:
                PieceRateCatalogActivity.onFormDialogShow(dialog, dialogInterface);
                return;
            case 12:
                RetailerListActivity.onFormSheetShown(dialog, dialogInterface);
                return;
            case 13:
                SaleListActivity.expandBillSheet(dialog, dialogInterface);
                return;
            case 15:
                CarModelsFragment.onCarModelSheetShown(dialog, dialogInterface);
                return;
            case 16:
                CarModelsFragment.onChildAlertShow(dialog, dialogInterface);
                return;
            case 17:
                SeatCoversFragment.onSeatCoverSheetShown(dialog, dialogInterface);
                return;
            case 18:
                SeatCoversFragment.onSeatCoverDialogShown(dialog, dialogInterface);
                return;
        }
    }
}
