/*
 * One click listener class serves three actions of an expense report row, chosen by the index
 * given at construction. Index 0 invokes the adapter's openAction, 1 invokes downloadAction, and
 * any other value invokes primaryAction, each with the stored job. The adapter's action fields are
 * read when the click happens, not when the listener is built.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.expense.ExpensePdfReportJob;

public final class ExpenseReportClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final ExpenseReportAdapter adapter;
    public final ExpensePdfReportJob jobb;

    public ExpenseReportClickListener(ExpenseReportAdapter expenseReportAdapter, ExpensePdfReportJob expensePdfReportJob, int i) {
        this.actionIndex = i;
        this.adapter = expenseReportAdapter;
        this.jobb = expensePdfReportJob;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                ExpensePdfReportJob jobb = this.jobb;
                adapter.openAction.invoke(jobb);
                break;
            case 1:
                ExpensePdfReportJob expensePdfReportJob = this.jobb;
                adapter.downloadAction.invoke(expensePdfReportJob);
                break;
            // Every index other than 0 or 1, negatives included, ends up here.
            default:
                ExpensePdfReportJob expensePdfReportJob2 = this.jobb;
                adapter.primaryAction.invoke(expensePdfReportJob2);
                break;
        }
    }
}
