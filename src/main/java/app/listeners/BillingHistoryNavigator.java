/*
 * Starts BillingHistoryActivity from the given activity with an explicit intent that carries no
 * extras.
 */
package app.listeners;

import android.content.Intent;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.BillingHistoryActivity;

public final class BillingHistoryNavigator {
    public static void open(BaseActivity context) {
        context.startActivity(new Intent(context, BillingHistoryActivity.class));
    }
}
