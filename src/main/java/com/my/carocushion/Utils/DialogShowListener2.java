/*
 * Runs when a bottom-sheet dialog appears, and for every action except 8 it finds the
 * design_bottom_sheet view and expands it. Some arms also set skipCollapsed, so that a sheet
 * hidden after expanding skips the collapsed state. Action 8 instead passes the dialog and the
 * shown interface to MainActivity.onBottomSheetShown. The action code is fixed per instance, and
 * codes without their own arm take the default, which behaves like 10, 11 and 14.
 */
package com.my.carocushion.Utils;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.my.carocushion.R;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.PieceRateCatalogActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * OnShowListener for bottom-sheet dialogs. Some actions expand the sheet
 * (state 3) directly; the rest forward the dialog and the DialogInterface
 * to the owning screen.
 */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;
    public final int action;

    public DialogShowListener2(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View sheet;
        switch (action) {
            case 0:
                // findViewById can return null when the dialog has no view with that id; the null
                // check then turns the arm into a no-op instead of throwing.
                sheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    // State 3 is passed to setState, the same value used by every expanding arm here.
                    BottomSheetBehavior.from(sheet).setState(3);
                }
                return;
            case 8:
                // This arm expands nothing here; any change to the sheet's state is up to
                // MainActivity.
                MainActivity.onBottomSheetShown(dialog, dialogInterface);
                return;
            case 10:
                sheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                    behavior.setState(3);
                    // Besides expanding, this arm and the default also set the behavior's skipCollapsed flag
                    // to true; arms 0 and 19 leave it unchanged.
                    behavior.setSkipCollapsed(true);
                }
                return;
            case 11:
                // Same effect as arm 10 (expand, then skipCollapsed true), written on one line.
                sheet = dialog.findViewById(R.id.design_bottom_sheet); if (sheet != null) { BottomSheetBehavior.from(sheet).setState(3); BottomSheetBehavior.from(sheet).setSkipCollapsed(true); }
                return;
            case 14:
                sheet = dialog.findViewById(R.id.design_bottom_sheet); if (sheet != null) { BottomSheetBehavior.from(sheet).setState(3); BottomSheetBehavior.from(sheet).setSkipCollapsed(true); }
                return;
            case 19:
                sheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setState(3);
                }
                return;
            // E.g. action 19 expands and leaves skipCollapsed as it was, while action 5 lands here
            // and both expands and sets skipCollapsed to true.
            default:
                sheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);
                }
                return;
        }
    }
}
