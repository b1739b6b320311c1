/*
 * Receives the raw result of an activity-result launch, casts it to Boolean and passes it to
 * ExpenseGenerateReportActivity's notification-permission handler.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.my.carocushion.ui.ExpenseGenerateReportActivity;

public final class ReportFlagCallback implements ActivityResultCallback {

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ExpenseGenerateReportActivity.notificationPermissionLauncher$lambda$0((Boolean) obj);
    }
}
