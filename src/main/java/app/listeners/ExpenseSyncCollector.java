/*
 * Applies each expense sync event collected from a flow to the expense list activity. A created
 * event passes its temporary id and entry to the pending-sync handler. An updated event upserts
 * its entry locally, and a deleted event removes the expense by its id.
 */
package app.listeners;

import com.my.carocushion.data.expense.ExpenseSyncEvent;
import com.my.carocushion.ui.ExpenseListActivity;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;

public final class ExpenseSyncCollector implements FlowCollector {
    public final ExpenseListActivity activity;

    @Override
    public Object emit(Object value, Continuation continuation) {
        ExpenseSyncEvent expenseSyncEvent = (ExpenseSyncEvent) value;
        if (expenseSyncEvent instanceof ExpenseSyncEvent.Created) {
            ExpenseListActivity expenseListActivity = this.activity;
            ExpenseSyncEvent.Created created = (ExpenseSyncEvent.Created) expenseSyncEvent;
            expenseListActivity.onPendingExpenseSynced(created.getTempId(), created.getEntry());
        } else if (expenseSyncEvent instanceof ExpenseSyncEvent.Updated) {
            this.activity.upsertExpenseLocally(((ExpenseSyncEvent.Updated) expenseSyncEvent).getEntry());
        } else {
            // The event types are treated as a closed set. Any other subtype throws
            // NoWhenBranchMatchedException instead of being ignored.
            if (!(expenseSyncEvent instanceof ExpenseSyncEvent.Deleted)) {
                throw new NoWhenBranchMatchedException();
            }
            this.activity.removeExpenseLocally(((ExpenseSyncEvent.Deleted) expenseSyncEvent).getExpenseId());
        }
        // Returns Unit without suspending, so each event is fully applied before emit returns.
        return Unit.INSTANCE;
    }

    public ExpenseSyncCollector(ExpenseListActivity expenseListActivity) {
        this.activity = expenseListActivity;
    }
}
