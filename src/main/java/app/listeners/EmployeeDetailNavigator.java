/*
 * Starts EmployeeDetailActivity for one employee, copying the item's fields into intent extras
 * under fixed string keys.
 */
package app.listeners;

import android.content.Intent;

import com.my.carocushion.data.response.EmployeeItem;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import kotlin.text.StringsKt;

public final class EmployeeDetailNavigator {
    public static void openEmployeeDetail(BaseActivity context, EmployeeItem item) {
        Intent intent = new Intent(context, EmployeeDetailActivity.class);
        Integer num = item.getId();
        // A null id becomes 0; the name and wage type are passed through as they are, including
        // null.
        Intent intentPutExtra = intent.putExtra("employee_id", num != null ? num.intValue() : 0).putExtra("employee_name", item.getName()).putExtra("wage_type", item.getWageType());
        Double outstanding = item.getOutstanding();
        // Null outstanding and advance amounts default to 0.0, so both extras always hold a
        // primitive double.
        Intent intentPutExtra2 = intentPutExtra.putExtra("outstanding", outstanding != null ? outstanding.doubleValue() : 0.0d);
        Double advance = item.getAdvance();
        Intent intentPutExtra3 = intentPutExtra2.putExtra("advance", advance != null ? advance.doubleValue() : 0.0d);
        String recycledAt = item.getRecycledAt();
        // Recycled is true only when recycledAt is non-null and not blank.
        context.startActivity(intentPutExtra3.putExtra("recycled", !(recycledAt == null || StringsKt.isBlank(recycledAt))));
    }
}
