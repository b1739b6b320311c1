/*
 * Keeps this device's expense PDF report jobs in Room and their files in a folder under the app's
 * files directory. Every job write goes through save, which writes the row and then emits the job
 * id, so screens watching updates can reload that job. A job is made by enqueue; the generator
 * then calls markProcessing, and patchProgress and saveCheckpoint while it works, and ends with
 * markReady or markFailed. Each of these status calls reads the current job first and quietly does
 * nothing when the job is gone. deleteJob, getManifest and reconcileParts serve the report screens
 * once jobs exist.
 */
package com.my.carocushion.data.expense

import android.content.Context
import app.language.PreferenceStore
import com.google.gson.Gson
import com.my.carocushion.R
import com.my.carocushion.Utils.ExpensePdfEnqueueResult
import com.my.carocushion.Utils.ExpensePdfReportRequest
import com.my.carocushion.Utils.ExpensePdfReportScheduler
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** What the parts screen heads its list with. */
data class ExpensePdfReportManifest(
    val periodLabel: String,
    val reportTitle: String,
    val headerDateRange: String,
)

/**
 * The expense PDF report jobs of this device (Room, expense_pdf_report_jobs) and their files: a
 * request becomes a QUEUED job (or reuses the same request still running), the generator moves it
 * through PROCESSING with progress to READY with its parts, or FAILED; [updates] tells the report
 * screens when anything changed.
 */
class ExpensePdfReportStore(
    private val context: Context,
    private val gson: Gson,
    private val dao: ExpensePdfReportJobDao,
    private val mapper: ExpensePdfReportJobMapper,
    private val workCoordinator: ExpensePdfReportScheduler,
) {
    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors lag. With no
     * collector the id is simply dropped, and with all 16 slots full tryEmit returns false, so
     * listeners should reload the job rather than count events.
     */
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** The id of each job that changed. */
    val updates: SharedFlow<String> = changes.asSharedFlow()

    /**
     * Reads the signed-in tenant from preferences: a missing company id reads as 0, and a negative
     * user id is raised to 0.
     */
    private fun session(): Pair<Int, Int> {
        val prefs = PreferenceStore(context).preferences
        return prefs.getInt("company_id", 0) to prefs.getInt("user_id", 0).coerceAtLeast(0)
    }

    /**
     * Returns null when no row has this id.
     */
    suspend fun getJob(jobId: String): ExpensePdfReportJob? = dao.getById(jobId)?.let(mapper::fromEntity)

    /** The tenant's jobs, newest first, without the expired ones. */
    suspend fun listJobs(companyId: Int, userId: Int): List<ExpensePdfReportJob> =
        dao.listForTenant(companyId, userId).map(mapper::fromEntity)

    /** The signed-in user's jobs, newest first. */
    suspend fun recentJobs(): List<ExpensePdfReportJob> {
        val (companyId, userId) = session()
        // A company id of 0 or less means no tenant is signed in, so no jobs are listed.
        if (companyId <= 0) return emptyList()
        return listJobs(companyId, userId)
    }

    /**
     * A QUEUED job for the request, or the job of the same request still queued or being made
     * (isDuplicate), so one tap twice never makes two reports.
     */
    suspend fun enqueue(request: ExpensePdfReportRequest, entryCount: Int): ExpensePdfEnqueueResult {
        // The range is computed first, because both the duplicate lookup and the new job key on
        // the same from and to dates.
        val (fromDate, toDate) = dateRange(request)
        // The duplicate key is the tenant, kind, dates and scope, plus the target user only for a
        // user cash report; for a company report that argument is null.
        dao.findActiveDuplicate(
            request.companyId, request.userId, request.kind.name, fromDate, toDate, request.reportScope.name,
            request.targetUserId.takeIf { request.isTargetedUserCash },
        )?.let { return ExpensePdfEnqueueResult(mapper.fromEntity(it), true) }

        val periodLabel = periodLabel(request, fromDate, toDate)
        val userCash = request.isTargetedUserCash
        val userName = request.targetUserName?.trim().orEmpty()
        val kindLabel = context.getString(
            when (request.kind) {
                ExpensePdfReportKind.DAILY -> R.string.expense_pdf_kind_daily
                ExpensePdfReportKind.MONTHLY -> R.string.expense_pdf_kind_monthly
                ExpensePdfReportKind.YEARLY -> R.string.expense_pdf_kind_yearly
                ExpensePdfReportKind.CUSTOM -> R.string.expense_pdf_kind_custom
            },
        )
        // A user cash job carries the user's name and email after the type, split by U+001E.
        val typeLabel = if (userCash) {
            listOf(kindLabel, userName, request.targetUserEmail?.trim().orEmpty()).joinToString("\u001e")
        } else {
            kindLabel
        }
        // A user cash report is titled by the user's name when one is given; a blank name falls
        // back to the generic report title.
        val titleHead = if (userCash && userName.isNotEmpty()) userName else context.getString(R.string.expense_report_pdf_title)
        // The new job gets a random UUID as its id, and a date only when it is DAILY; a negative
        // entry count is stored as 0.
        val job = ExpensePdfReportJob(
            id = UUID.randomUUID().toString(),
            kind = request.kind,
            title = "$titleHead \u2014 $periodLabel",
            periodLabel = periodLabel,
            typeLabel = typeLabel,
            fromDate = fromDate,
            toDate = toDate,
            year = request.year,
            month = request.month,
            date = if (request.kind == ExpensePdfReportKind.DAILY) fromDate else null,
            status = ExpensePdfReportStatus.QUEUED,
            entryCount = entryCount.coerceAtLeast(0),
            createdAtMillis = System.currentTimeMillis(),
            companyId = request.companyId,
            userId = request.userId,
            targetUserId = request.targetUserId.takeIf { userCash },
            reportScope = if (userCash) ExpensePdfReportScope.USER_CASH else ExpensePdfReportScope.COMPANY,
        )
        save(job)
        return ExpensePdfEnqueueResult(job, false)
    }

    suspend fun save(job: ExpensePdfReportJob) {
        dao.upsert(mapper.toEntity(job))
        // tryEmit never suspends, so a database write never waits on slow listeners.
        changes.tryEmit(job.id)
    }

    suspend fun patchProgress(jobId: String, progress: Int, detail: String?) {
        // Progress is clamped to 0..100, so 130 is stored as 100 and -5 as 0.
        dao.patchProgress(jobId, progress.coerceIn(0, 100), detail)
        changes.tryEmit(jobId)
    }

    /** Starts a job, or carries on where it stopped, with the snapshot the server froze. */
    suspend fun markProcessing(jobId: String, generationStartedAt: String?, maxEntryIdAtStart: Int?, entryCount: Int?): ExpensePdfReportJob? {
        val job = getJob(jobId) ?: return null
        // A null snapshot argument keeps the job's earlier value, so a resumed job keeps the
        // snapshot it first started with; any earlier error message is cleared.
        val updated = job.copy(
            status = ExpensePdfReportStatus.PROCESSING,
            generationStartedAt = generationStartedAt ?: job.generationStartedAt,
            maxEntryIdAtStart = maxEntryIdAtStart ?: job.maxEntryIdAtStart,
            entryCount = entryCount ?: job.entryCount,
            errorMessage = null,
        )
        save(updated)
        return updated
    }

    suspend fun saveCheckpoint(jobId: String, checkpoint: ExpensePdfReportCheckpoint, parts: List<ExpensePdfReportPart>) {
        // A checkpoint for a job that no longer exists is ignored.
        val job = getJob(jobId) ?: return
        save(job.copy(checkpoint = checkpoint, parts = parts))
    }

    suspend fun markReady(jobId: String, parts: List<ExpensePdfReportPart>): ExpensePdfReportJob? {
        val job = getJob(jobId) ?: return null
        // The main file is the first ENTRIES part, or else the first part of any kind; with no
        // parts at all, filePath becomes null and the total size 0.
        val main = parts.firstOrNull { it.kind == ExpensePdfReportPartKind.ENTRIES } ?: parts.firstOrNull()
        val updated = job.copy(
            status = ExpensePdfReportStatus.READY,
            parts = parts,
            filePath = main?.filePath,
            fileSizeBytes = parts.sumOf { it.fileSizeBytes },
            progressPercent = 100,
            progressMessage = null,
            checkpoint = null,
            readyAtMillis = System.currentTimeMillis(),
        )
        save(updated)
        return updated
    }

    suspend fun markFailed(jobId: String, message: String?) {
        val job = getJob(jobId) ?: return
        // readyAtMillis is set on failure as well, so it records when the job finished whatever
        // the outcome.
        save(job.copy(status = ExpensePdfReportStatus.FAILED, errorMessage = message, progressMessage = null, readyAtMillis = System.currentTimeMillis()))
    }

    /** Where a job's files are written: one folder per job in the app's files. */
    fun jobDir(jobId: String): File = File(File(context.filesDir, "expense_pdf_reports"), jobId)

    /**
     * Deletes a job of the tenant with its files; a running job's work is cancelled first. False
     * when the job is not the tenant's or is gone.
     */
    suspend fun deleteJob(jobId: String, companyId: Int, userId: Int): Boolean {
        val job = getJob(jobId) ?: return false
        // A job of another tenant is refused before anything is cancelled or deleted.
        if (job.companyId != companyId || job.userId != userId) return false
        if (job.status == ExpensePdfReportStatus.QUEUED || job.status == ExpensePdfReportStatus.PROCESSING) {
            // Cancellation is requested by tenant, scope and target user, not by job id.
            workCoordinator.enqueueCancelWork(job.companyId, job.userId, job.reportScope, job.targetUserId)
        }
        (job.parts.map { it.filePath } + listOfNotNull(job.filePath)).forEach { File(it).delete() }
        // Removing the whole job folder also clears any files in it that the job row does not
        // list.
        jobDir(jobId).deleteRecursively()
        dao.deleteById(jobId)
        changes.tryEmit(jobId)
        return true
    }

    suspend fun getManifest(jobId: String): ExpensePdfReportManifest? {
        val job = getJob(jobId) ?: return null
        val from = job.fromDate?.let(::displayDate)
        val to = job.toDate?.let(::displayDate)
        // Missing dates give the period label; equal dates, as in a DAILY job, give one day;
        // otherwise the result is a from and to range.
        val range = when {
            from == null || to == null -> job.periodLabel
            from == to -> from
            else -> context.getString(R.string.expense_pdf_part_date_range, from, to)
        }
        return ExpensePdfReportManifest(job.periodLabel, job.title, range)
    }

    /**
     * The parts whose files are still on disk; a report made as one file reads as a single part.
     * Parts whose files are gone are dropped from the job as well.
     */
    suspend fun reconcileParts(jobId: String): List<ExpensePdfReportPart> {
        val job = getJob(jobId) ?: return emptyList()
        // When no parts are recorded, a one-file report is shown as a single ENTRIES part built
        // from the job's own fields; with no file either, the result is empty.
        val parts = job.parts.ifEmpty {
            val path = job.filePath ?: return emptyList()
            listOf(
                ExpensePdfReportPart(
                    job.id, job.title, ExpensePdfReportPartKind.ENTRIES, job.fromDate.orEmpty(), job.toDate.orEmpty(),
                    filePath = path, fileSizeBytes = job.fileSizeBytes, entryCount = job.entryCount,
                ),
            )
        }
        val present = parts.filter { File(it.filePath).exists() }
        // The job is rewritten only when it had recorded parts and some of their files are gone;
        // the single part built above is never saved.
        if (job.parts.isNotEmpty() && present.size != job.parts.size) save(job.copy(parts = present))
        return present
    }

    /**
     * Turns a yyyy-MM-dd date into dd MMM yyyy with English month names; text that does not parse
     * is returned unchanged.
     */
    private fun displayDate(iso: String): String =
        runCatching { SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(iso)!!) }
            .getOrDefault(iso)

    private fun periodLabel(request: ExpensePdfReportRequest, fromDate: String, toDate: String): String = when (request.kind) {
        ExpensePdfReportKind.DAILY -> displayDate(fromDate)
        // A monthly label is the full English month name and year of the range's first day; an
        // unparsable date falls back to the raw string.
        ExpensePdfReportKind.MONTHLY -> runCatching {
            SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fromDate)!!)
        }.getOrDefault(fromDate)
        ExpensePdfReportKind.YEARLY -> request.year.toString()
        // A custom label uses the same range string resource as getManifest.
        ExpensePdfReportKind.CUSTOM -> context.getString(R.string.expense_pdf_part_date_range, displayDate(fromDate), displayDate(toDate))
    }

    companion object {
        /**
         * The dates a request covers: its day, its month (1-based), its year, or the custom range
         * (the request carries the custom range whatever its kind). A month or day left out falls
         * back to the first.
         */
        fun dateRange(request: ExpensePdfReportRequest): Pair<String, String> = when (request.kind) {
            ExpensePdfReportKind.DAILY -> {
                // LocalDate.of throws on an impossible date, such as day 31 in a 30-day month.
                val day = LocalDate.of(request.year, request.month ?: 1, request.day ?: 1).toString()
                day to day
            }
            ExpensePdfReportKind.MONTHLY -> {
                // atEndOfMonth follows the month's length and leap years, so February ends on the
                // 28th or the 29th.
                val month = YearMonth.of(request.year, request.month ?: 1)
                month.atDay(1).toString() to month.atEndOfMonth().toString()
            }
            ExpensePdfReportKind.YEARLY -> "${request.year}-01-01" to "${request.year}-12-31"
            ExpensePdfReportKind.CUSTOM -> request.fromDate.orEmpty() to request.toDate.orEmpty()
        }
    }
}
