/*
 * Sets up the expense PDF notification channel and turns a title into the ForegroundInfo a
 * WorkManager worker needs to run in the foreground. The constructor registers the low-importance
 * channel on API 26 and above, and createProcessingNotification posts on that same channel id.
 * Create the notifier before building any notification so the channel already exists.
 */
package com.my.carocushion.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;

import com.my.carocushion.R;

/**
 * Builds the ongoing progress notification shown while an expense PDF is generated.
 */
public final class ExpensePdfNotifier {
    public final Context context;

    public ExpensePdfNotifier(Context context) {
        super();
        this.context = context;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                    "expense_pdf_generation",
                    context.getString(R.string.expense_pdf_notify_channel),
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription(context.getString(R.string.expense_pdf_notify_channel_desc));
            // getSystemService can return null, and then the channel is skipped; registering an
            // existing channel id again is harmless, so several notifiers can be constructed.
            NotificationManager manager = (NotificationManager) context.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

        }
    }

    public ForegroundInfo createProcessingNotification(String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "expense_pdf_generation");
        builder.setSmallIcon(R.drawable.ic_description_20);
        builder.setContentTitle(this.context.getString(R.string.expense_pdf_status_processing));
        builder.setContentText(title);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        Notification notification = builder.build();
        // Both branches reuse id 9102, so each later call replaces the shown notification; a
        // foreground service type of 1 is passed only on API 29 and above, and 0 below it.
        if (Build.VERSION.SDK_INT >= 29) {
            return new ForegroundInfo(9102, notification, 1);
        } else {
            return new ForegroundInfo(9102, notification, 0);
        }
    }
}
