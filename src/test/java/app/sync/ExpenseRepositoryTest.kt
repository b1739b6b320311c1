/*
 * Runs ExpenseRepository under Robolectric against the server reached through StandInSession,
 * wired with the same DAOs, NetworkHelper, preferences and Gson the app uses. Each test writes
 * through the repository (create, update, delete, restore), then reads back through loadExpenses,
 * loadRecycleBin, loadReport or the user ledger calls to compare the cached and server-fresh
 * views. setOnline flips Robolectric's ConnectivityManager shadow, which decides whether a write
 * goes to the server or into the offline queue that sync later drains. JUnit builds a new instance
 * per test, so each test gets its own session, and close releases it afterwards.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.error.ErrorMapper
import app.network.NetworkHelper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.expense.ExpenseSyncEvent
import com.my.carocushion.data.request.ExpenseEntryRequest
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpenseRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = StandInSession(context)
    private val database = session.database
    /**
     * companyId and ownerId are the keys the pending-sync queue is read by, in the pendingSync
     * calls below.
     */
    private val companyId = session.companyId
    private val ownerId = session.ownerId
    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form, so entries dated today count in
     * todaySummary and in the Daily report for today.
     */
    private val today = LocalDate.now().toString()

    // Built as the app's graph builds it (SwitchingFactory id 23).
    private val repository = ExpenseRepository(
        api = session.api,
        expenseDao = database.expenseDao(),
        expenseReportsDao = database.expenseReportsDao(),
        networkHelper = NetworkHelper(context),
        prefs = session.prefs,
        gson = session.gson,
        errorMapper = ErrorMapper(),
    )

    /**
     * Runs after every test so the session's database and server do not outlive it.
     */
    @After
    fun close() = session.close()

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Captured at construction, while the emulated device is still online, so setOnline(true) can
     * put back the same NetworkInfo after it was cleared.
     */
    private val network = connectivity.activeNetworkInfo

    /**
     * Changes both the default-network flag and the active NetworkInfo, so either way of asking
     * the ConnectivityManager sees the same state; a null active info is the offline case.
     */
    private fun setOnline(online: Boolean) {
        shadowOf(connectivity).setDefaultNetworkActive(online)
        shadowOf(connectivity).setActiveNetworkInfo(if (online) network else null)
    }

    /**
     * Takes the last emission, so with force it is the server's answer; any state other than Fresh
     * or Cached fails the test, and the list data is returned. With force = false the answer may
     * be the cached list.
     */
    private fun list(force: Boolean = true): ExpenseListCacheData = runBlocking {
        val state = repository.loadExpenses(ExpenseListQuery(), force).last()
        assertTrue("list state $state", state is DataState.Fresh || state is DataState.Cached)
        state.valueOrNull!!
    }

    /**
     * A company_expense used by the owner, dated today; the tests expect it to be listed with
     * direction "debit".
     */
    private fun debit(amount: Double, description: String = "Stitching thread") =
        ExpenseEntryRequest(today, amount, "company_expense", description = description, usedByUserId = ownerId)

    @Test
    fun addedExpenseIsListedWithTheTotalsThenEditedDeletedToTheBinAndRestored() = runBlocking {
        // An other_income of 500 received by the owner, which the totals below count as credit.
        val credit = repository.createExpense(ExpenseEntryRequest(today, 500.0, "other_income", receivedByUserId = ownerId))
        val created = repository.createExpense(debit(200.0)) as DataState.Fresh
        assertTrue(credit is DataState.Fresh)
        val id = created.data.id!!

        // Two entries in all: credit total 500 from the income, debit total 200 from the expense.
        val listed = list()
        assertEquals(2, listed.entries.size)
        assertEquals("debit", listed.entries.first { it.id == id }.direction)
        assertEquals(500.0, listed.todaySummary?.totalCredit!!, 0.001)
        assertEquals(200.0, listed.todaySummary?.totalDebit!!, 0.001)

        // The edit reaches the server and patches the cached list and today's totals at once.
        val edited = repository.updateExpense(id, debit(250.0, "Foam sheets")) as DataState.Fresh
        assertEquals("Foam sheets", edited.data.description)
        // The first emission without forcing is the cache, and it already shows 250 instead of 200
        // in both the entry and today's debit total, before any new fetch.
        val cached = repository.loadExpenses(ExpenseListQuery()).first() as DataState.Cached
        assertEquals(250.0, cached.data.entries.first { it.id == id }.amount!!, 0.001)
        assertEquals(250.0, cached.data.todaySummary?.totalDebit!!, 0.001)
        assertEquals(250.0, list().todaySummary?.totalDebit!!, 0.001)

        // Deleting takes it off the list (cache and server) and into the recycle bin.
        val afterDelete = repository.deleteExpense(id) as DataState.Fresh
        // The Fresh result of a delete carries the list with the entry already removed.
        assertFalse(afterDelete.data.entries.any { it.id == id })
        assertFalse(list().entries.any { it.id == id })
        // With the only debit gone, today's debit total drops from 250 to 0 while the 500 credit
        // stays.
        assertEquals(0.0, list().todaySummary?.totalDebit!!, 0.001)
        // The bin lists the deleted entry with deletedAt set.
        val bin = repository.loadRecycleBin().last().valueOrNull!!
        assertNotNull(bin.entries.single { it.id == id }.deletedAt)

        // Restoring brings it back and clears it from the cached bin.
        val restored = repository.restoreExpense(id) as DataState.Fresh
        assertEquals("Owner", restored.data.restoredByName)
        // first() is the cached bin, so this shows the restore already removed the entry from it
        // without a refetch.
        assertTrue(repository.loadRecycleBin().first().valueOrNull!!.entries.none { it.id == id })
        assertEquals(250.0, list().entries.single { it.id == id }.amount!!, 0.001)

        // The daily report of the day sums the same entries on the server.
        val report = repository.loadReport(ExpenseReportQuery.Daily(today), forceRefresh = true).last() as DataState.Fresh
        // The restored entry is counted again on the server: 500 credit, 250 debit.
        assertEquals(500.0, report.data.summary.totalCredit!!, 0.001)
        assertEquals(250.0, report.data.summary.totalDebit!!, 0.001)
    }

    @Test
    fun failedWritesLeaveTheListAsItWas() = runBlocking {
        // The list is loaded once so there is a cache for the checks below to read.
        val id = (repository.createExpense(debit(200.0)) as DataState.Fresh).data.id!!
        list()

        // The server refuses an unknown category; nothing changes locally.
        val refused = repository.updateExpense(id, ExpenseEntryRequest(today, 10.0, "nonsense"))
        // The server refuses the unknown category, so the update is an Error; the cached amount is
        // still 200 when read without forcing.
        assertTrue(refused is DataState.Error)
        assertEquals(200.0, list(force = false).entries.single { it.id == id }.amount!!, 0.001)

        // A restore needs the server.
        setOnline(false)
        // Offline, a restore fails at once with this message; it is not queued for later.
        assertEquals("Internet required to restore expense", (repository.restoreExpense(id) as DataState.Error).message)
        // Offline the cached list is served with the offline note.
        val offline = repository.loadExpenses(ExpenseListQuery(), forceRefresh = true).last() as DataState.Error
        assertEquals(id, offline.data?.entries?.single()?.id)
    }

    @Test
    fun expenseSavedOfflineIsQueuedAndSentWhenOnline() = runBlocking {
        // Categories are fetched while still online, before the offline save that the test expects
        // to come back as a credit for self_sale.
        repository.fetchExpenseCategories()
        setOnline(false)

        val saved = repository.createExpense(ExpenseEntryRequest(today, 75.0, "self_sale", description = "Offcuts sold", receivedByUserId = ownerId))
        val local = (saved as DataState.Cached).data
        // A negative id marks the row as local and not yet on the server.
        assertTrue(local.id!! < 0)
        assertEquals("credit", local.direction)
        assertTrue(local.isPendingSync)
        assertEquals(local.id, list(force = false).entries.single().id)
        // Queue entries due by now: exactly one, a CREATE.
        val queued = database.expenseDao().pendingSync(companyId, ownerId, System.currentTimeMillis())
        assertEquals(listOf("CREATE"), queued.map { it.operation })

        // Offline the job sends nothing.
        repository.sync()
        // Offline, sync leaves the queued entry in place.
        assertEquals(1, database.expenseDao().pendingSync(companyId, ownerId, System.currentTimeMillis()).size)

        setOnline(true)
        val events = mutableListOf<ExpenseSyncEvent>()
        // Unconfined starts the collector at once, so it is listening before sync emits; it is
        // cancelled afterwards because toList only returns when the flow completes.
        val collecting = launch(Dispatchers.Unconfined) { repository.syncEvents.toList(events) }
        repository.sync()
        collecting.cancel()

        // Long.MAX_VALUE as the time makes even entries waiting for a later retry count, so an
        // empty result means the queue was emptied, not deferred.
        assertTrue(database.expenseDao().pendingSync(companyId, ownerId, Long.MAX_VALUE).isEmpty())
        // Exactly one Created event, pairing the temporary negative id with the entry the server
        // returned.
        val created = events.single() as ExpenseSyncEvent.Created
        assertEquals(local.id, created.tempId)
        // The temporary row is gone from the cache; the server holds the entry under its own id.
        assertEquals(listOf(created.entry.id), list(force = false).entries.map { it.id })
        // A forced load shows the entry as the server holds it, with the offline description and
        // amount.
        val onServer = list().entries.single()
        assertEquals(created.entry.id, onServer.id)
        assertEquals("Offcuts sold", onServer.description)
        assertEquals(75.0, onServer.amount!!, 0.001)
    }

    @Test
    fun aRefusedQueuedWriteWaitsWithBackoffAndTheRestAreSent() = runBlocking {
        setOnline(false)
        // Queued offline: first an entry with an unknown category that the server will refuse,
        // then a valid 40.0 debit.
        repository.createExpense(ExpenseEntryRequest(today, 10.0, "nonsense"))
        repository.createExpense(debit(40.0))
        setOnline(true)

        val before = System.currentTimeMillis()
        repository.sync()

        // Queried with Long.MAX_VALUE so the deferred entry is found; it is the only one left.
        val waiting = database.expenseDao().pendingSync(companyId, ownerId, Long.MAX_VALUE).single()
        assertEquals(1, waiting.retryCount)
        assertEquals("HTTP sync failed", waiting.lastError)
        // The next attempt is at least 120_000 ms after this sync began, so a lookup by the
        // current time does not find it.
        assertTrue(waiting.nextRetryAtMillis >= before + 120_000L)
        // Not due yet, so the next run leaves it alone.
        assertTrue(database.expenseDao().pendingSync(companyId, ownerId, System.currentTimeMillis()).isEmpty())
        // The sent entry comes from the server; the refused one stays listed as waiting.
        assertEquals(listOf(10.0 to true, 40.0 to false), list().entries.map { it.amount to it.isPendingSync })
    }

    @Test
    fun userCashAndTheUsersLedgerPageByPage() = runBlocking {
        // A second user on the company's server, whose entries make up the ledger below.
        val ravi = session.server.addUser("acme", "Ravi", "ravi@acme.example", "secret12")
        // 25 incomes of 10 on 1 to 25 May give 250 in; the 3 expenses of 4 on 20 May below take
        // 12, so the balance is 250 − 12 = 238 over 28 entries.
        repeat(25) { i -> repository.createExpense(ExpenseEntryRequest("2024-05-%02d".format(i + 1), 10.0, "other_income", receivedByUserId = ravi)) }
        repeat(3) { repository.createExpense(ExpenseEntryRequest("2024-05-20", 4.0, "company_expense", usedByUserId = ravi)) }

        val cash = repository.UserCashFlow("2024-05-01", "2024-05-31", forceRefresh = true).last() as DataState.Fresh
        val row = cash.data.users.single { it.userId == ravi }
        assertEquals(250.0, row.moneyIn!!, 0.001)
        assertEquals(238.0, row.balance!!, 0.001)

        // 28 entries at 20 per page give 20 on page 1 and 8 on page 2, so lastPage is 2.
        val first = repository.loadUserExpenses(ravi, "2024-05-01", "2024-05-31", 1).last() as DataState.Fresh
        assertEquals(20, first.data.entries.size)
        assertEquals(28, first.data.total)
        assertEquals(2, first.data.lastPage)
        val second = repository.loadUserExpenses(ravi, "2024-05-01", "2024-05-31", 2).last() as DataState.Fresh
        assertEquals(8, second.data.entries.size)
        // Both pages are one newest-first ledger without repeats.
        val ledger = first.data.entries + second.data.entries
        assertEquals(28, ledger.map { it.id }.toSet().size)
        // Both pages together are ordered newest first by entryDate.
        assertEquals(ledger.sortedByDescending { it.entryDate }.map { it.entryDate }, ledger.map { it.entryDate })

        // Loaded pages are served from the cache, offline too.
        setOnline(false)
        // Offline, the cached first page is read back without the network.
        assertEquals(first.data.entries, repository.loadUserCashLedger(ravi, "2024-05-01", "2024-05-31")!!.entries)
        // Page 2 offline emits only the Cached state, with the same entries as when it was
        // fetched.
        val again = repository.loadUserExpenses(ravi, "2024-05-01", "2024-05-31", 2).toList()
        assertEquals(listOf(second.data.entries), again.map { (it as DataState.Cached).data.entries })
        // The cached cash-flow row equals the row the forced load returned.
        assertEquals(row, (repository.UserCashFlow("2024-05-01", "2024-05-31").first() as DataState.Cached).data.users.single { it.userId == ravi })
    }
}
