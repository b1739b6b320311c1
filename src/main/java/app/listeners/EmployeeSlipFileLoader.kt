package app.listeners

import com.my.carocushion.data.response.EmployeeStatementEntry
import com.my.carocushion.ui.EmployeeDetailActivity
import java.io.File

/** Builds the slip PDF file that matches the type of a statement entry. */
class EmployeeSlipFileLoader(
    private val activity: EmployeeDetailActivity,
    private val entry: EmployeeStatementEntry,
) {
    /**
     * Advance entries and their reversals get the pay slip, salary payments and their reversals
     * the payment slip, and every other type falls back to the salary slip.
     */
    suspend fun load(): File =
        when {
            entry.isAdvancePayment || entry.isAdvanceReversal -> activity.buildPaySlipFile(entry)
            entry.isSalaryPayment || entry.isPaymentReversal -> activity.buildSalaryPaymentSlipFile(entry)
            else -> activity.buildSalarySlipFile(entry)
        }

    /** Always builds the pay slip, whatever the entry type. */
    suspend fun loadPaySlip(): File = activity.buildPaySlipFile(entry)
}
