package app.listeners;

import com.my.carocushion.ui.ExpenseUserCashActivity;

/**
 * Supplies one ViewModel dependency of the activity; index 0 gives the factory, 1 the store,
 * anything else the creation extras.
 */
public final class ExpenseUserCashViewModelSource implements b8.a_2 {
    public final int index;
    public final ExpenseUserCashActivity activity;

    public ExpenseUserCashViewModelSource(ExpenseUserCashActivity expenseUserCashActivity, int i) {
        this.index = i;
        this.activity = expenseUserCashActivity;
    }

    @Override
    public final Object a() {
        // Each call reads the activity afresh rather than caching, so the value reflects the
        // activity at call time.
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
