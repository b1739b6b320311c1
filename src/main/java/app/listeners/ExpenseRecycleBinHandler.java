/*
 * Wraps two recycle bin callbacks as one-argument functions, returning the static method's own
 * result rather than Unit.
 */
package app.listeners;

import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.ui.ExpenseRecycleBinActivity;

import kotlin.jvm.functions.Function1;

/** Recycle bin callbacks; {@code which} selects restore (0) or state handling. */
public final class ExpenseRecycleBinHandler implements Function1 {

    public final int which;
    public final ExpenseRecycleBinActivity activity;

    public ExpenseRecycleBinHandler(ExpenseRecycleBinActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        // 0 expects an ExpenseEntryItem to restore. Any other value expects a DataState.
        switch (which) {
            case 0:
                return ExpenseRecycleBinActivity.onItemRestore(activity, (ExpenseEntryItem) p);

            default:
                return ExpenseRecycleBinActivity.onStateChanged(activity, (DataState) p);

        }
    }
}
