/*
 * Starts and cancels WorkManager jobs that generate expense PDF reports, naming each unique work
 * from tenant, owner, scope and target user so scheduling and cancelling reach the same chain.
 * Cancelling also marks the stored active jobs as cancelled through ExpensePdfReportJobDao.
 */
package com.my.carocushion.Utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.data.expense.ExpensePdfReportScope
import com.my.carocushion.worker.ExpenseReportGenerationWorker

class ExpensePdfReportScheduler(
    private val context: Context,
    private val jobDao: ExpensePdfReportJobDao,
) {
    companion object {
        /**
         * Tenant 7, owner 3, COMPANY and no target user give expense_pdf_report_7_3_COMPANY_0; a
         * null target and a target of 0 give the same name.
         */
        fun buildWorkName(
            tenantId: Int,
            ownerId: Int,
            scope: ExpensePdfReportScope,
            targetUserId: Int?,
        ): String = buildString {
            append("expense_pdf_report_")
            append(tenantId)
            append("_")
            append(ownerId)
            append("_")
            append(scope.name)
            append("_")
            append(targetUserId ?: 0)
        }
    }

    suspend fun cancelReportJobs(tenantId: Int, ownerId: Int, reason: String) {
        // Company-scope work is cancelled once, then user-cash work for each distinct target user
        // found in the stored jobs; jobs without a target user add no extra cancel.
        enqueueCancelWork(tenantId, ownerId, ExpensePdfReportScope.COMPANY, null)
        jobDao.listForTenant(tenantId, ownerId)
            .mapNotNull { it.targetUserId }
            .distinct()
            .forEach { targetId ->
                enqueueCancelWork(tenantId, ownerId, ExpensePdfReportScope.USER_CASH, targetId)
            }
        // Database rows are marked last, after the WorkManager cancellations are requested, with
        // the given reason and the current time.
        jobDao.cancelActiveForTenant(tenantId, ownerId, reason, System.currentTimeMillis())
    }

    /**
     * Queues the job's generation as the unique work of its company, user and scope: a job asked
     * while another runs waits for it, so one tenant's reports are made one at a time.
     */
    fun enqueueReportWork(job: ExpensePdfReportJob) {
        val request = OneTimeWorkRequestBuilder<ExpenseReportGenerationWorker>()
            .setInputData(ExpenseReportGenerationWorker.inputFor(job.id))
            .build()
        val workName = buildWorkName(job.companyId, job.userId, job.reportScope, job.targetUserId)
        // APPEND_OR_REPLACE chains the request after existing work of the same name, and starts a
        // new chain instead if the existing one has failed or been cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }

    fun enqueueCancelWork(
        tenantId: Int,
        ownerId: Int,
        reportScope: ExpensePdfReportScope,
        targetUserId: Int?,
    ) {
        val workName = buildWorkName(tenantId, ownerId, reportScope, targetUserId)
        WorkManager.getInstance(context).cancelUniqueWork(workName)
    }
}
