/*
 * Show listener that, when a dialog appears, hands it to EmployeePieceEntriesActivity's
 * delete-sheet callback; it holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;

public final class EmployeePieceEntriesShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        EmployeePieceEntriesActivity.onDeleteSheetShown(dialog);
    }
}
