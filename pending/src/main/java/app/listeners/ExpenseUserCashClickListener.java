/*
 * Sends a click to one of three static handlers on ExpenseUserCashActivity, chosen by the kind
 * fixed at construction, so one class can serve several buttons.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseUserCashActivity;

public final class ExpenseUserCashClickListener implements View.OnClickListener {

    public final int kind;

    public final ExpenseUserCashActivity activity;

    public ExpenseUserCashClickListener(ExpenseUserCashActivity expenseUserCashActivity, int kind) {
        this.kind = kind;
        this.activity = expenseUserCashActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is back and 1 is filter; any other value, such as 2 or 7, goes to the period
        // handler.
        switch (this.kind) {
            case 0:
                ExpenseUserCashActivity.onBackClick(this.activity, view);
                break;
            case 1:
                ExpenseUserCashActivity.onFilterClick(this.activity, view);
                break;
            default:
                ExpenseUserCashActivity.onPeriodClick(this.activity, view);
                break;
        }
    }
}
