/*
 * Shares an employee pay slip as a PDF through the system chooser. share builds the file on the IO
 * dispatcher and hides the action loader. It then wraps the file in a content URI from the app's
 * FileProvider and starts a chooser with read permission granted. buildFile only returns the file,
 * on whatever dispatcher the caller uses.
 */
package app.listeners

import android.content.Intent
import androidx.core.content.FileProvider
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.ui.EmployeePaymentsActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaySlipShareCoroutine(private val employeePaymentsActivity: EmployeePaymentsActivity,private val item: EmployeePaymentItem) {
    suspend fun buildFile() : File
    {
        return employeePaymentsActivity.buildPaySlipFile(item)
    }

    suspend fun share()
    {
        try {
            val slipFile = withContext(Dispatchers.IO) { employeePaymentsActivity.buildPaySlipFile(item) }
            // The loader is hidden on both paths: here once the file exists, and in the catch
            // block when any step fails.
            AppUtils.hideLoader(employeePaymentsActivity, employeePaymentsActivity.actionLoader)
            val pdfUri = FileProvider.getUriForFile(
                employeePaymentsActivity,
                "${employeePaymentsActivity.packageName}.provider",
                slipFile
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                putExtra(Intent.EXTRA_SUBJECT, employeePaymentsActivity.getString(R.string.employee_share_pay_slip))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            employeePaymentsActivity.startActivity(
                Intent.createChooser(shareIntent, employeePaymentsActivity.getString(R.string.employee_share_pay_slip))
            )
        } catch (e: Exception) {
            AppUtils.hideLoader(employeePaymentsActivity, employeePaymentsActivity.actionLoader)
            AppUtils.showToast(
                employeePaymentsActivity,
                employeePaymentsActivity.getString(R.string.employee_slip_failed)
            )
        }
    }

}
