/*
 * Supplies a value from ExpenseReportsActivity through a no-argument Kotlin function. Kind 0
 * builds the overview value skeletons and any other kind builds the summary row roots.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseReportsActivity;

import kotlin.jvm.functions.Function0;

public final class ExpenseReportsViewModelProvider implements Function0 {
    public final int kind;
    public final ExpenseReportsActivity activity;

    public ExpenseReportsViewModelProvider(ExpenseReportsActivity expenseReportsActivity, int i) {
        this.kind = i;
        this.activity = expenseReportsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExpenseReportsActivity.createOverviewValueSkeletons(this.activity);
            // Every kind except 0 lands here.
            default:
                return ExpenseReportsActivity.createSummaryRowRoots(this.activity);
        }
    }
}
