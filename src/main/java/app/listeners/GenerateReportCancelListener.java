/*
 * When the report dialog is cancelled, for example by the back button or a touch outside it, this
 * turns off the activity's generate loading state so the screen does not stay busy.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.ExpenseGenerateReportActivity;

public final class GenerateReportCancelListener implements DialogInterface.OnCancelListener {
    public final ExpenseGenerateReportActivity activity;

    public GenerateReportCancelListener(ExpenseGenerateReportActivity expenseGenerateReportActivity) {
        this.activity = expenseGenerateReportActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.setGenerateLoading(false);
    }
}
