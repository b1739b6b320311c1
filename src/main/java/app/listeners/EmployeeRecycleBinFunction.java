/*
 * Wraps three one-argument callbacks for EmployeeRecycleBinActivity behind Function1. Kinds 0 and
 * 1 take an EmployeeItem for the item-click and restore handlers, and other kinds take a DataState
 * for the state handler.
 */
package app.listeners;

import kotlin.Unit;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.EmployeeItem;
import com.my.carocushion.ui.EmployeeRecycleBinActivity;
import kotlin.jvm.functions.Function1;

/** Single-argument callbacks bound to EmployeeRecycleBinActivity. */
public final class EmployeeRecycleBinFunction implements Function1 {

    public final int kind;
    public final EmployeeRecycleBinActivity activity;

    public EmployeeRecycleBinFunction(EmployeeRecycleBinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // Every branch returns Unit.INSTANCE, as Kotlin callers of a Unit-returning lambda expect;
        // a value of the wrong type throws ClassCastException at its cast.
        switch (kind) {
            case 0:
                EmployeeRecycleBinActivity.onItemClicked(activity, (EmployeeItem) value);
                return Unit.INSTANCE;
            case 1:
                EmployeeRecycleBinActivity.onRestoreClicked(activity, (EmployeeItem) value);
                return Unit.INSTANCE;
            default:
                EmployeeRecycleBinActivity.onStateChanged(activity, (DataState) value);
                return Unit.INSTANCE;
        }
    }
}
