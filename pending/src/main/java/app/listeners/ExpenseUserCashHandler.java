/*
 * Wraps three ExpenseUserCashActivity handlers as one Kotlin single-argument function. The kind
 * fixed at construction chooses the target, and the activity's return value is handed back
 * unchanged.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import com.my.carocushion.Utils.DateRange;
import com.my.carocushion.data.response.ExpenseUserCashRow;
import com.my.carocushion.ui.ExpenseUserCashActivity;

public final class ExpenseUserCashHandler implements Function1 {

    // Selects which activity callback this handler forwards to.
    public final int kind;
    public final ExpenseUserCashActivity activity;

    public ExpenseUserCashHandler(ExpenseUserCashActivity expenseUserCashActivity, int i) {
        this.kind = i;
        this.activity = expenseUserCashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a DateRange; any other argument type throws ClassCastException at
                // the cast.
                return ExpenseUserCashActivity.onDateRangeSelected(this.activity, (DateRange) obj);
            case 1:
                return ExpenseUserCashActivity.onRowClick(this.activity, (ExpenseUserCashRow) obj);
            // Any kind other than 0 or 1, negatives included, lands here and treats the argument
            // as a row for onRowLongClick.
            default:
                return ExpenseUserCashActivity.onRowLongClick(this.activity, (ExpenseUserCashRow) obj);
        }
    }
}
