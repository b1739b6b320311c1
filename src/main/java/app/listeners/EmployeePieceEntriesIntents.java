/*
 * Builds the explicit Intent that opens the piece-entries screen for one employee. It carries the
 * id, the name and the recycled flag as extras.
 */
package app.listeners;

import android.content.Intent;

import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Intent factory for {@link com.my.carocushion.ui.EmployeePieceEntriesActivity}.
 */
public final class EmployeePieceEntriesIntents {

    /**
     * A null context or name throws through Kotlin's parameter checks before any Intent is built.
     * The three extra keys must match the keys the target screen reads.
     */
    public static Intent createPieceEntriesIntent(EmployeeDetailActivity employeeDetailActivity, int employeeId, String employeeName, boolean isRecycled) {
        Intrinsics.checkNotNullParameter(employeeDetailActivity, "context");
        Intrinsics.checkNotNullParameter(employeeName, "employeeName");
        Intent intent = new Intent(employeeDetailActivity, EmployeePieceEntriesActivity.class).putExtra("employee_id", employeeId).putExtra("employee_name", employeeName).putExtra("recycled", isRecycled);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        return intent;
    }
}
