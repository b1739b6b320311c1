/*
 * Routes a click on the expense-report screen to one of nine static handlers on
 * ExpenseGenerateReportActivity, chosen by the kind number fixed when the listener is built. One
 * class can serve many views: each view gets its own instance holding the activity and its kind,
 * and onClick passes both, plus the clicked view, to the chosen handler.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseGenerateReportActivity;

/** Click listeners bound to ExpenseGenerateReportActivity. */
public final class ExpenseGenerateReportClickListener implements View.OnClickListener {

    public final int kind;
    public final ExpenseGenerateReportActivity activity;

    public ExpenseGenerateReportClickListener(ExpenseGenerateReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any kind outside 0 to 7, such as 8 or -1, falls to the default branch and calls the
        // submit handler.
        switch (kind) {
            case 0:
                ExpenseGenerateReportActivity.onBackClick(activity, view);
                break;
            case 1:
                ExpenseGenerateReportActivity.selectDailyKind(activity, view);
                break;
            case 2:
                ExpenseGenerateReportActivity.selectMonthlyKind(activity, view);
                break;
            case 3:
                ExpenseGenerateReportActivity.selectYearlyKind(activity, view);
                break;
            case 4:
                ExpenseGenerateReportActivity.selectCustomKind(activity, view);
                break;
            case 5:
                ExpenseGenerateReportActivity.onPeriodClick(activity, view);
                break;
            case 6:
                ExpenseGenerateReportActivity.onCustomFromClick(activity, view);
                break;
            case 7:
                ExpenseGenerateReportActivity.onToDateClick(activity, view);
                break;
            default:
                ExpenseGenerateReportActivity.onSubmitClick(activity, view);
                break;
        }
    }
}
