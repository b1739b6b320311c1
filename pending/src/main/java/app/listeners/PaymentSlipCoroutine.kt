package app.listeners

import androidx.room.p0_2
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.ui.EmployeePaymentsActivity
import z1.c_2

class PaymentSlipCoroutine (
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) {
    /**
     * Kind 0 builds a pay slip file for one payment; any other kind runs the argument function on
     * a connection through the receiver.
     */
    suspend fun invoke(): Any? = when (kind) {
        0 -> (receiver as EmployeePaymentsActivity )
            .buildPaySlipFile(argument as EmployeePaymentItem )
        else -> (receiver as  p0_2)
            .useConnection(false, c_2 (receiver, null, argument as  Function1<*, *>, 0))
    }
}
