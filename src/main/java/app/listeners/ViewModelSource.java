package app.listeners;

import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of three view-model lookups for the same activity, chosen by $id when invoke() is
 * called.
 */
public final class ViewModelSource implements Function0 {
    public final /* synthetic */ int $id;
    public final ExpenseUserCashLedgerActivity activity;

    public /* synthetic */ ViewModelSource(ExpenseUserCashLedgerActivity expenseUserCashLedgerActivity, int id) {
        this.$id = id;
        this.activity = expenseUserCashLedgerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Every id other than 0 and 1 yields the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
