/*
 * One click listener class serves six buttons of the cash ledger screen, and each instance is
 * bound to an activity and an action code. onClick passes the activity and the clicked view to the
 * static handler for that code: 0 back, 1 from-date, 2 to-date, 3 apply filter and 4 clear filter.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;

public final class ExpenseUserCashLedgerClickListener implements View.OnClickListener {
    public final int action;
    public final ExpenseUserCashLedgerActivity activity;

    public ExpenseUserCashLedgerClickListener(ExpenseUserCashLedgerActivity expenseUserCashLedgerActivity, int action) {
        this.action = action;
        this.activity = expenseUserCashLedgerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ExpenseUserCashLedgerActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ExpenseUserCashLedgerActivity.onFromDateClick(this.activity, view);
                return;
            case 2:
                ExpenseUserCashLedgerActivity.onToDateClick(this.activity, view);
                return;
            case 3:
                ExpenseUserCashLedgerActivity.onApplyFilterClick(this.activity, view);
                return;
            case 4:
                ExpenseUserCashLedgerActivity.onClearFilterClick(this.activity, view);
                return;
            // Codes 5 and up, and any code below 0, run the export handler, so an unlisted code
            // exports rather than throwing.
            default:
                ExpenseUserCashLedgerActivity.onExportClick(this.activity, view);
                return;
        }
    }
}
