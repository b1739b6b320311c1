/*
 * Adapts a one-argument Kotlin function to static handlers on ExpenseListActivity, picks the
 * handler by the kind code given at construction, and returns whatever that handler returns. Kinds
 * 0 to 5 take an ExpenseEntryItem, kind 6 takes a View, and every other kind takes a SortOption.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.Utils.SortOption;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.ui.ExpenseListActivity;

import kotlin.jvm.functions.Function1;

public final class ExpenseListCallback implements Function1 {
    public final int kind;
    public final ExpenseListActivity activity;

    public ExpenseListCallback(ExpenseListActivity expenseListActivity, int i) {
        this.kind = i;
        this.activity = expenseListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen handler takes, so passing the wrong type for
        // a kind throws ClassCastException when invoke runs.
        switch (this.kind) {
            case 0:
                return ExpenseListActivity.onExpenseSavedCallback(this.activity, (ExpenseEntryItem) obj);
            case 1:
                return ExpenseListActivity.onEditEntrySelected(this.activity, (ExpenseEntryItem) obj);
            case 2:
                return ExpenseListActivity.onDeleteEntryRequested(this.activity, (ExpenseEntryItem) obj);
            case 3:
                return ExpenseListActivity.onDetailEntryClick(this.activity, (ExpenseEntryItem) obj);
            case 4:
                return ExpenseListActivity.onEditEntryClick(this.activity, (ExpenseEntryItem) obj);
            case 5:
                return ExpenseListActivity.onDeleteEntryClick(this.activity, (ExpenseEntryItem) obj);
            case 6:
                return ExpenseListActivity.onSortButtonClick(this.activity, (View) obj);
            // Kind 7, every higher kind and every negative kind all reach the sort-option handler.
            default:
                return ExpenseListActivity.onSortOptionSelected(this.activity, (SortOption) obj);
        }
    }
}
