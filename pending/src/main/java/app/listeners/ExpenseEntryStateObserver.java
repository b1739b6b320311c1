/*
 * Forwards each value this observer receives into ExpenseEntryActivity, with $id choosing the
 * handler: 0 treats it as a DataState for onCategoriesLoaded, 1 as a LabeledValue for
 * onSaveResult, and every other value as a LabeledValue for onDeleteResult.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.ExpenseEntryActivity;

public final class ExpenseEntryStateObserver implements Observer {
    public final /* synthetic */ int $id;
    public final ExpenseEntryActivity activity;

    public /* synthetic */ ExpenseEntryStateObserver(ExpenseEntryActivity expenseEntryActivity, int id) {
        this.$id = id;
        this.activity = expenseEntryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The casts assume the observed value's type matches $id; a mismatch throws
        // ClassCastException when a value arrives, not when the observer is registered.
        switch (this.$id) {
            case 0:
                ExpenseEntryActivity.onCategoriesLoaded(this.activity, (DataState) obj);
                return;
            case 1:
                ExpenseEntryActivity.onSaveResult(this.activity, (LabeledValue) obj);
                return;
            default:
                ExpenseEntryActivity.onDeleteResult(this.activity, (LabeledValue) obj);
                return;
        }
    }
}
