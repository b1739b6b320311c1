/*
 * Supplies one of three view-model objects from the expense entry activity as a Kotlin no-argument
 * function. Code 0 gives the default factory, 1 the view model store, and any other value the
 * default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseEntryActivity;

import kotlin.jvm.functions.Function0;

public final class ExpenseEntryViewModelProvider implements Function0 {
    // Selects which view-model producer this instance supplies.
    public final int type;
    public final ExpenseEntryActivity activity;

    public ExpenseEntryViewModelProvider(ExpenseEntryActivity expenseEntryActivity, int i) {
        this.type = i;
        this.activity = expenseEntryActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        ExpenseEntryActivity expenseEntryActivity = this.activity;
        // Each call reads the value from the activity again; nothing is cached here.
        switch (i) {
            case 0:
                return expenseEntryActivity.getDefaultViewModelProviderFactory();
            case 1:
                return expenseEntryActivity.getViewModelStore();
            default:
                return expenseEntryActivity.getDefaultViewModelCreationExtras();
        }
    }
}
