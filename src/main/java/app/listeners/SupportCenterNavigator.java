/*
 * Opens the support center by starting SupportCenterActivity from the given activity, with no
 * extras.
 */
package app.listeners;

import android.content.Intent;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.SupportCenterActivity;

public final class SupportCenterNavigator {
    public static void openSupportCenter(BaseActivity context) {
        context.startActivity(new Intent(context, SupportCenterActivity.class));
    }
}
