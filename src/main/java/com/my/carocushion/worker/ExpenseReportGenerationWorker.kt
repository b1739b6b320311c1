package com.my.carocushion.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.my.carocushion.Utils.ExpensePdfNotifier
import com.my.carocushion.Utils.ExpenseReportRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Makes one expense PDF report in the background (enqueued by ExpensePdfReportScheduler as the
 * unique work of its company, user and scope): it runs in the foreground with the processing
 * notification and hands the job to ExpenseReportRepository.runExpensePdfReportJob.
 */
class ExpenseReportGenerationWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /** What the worker takes from the app's graph, as no worker factory injects it. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerEntryPoint {
        fun expenseReportRepository(): ExpenseReportRepository
    }

    override suspend fun doWork(): Result {
        val jobId = inputData.getString(KEY_JOB_ID) ?: return Result.failure()
        val repository = EntryPointAccessors.fromApplication(applicationContext, WorkerEntryPoint::class.java)
            .expenseReportRepository()
        // A job deleted before its turn has nothing left to make.
        val job = repository.reportStore.getJob(jobId) ?: return Result.success()
        setForeground(ExpensePdfNotifier(applicationContext).createProcessingNotification(job.title))
        return if (repository.runExpensePdfReportJob(job)) Result.success() else Result.failure()
    }

    companion object {
        const val KEY_JOB_ID = "expense_pdf_job_id"

        fun inputFor(jobId: String) = workDataOf(KEY_JOB_ID to jobId)
    }
}
