/*
 * Function1 adapter that sends an ExpensePdfReportJob to the report activity's open, share or
 * delete handler, chosen by action: 0 opens and 1 shares. invoke casts its argument to
 * ExpensePdfReportJob and returns whatever the chosen static handler returns.
 */
package app.listeners;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.ui.ExpenseGenerateReportActivity;
import kotlin.jvm.functions.Function1;

public final class ExpenseReportJobHandler implements Function1 {
    public final int action;
    public final ExpenseGenerateReportActivity activity;

    public ExpenseReportJobHandler(ExpenseGenerateReportActivity expenseGenerateReportActivity, int action) {
        this.action = action;
        this.activity = expenseGenerateReportActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return ExpenseGenerateReportActivity.onReportJobOpen(this.activity, (ExpensePdfReportJob) obj);
            case 1:
                return ExpenseGenerateReportActivity.onReportJobShare(this.activity, (ExpensePdfReportJob) obj);
            // Every code besides 0 and 1, negatives included, deletes the job.
            default:
                return ExpenseGenerateReportActivity.onReportJobDelete(this.activity, (ExpensePdfReportJob) obj);
        }
    }
}
