/*
 * One click listener class serves four views of the expense recycle-bin activity. The index given
 * at construction picks back, retry, learn-more or help-card handling, and each is a static method
 * that takes the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseRecycleBinActivity;

public final class ExpenseRecycleBinClickListener implements View.OnClickListener {
    public final int index;
    public final ExpenseRecycleBinActivity activity;

    public ExpenseRecycleBinClickListener(ExpenseRecycleBinActivity expenseRecycleBinActivity, int i) {
        this.index = i;
        this.activity = expenseRecycleBinActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ExpenseRecycleBinActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ExpenseRecycleBinActivity.onRetryClick(this.activity, view);
                return;
            case 2:
                ExpenseRecycleBinActivity.onLearnMoreClick(this.activity, view);
                return;
            // Every index above 2, and any negative one, ends up at the help-card handler.
            default:
                ExpenseRecycleBinActivity.onHelpCardClick(this.activity, view);
                return;
        }
    }
}
