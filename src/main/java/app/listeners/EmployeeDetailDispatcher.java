/*
 * A single Function1 serves many EmployeeDetailActivity callbacks. The kind given at construction
 * picks a static handler, the argument is cast to the type that handler takes, and the handler's
 * return value goes back to the caller. Kind 0 expects a clicked View, kinds 1 to 13 a DataState,
 * kind 14 an EmployeePieceRateItem, and kind 15 or any other value an EmployeeOtEntry.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.EmployeeOtEntry;
import com.my.carocushion.data.response.EmployeePieceRateItem;
import com.my.carocushion.ui.EmployeeDetailActivity;
import kotlin.jvm.functions.Function1;

public final class EmployeeDetailDispatcher implements Function1 {
    public final int kind;
    public final EmployeeDetailActivity result2;

    /**
     * The kind must match the callback this object is registered for, because a value of another
     * type fails its cast with ClassCastException when invoke runs.
     */
    public EmployeeDetailDispatcher(EmployeeDetailActivity employeeDetailActivity, int kind) {
        this.kind = kind;
        this.result2 = employeeDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The branches do no work of their own; every state change happens in the activity
            // handlers.
            case 0:
                return EmployeeDetailActivity.onSetupActionClick(this.result2, (View) obj);
            case 1:
                return EmployeeDetailActivity.onDataStateObserved(this.result2, (DataState) obj);
            case 2:
                return EmployeeDetailActivity.handleStateTen(this.result2, (DataState) obj);
            case 3:
                return EmployeeDetailActivity.handleStateFour(this.result2, (DataState) obj);
            case 4:
                return EmployeeDetailActivity.onDataStateChanged(this.result2, (DataState) obj);
            case 5:
                return EmployeeDetailActivity.handleStateOne(this.result2, (DataState) obj);
            case 6:
                return EmployeeDetailActivity.onObserveStates(this.result2, (DataState) obj);
            case 7:
                return EmployeeDetailActivity.handleStateThree(this.result2, (DataState) obj);
            case 8:
                return EmployeeDetailActivity.observeDataState(this.result2, (DataState) obj);
            case 9:
                return EmployeeDetailActivity.handleStateFive(this.result2, (DataState) obj);
            case 10:
                return EmployeeDetailActivity.handleStateSix(this.result2, (DataState) obj);
            case 11:
                return EmployeeDetailActivity.handleStateSeven(this.result2, (DataState) obj);
            case 12:
                return EmployeeDetailActivity.handleStateEight(this.result2, (DataState) obj);
            case 13:
                return EmployeeDetailActivity.handleStateNine(this.result2, (DataState) obj);
            case 14:
                return EmployeeDetailActivity.openPieceRatesListItem(this.result2, (EmployeePieceRateItem) obj);
            case 15:
                return EmployeeDetailActivity.onOtEntryChosen(this.result2, (EmployeeOtEntry) obj);
            // Receives kind 16 and every unmatched value, so it expects the same EmployeeOtEntry
            // type as kind 15.
            default:
                return EmployeeDetailActivity.onOpenOtListSheetEntry(this.result2, (EmployeeOtEntry) obj);
        }
    }
}
