/*
 * Gives the report screen thin entry points over the server summary, the report store and the
 * scheduler. countEntries asks the server for an entry count before a job exists. enqueue and
 * delete pass through to ExpensePdfReportStore, and actionCoroutine hands cancellation to the
 * scheduler with a resource message. Failures come back as 0 or a failed Result instead of being
 * thrown; only coroutine cancellation propagates.
 */
package com.my.carocushion.Utils

import android.content.Context
import app.api.MobileApi2
import app.network.NetworkHelper
import com.my.carocushion.R
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.data.expense.ExpensePdfReportStore
import dagger.Lazy
import java.util.concurrent.CancellationException

/**
 * What the report screen asks of the expense PDF reports: how many entries a request covers, a job
 * for it, deleting one, and cancelling a tenant's jobs when it signs out.
 */
class ReportManager(
    val context: Context,
    private val apiProvider: Lazy<MobileApi2>,
    private val networkHelper: NetworkHelper,
    val reportStore: ExpensePdfReportStore,
    val jobStore: ExpensePdfReportScheduler,
    private val benchmarkPrefs: ExportBenchmarkPrefs,
) {
    /**
     * The entries the server counts for the request's period (a user's own when it targets one);
     * 0 offline or when the server says no.
     */
    suspend fun countEntries(request: ExpensePdfReportRequest): Int {
        // Offline returns 0 at once, the same value that an error or a refused request gives.
        if (!networkHelper.isOnline()) return 0
        // The from and to dates come as a pair from ExpensePdfReportStore.dateRange.
        val (fromDate, toDate) = ExpensePdfReportStore.dateRange(request)
        return try {
            // No snapshot values are passed here, unlike the summary call a job makes.
            val response = if (request.isTargetedUserCash) {
                apiProvider.get().getExpenseUserCashReportSummary(request.targetUserId!!, fromDate, toDate)
            } else {
                apiProvider.get().getExpenseReportSummary(fromDate, toDate)
            }
            // A failed response, or a successful one without a count, gives 0.
            response.body()?.data?.entryCount?.takeIf { response.isSuccessful } ?: 0
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's scope can stop; every other exception
            // becomes 0.
            throw e
        } catch (e: Exception) {
            0
        }
    }

    /** A job for the request, or the same request's job still running (isDuplicate). */
    suspend fun enqueue(request: ExpensePdfReportRequest, entryCount: Int): Result<ExpensePdfEnqueueResult> =
        try {
            // Exceptions from the store come back as Result.failure, while cancellation is still
            // thrown.
            Result.success(reportStore.enqueue(request, entryCount))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** Deletes the job and its files, stopping its work when it is still running. */
    suspend fun delete(job: ExpensePdfReportJob): Boolean = reportStore.deleteJob(job.id, job.companyId, job.userId)

    /** On sign-out: the tenant's running jobs are cancelled and marked so. */
    suspend fun actionCoroutine(companyId: Int, userId: Int) {
        // The cancelled message is read from string resources through this class's context and
        // passed to the scheduler with the tenant's ids.
        jobStore.cancelReportJobs(companyId, userId, context.getString(R.string.expense_pdf_error_cancelled))
    }
}
