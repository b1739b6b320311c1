/*
 * Runs the expense PDF report path against a signed-in StandInSession. ReportManager counts
 * entries and enqueues jobs into ExpensePdfReportStore, and ExpenseReportRepository fetches a
 * job's summary, plans its parts, pages its rows and runs the whole job to READY or FAILED.
 * Manager and repository share one store, one scheduler and one ExportBenchmarkPrefs, so export
 * settings a test saves reach both. spend creates entries on the server and march builds the March
 * request the tests reuse. Each test gets a new session, which close releases.
 */
package com.my.carocushion.Utils

import android.app.Application
import app.language.PreferenceStore
import app.network.NetworkHelper
import app.sync.StandInSession
import com.my.carocushion.data.expense.ExpensePdfReportJobMapper
import com.my.carocushion.data.expense.ExpensePdfReportKind
import com.my.carocushion.data.expense.ExpensePdfReportPart
import com.my.carocushion.data.expense.ExpensePdfReportPartKind
import com.my.carocushion.data.expense.ExpensePdfReportScope
import com.my.carocushion.data.expense.ExpensePdfReportStatus
import com.my.carocushion.data.expense.ExpensePdfReportStore
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import dagger.Lazy
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpenseReportRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = StandInSession(context)
    /**
     * A dagger Lazy whose get returns the session's MobileApi2, as the manager and repository
     * constructors take it.
     */
    private val api = Lazy { session.api }

    // Built as the app's graph builds them (SwitchingFactory ids 32-37 and 46-50).
    private val jobDao = session.database.expensePdfReportJobDao()
    private val scheduler = ExpensePdfReportScheduler(context, jobDao)
    private val store = ExpensePdfReportStore(context, session.gson, jobDao, ExpensePdfReportJobMapper(session.gson), scheduler)
    private val benchmarkPrefs = ExportBenchmarkPrefs(context)
    private val manager = ReportManager(context, api, NetworkHelper(context), store, scheduler, benchmarkPrefs)
    private val reports = ExpenseReportRepository(
        context, api, NetworkHelper(context), TenantSessionManager(PreferenceStore(context), session.gson), store,
        ExpenseNotificationHelper(context), ExpensePdfNotifier(context), ExpensePdfPartPlanner(benchmarkPrefs), benchmarkPrefs,
        BenchmarkUtils(context, benchmarkPrefs, api),
    )

    @After
    fun close() = session.close()

    /**
     * Creates one company expense on the server, the owner's by default; the !! chain stops the
     * test if the server returns no entry.
     */
    private fun spend(date: String, amount: Double, userId: Int = session.ownerId) = runBlocking {
        session.api.createExpense(ExpenseEntryRequest(date, amount, "company_expense", usedByUserId = userId)).body()!!.data!!.entry!!
    }

    /**
     * The job's dates come from year 2024 and month 3, not from the June strings passed alongside:
     * the second test sees toDate 2024-03-31 and a March header. A name is passed only when a
     * target user is given.
     */
    private fun march(scope: ExpensePdfReportScope = ExpensePdfReportScope.COMPANY, target: Int? = null) = ExpensePdfReportRequest(
        ExpensePdfReportKind.MONTHLY, 2024, 3, 1, "2024-06-01", "2024-06-30", session.companyId, session.ownerId, scope, target,
        target?.let { "Ravi" }, null,
    )

    @Test
    fun reportRowsOfAPeriodComeBackPagedInDateOrderUpToTheSnapshot() = runBlocking {
        val ravi = session.server.addUser("acme", "Ravi", "ravi@acme.example", "secret12")
        // Entered out of date order; two are Ravi's and one falls in April.
        repeat(260) { i -> spend("2024-03-%02d".format(31 - i % 31), i + 1.0) }
        spend("2024-03-10", 5.0, ravi)
        spend("2024-03-02", 6.0, ravi)
        spend("2024-04-02", 9.0)
        // Going by the results below, the first value is the page size (262 rows come back as 250
        // + 12) and the second the rows a part may hold (262 is under 400, so there is one part).
        benchmarkPrefs.saveExportSettings(250, 400)

        assertEquals(262, manager.countEntries(march()))
        val job = manager.enqueue(march(), 262).getOrThrow().job
        val (started, summary) = reports.fetchExpenseSummary(job)
        assertEquals(ExpensePdfReportStatus.PROCESSING, started.status)
        assertEquals(262, started.entryCount)
        // Everything fits in one part, so there is no summary part and the label is just Report.
        assertEquals(listOf("Report"), reports.planReportParts(started, summary).map { it.label })

        // An entry made while the report is being made stays out of it.
        val late = spend("2024-03-15", 1000.0)
        val pages = mutableListOf<List<ExpenseEntryItem>>()
        val end = reports.collectReportRows(started, "2024-03-01", "2024-03-31") { pages += it }

        assertEquals(listOf(250, 12), pages.map { it.size })
        val rows = pages.flatten()
        // Rows arrive ordered by entry date and then by id, across page boundaries too.
        assertEquals(rows.sortedWith(compareBy<ExpenseEntryItem>({ it.entryDate }, { it.id })), rows)
        assertEquals(262, rows.map { it.id }.toSet().size)
        assertTrue(rows.none { it.id == late.id || !it.entryDate!!.startsWith("2024-03") })
        // end records how many rows the part took and the last id, the point from which a
        // following part goes on.
        assertEquals(262, end.rowsInPart)
        assertEquals(rows.last().id, end.afterId)

        // A user's cash report holds that user's entries only.
        assertEquals(2, manager.countEntries(march(ExpensePdfReportScope.USER_CASH, ravi)))
        // A USER_CASH report for the second user counts only their two entries.
        val raviJob = reports.fetchExpenseSummary(manager.enqueue(march(ExpensePdfReportScope.USER_CASH, ravi), 2).getOrThrow().job).first
        val raviRows = mutableListOf<ExpenseEntryItem>()
        reports.collectReportRows(raviJob, "2024-03-01", "2024-03-31") { raviRows += it }
        // 6.0 (dated 03-02) comes before 5.0 (dated 03-10) because rows follow date order, not the
        // order they were entered.
        assertEquals(listOf(6.0, 5.0), raviRows.map { it.amount })
    }

    @Test
    fun aRequestStillQueuedIsReusedAndADeletedReportIsGone() = runBlocking {
        spend("2024-03-05", 12.0)
        // The first request makes a QUEUED job whose title and dates come from the March period.
        val first = manager.enqueue(march(), 1).getOrThrow()
        assertFalse(first.isDuplicate)
        assertEquals(ExpensePdfReportStatus.QUEUED, first.job.status)
        assertEquals("Expense Report \u2014 March 2024", first.job.title)
        assertEquals("2024-03-31", first.job.toDate)

        // The same request while the first is still queued returns that job with isDuplicate set
        // and adds no new job.
        val again = manager.enqueue(march(), 1).getOrThrow()
        assertTrue(again.isDuplicate)
        assertEquals(first.job.id, again.job.id)
        assertEquals(listOf(first.job.id), store.recentJobs().map { it.id })
        assertEquals("01 Mar 2024 \u2013 31 Mar 2024", store.getManifest(first.job.id)!!.headerDateRange)

        // Once ready, the same request makes a new report.
        val file = File(store.jobDir(first.job.id), "report.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF") }
        val part = ExpensePdfReportPart("p1", "Report", ExpensePdfReportPartKind.ENTRIES, "2024-03-01", "2024-03-31", filePath = file.path, fileSizeBytes = 4)
        val ready = store.markReady(first.job.id, listOf(part))!!
        assertEquals(listOf(part), store.reconcileParts(ready.id))
        // A READY job no longer counts as a duplicate, so the same request makes a second job.
        assertFalse(manager.enqueue(march(), 1).getOrThrow().isDuplicate)

        // delete drops the job's record and its files; the one job left is the one made just
        // above.
        assertTrue(manager.delete(ready))
        assertNull(store.getJob(ready.id))
        assertFalse(file.exists())
        assertEquals(1, store.recentJobs().size)
    }

    @Test
    fun aReportIsMadeIntoPartsOfCappedRowsAndEndsReady() = runBlocking {
        // 150 entries spread over days 1 to 28 of March.
        repeat(150) { i -> spend("2024-03-%02d".format(i % 28 + 1), i + 1.0) }
        // With 100 rows to a part, 150 rows become one part of 100 and one of 50, after a Summary
        // part that holds no entries.
        benchmarkPrefs.saveExportSettings(250, 100)
        val job = manager.enqueue(march(), 150).getOrThrow().job

        val made = reports.runExpensePdfReportJob(job)

        val ready = store.getJob(job.id)!!
        // The job's error text is the assertion message, so a failed run shows why.
        assertTrue(ready.errorMessage.orEmpty(), made)
        assertEquals(ExpensePdfReportStatus.READY, ready.status)
        assertEquals(listOf("Summary", "Entries (1/2)", "Entries (2/2)"), ready.parts.map { it.label })
        assertEquals(listOf(0, 100, 50), ready.parts.map { it.entryCount })
        // The two entry parts hold every row once, the second going on where the first stopped.
        assertTrue(ready.parts[1].entriesToDate!! <= ready.parts[2].entriesFromDate!!)
        assertTrue(ready.parts.all { File(it.filePath).readText().startsWith("%PDF") })
        // The job's size is the sum of its part files' sizes.
        assertEquals(ready.parts.sumOf { File(it.filePath).length() }, ready.fileSizeBytes)
    }

    @Test
    fun aReportTheServerRefusesEndsFailed() = runBlocking {
        // Blocked only after enqueue, so the job is queued and its run is the step the server
        // refuses.
        val job = manager.enqueue(march(), 1).getOrThrow().job
        session.server.blockCompany("acme")

        assertFalse(reports.runExpensePdfReportJob(job))
        val failed = store.getJob(job.id)!!
        assertEquals(ExpensePdfReportStatus.FAILED, failed.status)
        assertTrue(failed.errorMessage!!.isNotBlank())
    }
}
