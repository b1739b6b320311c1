/*
 * Generates the statement file within a 30-second limit, hides the loader and hands the file to
 * onComplete on success. Failures hide the loader and show a toast. The finally block always
 * clears isGeneratingPdf and re-enables the actions only when the last statement has entries.
 */
package app.listeners

import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.response.EmployeeStatementData
import com.my.carocushion.ui.EmployeeStatementActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun StatementPdfCoroutine(
    activity: EmployeeStatementActivity,
    onComplete: (File) -> Unit,
    employeeId: String,
    statement: EmployeeStatementData,
    startDate: String,
    endDate: String,
    employeeName: String,
    currencySymbol: String,
) {
    try {

        val file =
            withTimeout(30000L) {
                StatementFetchJob(
                    activity,
                    employeeId,
                    statement,
                    startDate,
                    endDate,
                    employeeName,
                    currencySymbol,
                )
            }
        AppUtils.hideLoader(activity, activity.loader)
        onComplete(file)
    } catch (e: Exception) {
        // Ordinary cancellation is rethrown so the caller's scope stops. A timeout is also a
        // CancellationException, but it is handled here as a failure.
        if (e is CancellationException && e !is TimeoutCancellationException) {
            throw e
        }
        AppUtils.hideLoader(activity, activity.loader)
        // Timeouts get the generic retry text; other errors show their own message when it is
        // non-null.
        val message = if (e is TimeoutCancellationException) {
            activity.getString(R.string.error_try_again)
        } else {
            e.message ?: activity.getString(R.string.error_try_again)
        }
        AppUtils.showToast(activity, message)
    } finally {
        activity.isGeneratingPdf = false
        activity.setStatementActionsEnabled(activity.lastStatement?.entries?.isNotEmpty() == true)
    }
}
