/*
 * Routes view clicks to one of six static handlers on the expense list activity, so one listener
 * class serves several buttons. The type code chosen at construction decides the target, and the
 * activity and the clicked view are passed on unchanged.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseListActivity;

public final class ExpenseListClickListener implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final ExpenseListActivity activity;

    public ExpenseListClickListener(ExpenseListActivity expenseListActivity, int i) {
        this.type = i;
        this.activity = expenseListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ExpenseListActivity expenseListActivity = this.activity;
        // Codes 0 to 4 each select one handler. Any other value, negative ones included, reaches
        // the recycle-bin handler, so a mistyped code runs that action rather than failing.
        switch (i) {
            case 0:
                ExpenseListActivity.onFilterButtonClick$lambda$1(expenseListActivity, view);
                return;
            case 1:
                ExpenseListActivity.onAddExpenseClick$lambda$2(expenseListActivity, view);
                return;
            case 2:
                ExpenseListActivity.onBackClick$lambda$3(expenseListActivity, view);
                return;
            case 3:
                ExpenseListActivity.onUserCashClick$lambda$9(expenseListActivity, view);
                return;
            case 4:
                ExpenseListActivity.openExpenseReports$lambda$10(expenseListActivity, view);
                return;
            default:
                ExpenseListActivity.openRecycleBin$lambda$11(expenseListActivity, view);
                return;
        }
    }
}
