package app.listeners;

import com.my.carocushion.ui.ExpenseListActivity;

/**
 * Kind 0 yields the default ViewModel factory, 1 the ViewModel store, anything else the creation
 * extras.
 */
public final class ExpenseListViewModelOwner implements b8.a_2 {
    public final int kind;
    public final ExpenseListActivity activity;

    public ExpenseListViewModelOwner(ExpenseListActivity expenseListActivity, int kind) {
        this.kind = kind;
        this.activity = expenseListActivity;
    }

    @Override
    public final Object a() {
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
