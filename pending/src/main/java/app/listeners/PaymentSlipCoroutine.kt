/*
 * Runs a suspend action picked by kind: 0 builds a payment's pay slip file through the activity,
 * and any other kind runs the given block via Room's internalPerform on the database.
 */
package app.listeners

import androidx.room.RoomDatabase
import androidx.room.util.internalPerform
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.ui.EmployeePaymentsActivity

class PaymentSlipCoroutine (
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) {
    suspend fun invoke(): Any? = when (kind) {
        0 -> (receiver as EmployeePaymentsActivity )
            .buildPaySlipFile(argument as EmployeePaymentItem )
        else -> internalPerform(receiver as RoomDatabase, false, true) {
            (argument as suspend () -> Any?)() }
    }
}
