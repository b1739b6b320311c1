/*
 * Routes a click to one of four ExpenseEntryActivity handlers. The mode set in the constructor
 * picks the handler, so one listener class serves the back, date field, save and delete views.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseEntryActivity;

public final class ExpenseEntryClickListener implements View.OnClickListener {
    public final int mode;

    public final ExpenseEntryActivity activity;

    public ExpenseEntryClickListener(ExpenseEntryActivity expenseEntryActivity, int mode) {
        this.mode = mode;
        this.activity = expenseEntryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 2 select back, date field and save in that order. Any other value, including
        // a negative one, goes to the delete handler.
        switch (this.mode) {
            case 0:
                ExpenseEntryActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ExpenseEntryActivity.onDateFieldClick(this.activity, view);
                return;
            case 2:
                ExpenseEntryActivity.onSaveClick(this.activity, view);
                return;
            default:
                ExpenseEntryActivity.onDeleteClick(this.activity, view);
                return;
        }
    }
}
