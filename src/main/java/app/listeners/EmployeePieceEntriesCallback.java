/*
 * Wraps six static callbacks of the piece entries activity as one Kotlin single-argument function
 * and returns whatever the chosen callback returns. Codes 0 and 1 and the default take a day
 * entry, to open its detail, edit it or confirm its deletion. Codes 2, 3 and 4 take a data state
 * for loading, deletion and edit-save results.
 */
package app.listeners;

import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.EmployeePieceDayEntry;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import kotlin.jvm.functions.Function1;

public final class EmployeePieceEntriesCallback implements Function1 {
    // Selects which callback this shared instance dispatches to.
    public final int type;
    public final EmployeePieceEntriesActivity activity;

    public EmployeePieceEntriesCallback(EmployeePieceEntriesActivity employeePieceEntriesActivity, int i) {
        this.type = i;
        this.activity = employeePieceEntriesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        EmployeePieceEntriesActivity employeePieceEntriesActivity = this.activity;
        // Each cast follows its branch, so a data state sent to an entry code, or the reverse,
        // throws ClassCastException. Codes below 0 or above 4 all confirm deletion.
        switch (i) {
            case 0:
                return EmployeePieceEntriesActivity.openDetailFromList(employeePieceEntriesActivity, (EmployeePieceDayEntry) obj);
            case 1:
                return EmployeePieceEntriesActivity.openEditFromList(employeePieceEntriesActivity, (EmployeePieceDayEntry) obj);
            case 2:
                return EmployeePieceEntriesActivity.onEntriesState(employeePieceEntriesActivity, (DataState) obj);
            case 3:
                return EmployeePieceEntriesActivity.onDeleteState(employeePieceEntriesActivity, (DataState) obj);
            case 4:
                return EmployeePieceEntriesActivity.onEditSaveState(employeePieceEntriesActivity, (DataState) obj);
            default:
                return EmployeePieceEntriesActivity.confirmDeleteEntry(employeePieceEntriesActivity, (EmployeePieceDayEntry) obj);
        }
    }
}
