/*
 * Starts RetailerLedgerActivity for one retailer, passing its id and name as intent extras under
 * the keys retailer_id and retailer_name.
 */
package app.listeners;

import android.content.Intent;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RetailerLedgerLauncher {
    public static void launchRetailerLedger(BaseActivity context, int retailerId, String retailerName) {
        // A null context throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, (Class<?>) RetailerLedgerActivity.class);
        intent.putExtra("retailer_id", retailerId);
        intent.putExtra("retailer_name", retailerName);
        context.startActivity(intent);
    }
}
