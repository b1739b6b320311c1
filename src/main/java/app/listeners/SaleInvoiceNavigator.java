/*
 * Starts SaleInvoiceActivity for a sale id, optionally carrying a serialized copy of the sale.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.SaleInvoiceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SaleInvoiceNavigator {

    public static void openSaleInvoice(Context context, int saleId, SaleItem fallbackItem) {
        // A null context throws here before the Intent is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, SaleInvoiceActivity.class);
        intent.putExtra("sale_id", saleId);
        // With no fallback item, only the sale id is sent. Otherwise the item travels as Gson JSON
        // under "fallback_sale_json".
        if (fallbackItem != null) {
            intent.putExtra("fallback_sale_json", new Gson().toJson(fallbackItem));
        }
        context.startActivity(intent);
    }
}
