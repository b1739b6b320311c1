/*
 * Adapts four payments screen callbacks to a one-argument function. Each call casts its argument
 * to DataState, hands it with the captured activity to the chosen static handler, and returns
 * Unit.
 */
package app.listeners;

import kotlin.Unit;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeePaymentsActivity;

import kotlin.jvm.functions.Function1;

/** Forwards data states to the payments screen; {@code which} selects the handler. */
public final class EmployeePaymentsStateHandler implements Function1 {

    public final int which;
    public final EmployeePaymentsActivity activity;

    public EmployeePaymentsStateHandler(EmployeePaymentsActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        // 0 handles the statement, 1 a saved payment and 2 a deleted payment; any other value goes
        // to the preview handler. A non-DataState argument throws ClassCastException.
        switch (which) {
            case 0:
                EmployeePaymentsActivity.onStatementLoaded(activity, (DataState) p);
                return Unit.INSTANCE;

            case 1:
                EmployeePaymentsActivity.onPaymentSaved(activity, (DataState) p);
                return Unit.INSTANCE;

            case 2:
                EmployeePaymentsActivity.onPaymentDeleted(activity, (DataState) p);
                return Unit.INSTANCE;

            default:
                EmployeePaymentsActivity.onPaymentPreviewLoaded(activity, (DataState) p);
                return Unit.INSTANCE;

        }
    }
}
