/*
 * Dispatches clicks for ExpenseReportReadyActivity to one of three static handlers keyed by $id: 0
 * calls onBackClick, 1 calls onViewPdfClick, and any other value calls onShareClick. Each call
 * passes both the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseReportReadyActivity;

public final class ExpenseReportReadyClickListener implements View.OnClickListener {
    public final /* synthetic */ int $id;
    public final ExpenseReportReadyActivity activity;

    public /* synthetic */ ExpenseReportReadyClickListener(ExpenseReportReadyActivity expenseReportReadyActivity, int id) {
        this.$id = id;
        this.activity = expenseReportReadyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                ExpenseReportReadyActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ExpenseReportReadyActivity.onViewPdfClick(this.activity, view);
                return;
            // Values outside 0 and 1, not just 2, reach onShareClick.
            default:
                ExpenseReportReadyActivity.onShareClick(this.activity, view);
                return;
        }
    }
}
