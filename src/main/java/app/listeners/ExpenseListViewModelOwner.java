/*
 * Returns the expense list activity's default ViewModel factory, its ViewModel store or its
 * default creation extras each time it is invoked, with the kind fixed at construction choosing
 * which.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseListActivity;
import kotlin.jvm.functions.Function0;

public final class ExpenseListViewModelOwner implements Function0 {
    public final int kind;
    public final ExpenseListActivity activity;

    public ExpenseListViewModelOwner(ExpenseListActivity expenseListActivity, int kind) {
        this.kind = kind;
        this.activity = expenseListActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the factory, 1 the store, anything else the creation extras; the getter is
        // called again on every invoke.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
