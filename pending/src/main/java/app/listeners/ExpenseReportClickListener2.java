/*
 * Routes clicks from the expense reports screen to static handlers on ExpenseReportsActivity. Each
 * handler receives the held activity and the clicked view. The variant fixed at construction picks
 * the handler, so one class serves eight controls: back, date picker, summary filter, report
 * generation, and the all, daily, monthly and yearly tabs.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseReportsActivity;

public final class ExpenseReportClickListener2 implements View.OnClickListener {

    public final int variant;
    public final ExpenseReportsActivity activity;

    public ExpenseReportClickListener2(ExpenseReportsActivity expenseReportsActivity, int variant) {
        this.variant = variant;
        this.activity = expenseReportsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Variants 0 to 6 each have their own handler. 7 and any other value, including negatives,
        // fall through to the yearly tab.
        switch (this.variant) {
            case 0:
                ExpenseReportsActivity.selectAllTab(this.activity, view);
                break;
            case 1:
                ExpenseReportsActivity.onBackClicked(this.activity, view);
                break;
            case 2:
                ExpenseReportsActivity.showDatePickerClick(this.activity, view);
                break;
            case 3:
                ExpenseReportsActivity.openSummaryFilterDialog(this.activity, view);
                break;
            case 4:
                ExpenseReportsActivity.openGenerateReport(this.activity, view);
                break;
            case 5:
                ExpenseReportsActivity.selectDailyTab(this.activity, view);
                break;
            case 6:
                ExpenseReportsActivity.selectMonthlyTab(this.activity, view);
                break;
            default:
                ExpenseReportsActivity.selectYearlyTab(this.activity, view);
                break;
        }
    }
}
