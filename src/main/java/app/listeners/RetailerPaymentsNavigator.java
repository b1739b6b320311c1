/*
 * Opens RetailerPaymentsActivity for one retailer, passing its id and name as the retailer_id and
 * retailer_name intent extras.
 */
package app.listeners;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

public final class RetailerPaymentsNavigator {
    public static void start(RetailerLedgerActivity context, int retailerId, String retailerName) {
        // A null context or retailer name makes these checks throw at once, before any intent is
        // built or started.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(retailerName, "retailerName");
        Intent intent = new Intent(context, RetailerPaymentsActivity.class);
        intent.putExtra("retailer_id", retailerId);
        intent.putExtra("retailer_name", retailerName);
        context.startActivity(intent);
    }
}
