/*
 * Builds the Intent that opens EmployeeLeavesActivity for one employee, carrying its id, name and
 * recycled flag.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import com.my.carocushion.ui.EmployeeLeavesActivity;

public final class EmployeeLeavesIntents {
    /**
     * A null context or name throws before any Intent is built; open_add is always false here,
     * whatever the arguments are.
     */
    public static Intent createLeavesIntent(Context context, int i, String str, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "employeeName");
        Intent putExtra = new Intent(context, EmployeeLeavesActivity.class).putExtra("employee_id", i).putExtra("employee_name", str).putExtra("open_add", false).putExtra("recycled", z);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }
}
