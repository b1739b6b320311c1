/*
 * Forwards a click to ExpenseReportPartsActivity by kind: 0 goes to the back handler and every
 * other value goes to the share-all handler, each given the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ExpenseReportPartsActivity;

/** Click listeners bound to ExpenseReportPartsActivity. */
public final class ExpenseReportPartsClickListener implements View.OnClickListener {

    public final int kind;
    public final ExpenseReportPartsActivity activity;

    public ExpenseReportPartsClickListener(ExpenseReportPartsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 is matched; 1, 5 or -1 all reach the share-all handler.
        switch (kind) {
            case 0:
                ExpenseReportPartsActivity.onBackButtonClicked(activity, view);
                return;
            default:
                ExpenseReportPartsActivity.onShareAllButtonClicked(activity, view);
        }
    }
}
