/*
 * Handles the two buttons of a battery optimization prompt shown before an expense PDF report is
 * queued. Mode 0 asks Android to exempt the app from battery optimization. Any other mode records
 * that the hint was dismissed. Both then call continueEnqueue with the stored report request and
 * count, so the report is queued whichever button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.my.carocushion.Utils.ContextHolder;
import com.my.carocushion.Utils.CountResult;
import com.my.carocushion.Utils.ExpensePdfReportRequest;
import com.my.carocushion.ui.ExpenseGenerateReportActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ExpenseReportClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final ExpenseGenerateReportActivity activity;
    public final ExpensePdfReportRequest report;
    public final CountResult result;

    public ExpenseReportClickListener(ExpenseGenerateReportActivity expenseGenerateReportActivity, ExpensePdfReportRequest expensePdfReportRequest, CountResult countResult, int mode) {
        this.mode = mode;
        this.activity = expenseGenerateReportActivity;
        this.report = expensePdfReportRequest;
        this.result = countResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ExpenseGenerateReportActivity expenseGenerateReportActivity = this.activity;
                ContextHolder batteryHelper = expenseGenerateReportActivity.getBatteryHelper();
                // The data URI names this app's package, which the direct exemption request needs
                // in order to target the app.
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + batteryHelper.context.getPackageName()));
                Object outcome;
                // If starting the request fails, for example because no activity handles it, the
                // error becomes a Result failure instead of being thrown.
                try {
                    expenseGenerateReportActivity.startActivity(intent);
                    outcome = Unit.INSTANCE;
                } catch (Throwable th) {
                    outcome = ResultKt.createFailure(th);
                }
                // Fall back to the general battery optimization settings if the direct request failed
                if (outcome instanceof Result.Failure) {
                    expenseGenerateReportActivity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                }
                expenseGenerateReportActivity.continueEnqueue(this.report, this.result.count);
                return;
            default:
                ExpenseGenerateReportActivity expenseGenerateReportActivity2 = this.activity;
                // Stores the dismissal as hint_dismissed in the private expense_pdf_battery
                // preferences. apply writes in the background, so continueEnqueue does not wait
                // for the disk write.
                expenseGenerateReportActivity2.getBatteryHelper().context.getSharedPreferences("expense_pdf_battery", 0).edit().putBoolean("hint_dismissed", true).apply();
                expenseGenerateReportActivity2.continueEnqueue(this.report, this.result.count);
                return;
        }
    }
}
