/*
 * Builds an expense PDF report job end to end from server data. runExpensePdfReportJob first calls
 * fetchExpenseSummary, which freezes the snapshot on the job, then asks planReportParts for the
 * parts. It fills each entries part with fetchReportRows pages and lets generateExpensePdfPart
 * draw it into its own file. After every part the cursor and the finished parts are written to
 * reportStore, so a restarted run goes on after the last saved part. Every server call checks
 * ensureOnline first and throws on an unsuccessful or empty response, which the run records as a
 * FAILED job.
 */
package com.my.carocushion.Utils

import android.content.Context
import android.util.Log
import app.api.MobileApi2
import app.error.ErrorMapper
import app.network.NetworkHelper
import android.graphics.pdf.PdfDocument
import com.my.carocushion.data.expense.ExpensePdfReportCheckpoint
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.data.expense.ExpensePdfReportPart
import com.my.carocushion.data.expense.ExpensePdfReportPartKind
import com.my.carocushion.data.expense.ExpensePdfReportStore
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseReportExportRows
import com.my.carocushion.data.response.ExpenseReportExportSummary
import com.my.carocushion.data.response.ExpenseSummaryData
import dagger.Lazy
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The server side of an expense PDF report job: the summary frozen when generation starts (the
 * highest entry id and the start time the server hands back), the parts it splits into, and the
 * report rows of a period, page after page in (date, id) order up to that frozen snapshot, so
 * entries added while the report is made do not move the pages.
 */
class ExpenseReportRepository(
    val context: Context,
    private val api: Lazy<MobileApi2>,
    private val networkHelper: NetworkHelper,
    private val coreSalesPreferences: TenantSessionManager,
    val reportStore: ExpensePdfReportStore,
    private val notificationHelper: ExpenseNotificationHelper,
    private val pdfNotifier: ExpensePdfNotifier,
    private val partPlanner: ExpensePdfPartPlanner,
    private val benchmarkPrefs: ExportBenchmarkPrefs,
    private val benchmarkUtils: BenchmarkUtils,
) {
    /** Rows asked per page: the calibrated export page size, 500 until calibrated. */
    fun exportPageSize(): Int = benchmarkPrefs.prefs.getInt("export_page_size", DEFAULT_PAGE_SIZE).coerceIn(250, 1000)

    /**
     * The job's summary with its month breakdown. The first call freezes the snapshot (the server
     * returns max_entry_id_at_start and generation_started_at), which is kept on the job with the
     * entry count and the job moved to PROCESSING; a resumed job sends its snapshot back so the
     * totals stay those of the start.
     */
    suspend fun fetchExpenseSummary(job: ExpensePdfReportJob): Pair<ExpensePdfReportJob, ExpenseReportExportSummary> {
        // Offline runs fail before any request is sent.
        ensureOnline()
        // Missing dates are sent as empty strings, not null.
        val fromDate = job.fromDate.orEmpty()
        val toDate = job.toDate.orEmpty()
        // A user-cash job needs targetUserId: the !! throws NullPointerException when it is
        // missing, and the run's catch turns that into a FAILED job.
        val response = if (job.isUserCash) {
            api.get().getExpenseUserCashReportSummary(job.targetUserId!!, fromDate, toDate, job.maxEntryIdAtStart, job.generationStartedAt, 1)
        } else {
            api.get().getExpenseReportSummary(fromDate, toDate, job.maxEntryIdAtStart, job.generationStartedAt, 1)
        }
        // A successful status is not enough: the body must also carry data, or the summary counts
        // as failed.
        val summary = response.body()?.data
        if (!response.isSuccessful || summary == null) {
            // The server's own message is used when it is not blank; otherwise the fixed fallback
            // text is thrown.
            throw IllegalStateException(response.body()?.message?.takeIf { it.isNotBlank() } ?: "Failed to load the report summary")
        }
        // When markProcessing returns null, the job passed in is used as it is, so later row
        // requests send whatever snapshot values that job already held. The fetched summary is
        // returned either way.
        val started = reportStore.markProcessing(job.id, summary.generationStartedAt, summary.maxEntryIdAtStart, summary.entryCount)
            ?: job
        return started to summary
    }

    /** The parts of the report: one file, or a summary and entry parts by month or by row cap. */
    fun planReportParts(job: ExpensePdfReportJob, summary: ExpenseReportExportSummary): List<ExpensePdfPartPlan> =
        partPlanner.planReportParts(job.kind, job.fromDate.orEmpty(), job.toDate.orEmpty(), summary.entryCount ?: 0, summary.monthBreakdown)

    /** One page of the period's rows after the cursor, within the job's snapshot. */
    suspend fun fetchReportRows(
        job: ExpensePdfReportJob,
        fromDate: String,
        toDate: String,
        afterEntryDate: String?,
        afterId: Int?,
        limit: Int = exportPageSize(),
    ): ExpenseReportExportRows {
        // Checked again for every page, so a connection lost in the middle of a report stops the
        // run at the next page request.
        ensureOnline()
        // A null afterEntryDate is sent as an empty string, while afterId stays null. The first
        // page therefore carries no cursor values.
        val response = if (job.isUserCash) {
            api.get().getExpenseUserCashReportRows(
                job.targetUserId!!, fromDate, toDate, limit, afterEntryDate.orEmpty(), afterId, job.maxEntryIdAtStart,
                job.generationStartedAt.orEmpty(),
            )
        } else {
            api.get().getExpenseReportRows(
                fromDate, toDate, limit, afterEntryDate.orEmpty(), afterId, job.maxEntryIdAtStart, job.generationStartedAt.orEmpty(),
            )
        }
        // Same rule as for the summary: a successful status with a data body, or an exception with
        // the server's message or a fallback.
        val rows = response.body()?.data
        if (!response.isSuccessful || rows == null) {
            throw IllegalStateException(response.body()?.message?.takeIf { it.isNotBlank() } ?: "Failed to load the report rows")
        }
        return rows
    }

    /**
     * Hands every page of the period's rows to [onPage] in order, starting after [from] (a part's
     * checkpoint) when given, and returns the cursor after the last row.
     */
    suspend fun collectReportRows(
        job: ExpensePdfReportJob,
        fromDate: String,
        toDate: String,
        from: ExpensePdfReportCheckpoint? = null,
        onPage: suspend (List<ExpenseEntryItem>) -> Unit,
    ): ExpensePdfReportCheckpoint {
        // With no checkpoint the walk starts from a default cursor. A given checkpoint keeps its
        // rowsInPart count and adds to it.
        var cursor = from ?: ExpensePdfReportCheckpoint()
        // Read once, so a calibration saved during the walk does not change the page size in the
        // middle of it.
        val limit = exportPageSize()
        while (true) {
            val page = fetchReportRows(job, fromDate, toDate, cursor.afterEntryDate, cursor.afterId, limit)
            if (page.rows.isNotEmpty()) {
                onPage(page.rows)
                // The server's next cursor is preferred, and the last row's date or id stands in
                // for any part it leaves out. Example: a cursor with rowsInPart 500 and a page of
                // 200 rows moves on with rowsInPart 700.
                cursor = cursor.copy(
                    afterEntryDate = page.nextAfterEntryDate ?: page.rows.last().entryDate,
                    afterId = page.nextAfterId ?: page.rows.last().id,
                    rowsInPart = cursor.rowsInPart + page.rows.size,
                )
            }
            // The walk ends when hasMore is false or the page is empty. The empty check also
            // covers a server that keeps reporting hasMore with no rows: the cursor would not
            // move, and the same request would repeat forever.
            if (!page.hasMore || page.rows.isEmpty()) return cursor
        }
    }

    /**
     * Makes the job's report, run by ExpenseReportGenerationWorker: the snapshot summary, then each
     * planned part in turn (a resumed job starts after the parts it already has), its rows read
     * after the running (date, id) cursor up to the part's row cap and drawn into its own file;
     * progress and the cursor are saved after every part. The job ends READY with its parts and a
     * notification, or FAILED with the error's message. True when the report is ready.
     */
    suspend fun runExpensePdfReportJob(job: ExpensePdfReportJob): Boolean = try {
        // This call freezes the snapshot or reuses the saved one. Every later request uses the
        // returned job, not the one passed in.
        val (started, summary) = fetchExpenseSummary(job)
        // Saved parts are matched to plans by index, so a resumed run must get the same plan list
        // for the kept parts to line up.
        val plans = planReportParts(started, summary)
        // Keeps only as many saved parts as the checkpoint's partIndex; with no checkpoint nothing
        // is kept. Example: partIndex 2 keeps parts 0 and 1, and the loop below starts at index 2.
        val parts = started.parts.take(started.checkpoint?.partIndex ?: 0).toMutableList()
        // The cursor goes on after the last row of the last finished part, so the next entries
        // part does not read its rows again.
        var cursor = started.checkpoint ?: ExpensePdfReportCheckpoint()
        // If every planned part is already saved, the loop is skipped and the job goes straight to
        // markReady.
        for (index in parts.size until plans.size) {
            val plan = plans[index]
            val rows = mutableListOf<ExpenseEntryItem>()
            // Only entries parts read rows; a summary part is drawn with an empty row list. The
            // loop stops once the part holds maxRows rows.
            while (plan.kind == ExpensePdfReportPartKind.ENTRIES && rows.size < plan.maxRows) {
                // A request never asks for more rows than the part has room for. Example: maxRows
                // 1200 with a page size of 500 asks for 500, then 500, then 200.
                val limit = minOf(exportPageSize(), plan.maxRows - rows.size)
                val page = fetchReportRows(started, plan.fromDate, plan.toDate, cursor.afterEntryDate, cursor.afterId, limit)
                // take(limit) drops any rows beyond the limit asked, so a server that sends extra
                // rows cannot overfill the part.
                rows += page.rows.take(limit)
                // The cursor moves to the last row kept, not to the server's next cursor, so any
                // row dropped by take is read again by the next part.
                page.rows.take(limit).lastOrNull()?.let { last ->
                    cursor = cursor.copy(afterEntryDate = last.entryDate, afterId = last.id)
                }
                // An empty page or hasMore false ends the part early, even below maxRows.
                if (!page.hasMore || page.rows.isEmpty()) break
            }
            // The file is named by the one-based part position inside the job's directory, so
            // remaking a part writes over its earlier file.
            val file = File(reportStore.jobDir(started.id), "part_${index + 1}.pdf")
            // The file is fully written before the part is recorded, so fileSizeBytes below
            // measures the finished PDF.
            generateExpensePdfPart(started, summary, plan, rows, file)
            // The part id joins the job id and the one-based position; for example, the third part
            // of job abc is abc_3.
            parts += ExpensePdfReportPart(
                id = "${started.id}_${index + 1}",
                label = plan.label,
                kind = plan.kind,
                fromDate = plan.fromDate,
                toDate = plan.toDate,
                entriesFromDate = rows.firstOrNull()?.entryDate,
                entriesToDate = rows.lastOrNull()?.entryDate,
                filePath = file.path,
                fileSizeBytes = file.length(),
                entryCount = rows.size,
            )
            // rowsInPart is set to this part's count, not added to, and partIndex points at the
            // next part to make.
            cursor = cursor.copy(partIndex = index + 1, rowsInPart = rows.size)
            // The checkpoint and the parts are saved before progress, so a run stopped after this
            // point keeps this part and resumes at the next.
            reportStore.saveCheckpoint(started.id, cursor, parts)
            // Progress is the finished share in whole percent, rounded down by integer division.
            // Example: part 1 of 3 gives 33, and the last part gives 100.
            reportStore.patchProgress(started.id, (index + 1) * 100 / plans.size, plan.label)
        }
        // When markReady returns null, no notification is shown and the method returns false
        // without marking the job FAILED.
        val ready = reportStore.markReady(started.id, parts)
        ready?.let { notificationHelper.showExpenseReadyNotification(it) }
        ready != null
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a stopped worker is not recorded as a failed report.
        throw e
    } catch (e: Exception) {
        // Any other error, such as a missing targetUserId, a failed request or a failed file
        // write, marks the job FAILED with the mapped message and returns false.
        Log.w("ExpenseReportRepository", "Report ${job.id} failed", e)
        reportStore.markFailed(job.id, ErrorMapper.toMessage(e))
        false
    }

    /** Draws one part: the period's totals, and for an entries part its rows, into [file]. */
    fun generateExpensePdfPart(
        job: ExpensePdfReportJob,
        summary: ExpenseReportExportSummary,
        plan: ExpensePdfPartPlan,
        rows: List<ExpenseEntryItem>,
        file: File,
    ) {
        // Every part repeats the whole job's summary totals, but takes its dates from its plan and
        // its entries from its own rows only.
        val totals = ExpenseSummaryData(
            fromDate = plan.fromDate,
            toDate = plan.toDate,
            periodLabel = job.periodLabel,
            totalCredit = summary.totalCredit,
            totalDebit = summary.totalDebit,
            netChange = summary.netChange,
            personalExpense = summary.personalExpense,
            companyExpense = summary.companyExpense,
            purchase = summary.purchase,
            selfSale = summary.selfSale,
            otherIncome = summary.otherIncome,
            openingBalance = summary.openingBalance,
            closingBalance = summary.closingBalance,
            entryCount = summary.entryCount,
            entries = rows,
        )
        // Creates the job directory when needed; an existing one is left as it is.
        file.parentFile?.mkdirs()
        // A fresh document for each part, so parts never share pages.
        val document = PdfDocument()
        ExpenseStatementPdfWriter(
            context.applicationContext, document, coreSalesPreferences.companyName.orEmpty(), job.periodLabel,
            job.title, "${plan.fromDate} \u2013 ${plan.toDate}", totals, rows, false, false,
            plan.label, job.typeLabel.substringBefore('\u001e'), "", "", job.title, "Debit / Credit", true, null, null,
        ).drawContent()
        // use closes the file stream even when writeTo throws.
        file.outputStream().use { document.writeTo(it) }
        document.close()
    }

    /**
     * Throws IOException with ErrorMapper's no-internet text; both the summary request and the row
     * requests call it first.
     */
    private fun ensureOnline() {
        if (!networkHelper.isOnline()) throw IOException(ErrorMapper.NO_INTERNET)
    }

    companion object {
        /**
         * The page size used until export_page_size is saved. exportPageSize clamps any stored
         * value to 250..1000, so 2000 becomes 1000 and 100 becomes 250.
         */
        const val DEFAULT_PAGE_SIZE = 500
    }
}
