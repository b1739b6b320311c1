/*
 * Posts work back into an ExpenseListActivity for load-more: kind 0 calls postEnableLoadMore and
 * any other kind calls enableLoadMoreIfReady, each time on the activity captured at construction.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseListActivity;

public final class ExpenseListRunnable implements Runnable {
    public final int kind;
    public final ExpenseListActivity result2;

    public ExpenseListRunnable(ExpenseListActivity expenseListActivity, int kind) {
        this.kind = kind;
        this.result2 = expenseListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ExpenseListActivity.postEnableLoadMore(this.result2);
                return;
            // Any nonzero kind lands here, negative values included.
            default:
                ExpenseListActivity.enableLoadMoreIfReady(this.result2);
                return;
        }
    }
}
