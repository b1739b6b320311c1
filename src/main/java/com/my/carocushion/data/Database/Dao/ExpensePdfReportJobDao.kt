/*
 * Stores PDF report jobs in Room, one row per String id, and moves them through statuses written
 * directly in the SQL. QUEUED and RUNNING count as active, active jobs can be set to CANCELLED,
 * and COMPLETED jobs older than a cutoff become EXPIRED. findActiveDuplicate finds an active job
 * with the same parameters, and observeJobs streams the tenant's list. Expiry is split into steps:
 * listJobsToExpire reads rows, markExpiredBefore changes their status and clears localPath, and
 * purgeExpiredRows deletes old expired rows.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.my.carocushion.data.Database.DataModel.ExpensePdfReportJobEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ExpensePdfReportJobDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ExpensePdfReportJobEntity)

    @Query("SELECT * FROM expense_pdf_report_jobs WHERE id = :jobId LIMIT 1")
    suspend fun getById(jobId: String): ExpensePdfReportJobEntity?

    @Query(
        """
        SELECT * FROM expense_pdf_report_jobs
        WHERE companyId = :companyId AND userId = :userId
          AND status IN ('QUEUED', 'RUNNING')
          AND kind = :kind
          AND fromDateIso = :fromDate
          AND toDateIso = :toDate
          AND reportScope = :reportScope
          AND (
            (:targetUserId IS NULL AND targetUserId IS NULL)
            OR targetUserId = :targetUserId
          )
        LIMIT 1
        """,
    )
    /**
     * The first branch matches two nulls, because targetUserId = NULL is never true in SQL; the
     * second matches equal values. Example: with a null target, only rows with a null target
     * match; with 7, only rows targeting 7 match.
     */
    suspend fun findActiveDuplicate(
        companyId: Int,
        userId: Int,
        kind: String,
        fromDate: String,
        toDate: String,
        reportScope: String = "COMPANY",
        targetUserId: Int? = null,
    ): ExpensePdfReportJobEntity?

    @Query("SELECT * FROM expense_pdf_report_jobs WHERE companyId = :companyId AND userId = :userId ORDER BY createdAtMillis DESC")
    suspend fun listForTenant(companyId: Int, userId: Int): List<ExpensePdfReportJobEntity>

    /**
     * Room emits a new list whenever the table changes, newest job first.
     */
    @Query("SELECT * FROM expense_pdf_report_jobs WHERE companyId = :companyId AND userId = :userId ORDER BY createdAtMillis DESC")
    fun observeJobs(companyId: Int, userId: Int): Flow<List<ExpensePdfReportJobEntity>>

    @Query(
        """
        UPDATE expense_pdf_report_jobs
        SET status = 'CANCELLED', progressMessage = :message, progressPercent = 100, completedAtMillis = :nowMs
        WHERE companyId = :companyId AND userId = :userId
          AND status IN ('QUEUED', 'RUNNING')
        """,
    )
    /**
     * Ends every active job of the tenant in one update, forcing progress to 100 and stamping
     * completedAtMillis with nowMs. Jobs in other statuses are left alone.
     */
    suspend fun cancelActiveForTenant(companyId: Int, userId: Int, message: String?, nowMs: Long)

    @Query("UPDATE expense_pdf_report_jobs SET progressPercent = :percent, progressMessage = :message WHERE id = :jobId")
    suspend fun patchProgress(jobId: String, percent: Int, message: String?)

    @Query(
        """
        UPDATE expense_pdf_report_jobs
        SET status = 'EXPIRED', progressMessage = 'Report expired after retention period.', localPath = NULL
        WHERE completedAtMillis > 0 AND completedAtMillis < :cutoffMs AND status = 'COMPLETED'
        """,
    )
    /**
     * Changes only COMPLETED rows whose completedAtMillis is positive and below cutoffMs. It sets
     * localPath to NULL, so paths must be read first with listJobsToExpire and the same cutoff.
     */
    suspend fun markExpiredBefore(cutoffMs: Long, nowMs: Long)

    @Query("SELECT * FROM expense_pdf_report_jobs WHERE status = 'COMPLETED' AND completedAtMillis > 0 AND completedAtMillis < :cutoffMs")
    suspend fun listJobsToExpire(cutoffMs: Long): List<ExpensePdfReportJobEntity>

    /**
     * Deletes only rows already marked EXPIRED. COMPLETED and CANCELLED rows stay regardless of
     * age.
     */
    @Query("DELETE FROM expense_pdf_report_jobs WHERE status = 'EXPIRED' AND completedAtMillis < :cutoffMs")
    suspend fun purgeExpiredRows(cutoffMs: Long)

    @Query("DELETE FROM expense_pdf_report_jobs WHERE id = :jobId")
    suspend fun deleteById(jobId: String)
}
