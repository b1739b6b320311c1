/*
 * Posts a notification that an expense PDF report is ready, first making sure its channel exists
 * on Android 8.0 and later, and opening the ready screen for that job when tapped.
 */
package com.my.carocushion.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.my.carocushion.R;
import com.my.carocushion.data.expense.ExpensePdfReportJob;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class ExpenseNotificationHelper {

    public final Context context;

    public ExpenseNotificationHelper(Context context) {
        this.context = context;
    }

    public final void createNotificationChannel() {
        // Channels exist only from API 26; below that the builder's channel id is ignored and
        // nothing is created.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(NotificationManager.class);
            if (manager != null) {
                NotificationChannel channel = new NotificationChannel("expense_pdf_reports", this.context.getString(R.string.expense_pdf_notify_channel), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(this.context.getString(R.string.expense_pdf_notify_channel_desc));
                // Creating a channel whose id already exists does not add a second one, so this
                // may run before every notification.
                manager.createNotificationChannel(channel);
            }

        }
    }

    public final void showExpenseReadyNotification(ExpensePdfReportJob job) {
        this.createNotificationChannel();

        // The ready screen is named rather than referenced, so the helper builds before the screen
        // does; the intent is the same.
        Intent intent = new Intent().setClassName(this.context, "com.my.carocushion.ui.ExpenseReportReadyActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("expense_pdf_job_id", job.getId());

        // The job id's hash is the request code, so each job gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same job is posted again.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, job.getId().hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "expense_pdf_reports");
        builder.setSmallIcon(R.drawable.ic_description_20);
        builder.setContentTitle(this.context.getString(R.string.expense_pdf_notify_ready_title));
        builder.setContentText(this.context.getString(R.string.expense_pdf_notify_ready_body, job.getTitle()));
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();

        // A SecurityException from posting is swallowed, so the method returns without showing
        // anything.
        try {
            NotificationManagerCompat nm = NotificationManagerCompat.from(this.context);
            // The low 16 bits of the hash plus 7100 give ids from 7100 to 72635; a hash of 0x12345
            // keeps 0x2345 (9029) and gives 16129.
            int id = (job.getId().hashCode() & 0xFFFF) + 7100;
            nm.notify(id, notification);
        } catch (SecurityException e) {
        }

    }

}
