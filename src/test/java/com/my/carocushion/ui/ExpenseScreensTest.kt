/*
 * Robolectric tests that drive the expense screens end to end against the session's server: the
 * list, its filter, edit, add and recycle-bin flows, monthly and date-range PDF reports, per-user
 * cash totals with their ledger, and an offline save that syncs once the network returns. Each
 * test seeds entries over the API through enter or spend, builds the activity, then polls with
 * waitUntil because loading and saving finish asynchronously on the main looper. Rows are read by
 * forcing a phone-sized layout with rows and flattening their text with texts. signIn must run
 * before every test so that the session, its base URL and the app's WorkManager are in place, and
 * stop closes the session afterwards.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.ExpenseEntryAdapter
import app.sync.StandInSession
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.data.expense.ExpensePdfReportKind
import com.my.carocushion.data.expense.ExpensePdfReportStatus
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.services.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ExpenseScreensTest {
    /**
     * The application Robolectric created for this test, which the Config annotation makes a
     * BaseApplication; signIn relies on that for its cast.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var session: StandInSession
    /**
     * Formatted in the default time zone when the test instance is built; JUnit builds a fresh
     * instance for every test, so each test's seeded entries and its server queries use the same
     * day.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @Before
    fun signIn() {
        // A signed-in owner of a paid company; the app's graph reads the same preferences.
        session = StandInSession(context)
        // Publishes the session server's base URL under this system property before any activity
        // is built, so it is already set when a screen first calls the API.
        System.setProperty("carocushion.api.base_url", session.server.baseUrl())
        // WorkManager is one per process; an earlier test's app made it. This app's own takes over.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, (context as BaseApplication).workManagerConfiguration))
    }

    @After
    fun stop() {
        // Runs after every test, even a failing one, so each test starts with a new session.
        session.close()
    }

    /**
     * Polls for up to 15 seconds, letting the main looper run queued work for 100 ms on each pass.
     * The final assert re-checks the condition, so a timeout fails the test instead of falling
     * through.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Seeds an entry dated today in the category the list and reports count as spending.
     */
    private fun spend(amount: Double): ExpenseEntryItem = enter(ExpenseEntryRequest(today, amount, "company_expense"))

    private fun enter(request: ExpenseEntryRequest): ExpenseEntryItem = runBlocking {
        // Each `!!` throws if the response has no body, data or entry, which fails the calling
        // test at the point where it seeds data.
        session.api.createExpense(request).body()!!.data!!.entry!!
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    private fun RecyclerView.rows(): List<View> {
        // Without an exact measure and layout, a RecyclerView in Robolectric has no attached
        // children; 4000 pixels of height leaves room for every row these tests create.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Only rows that are laid out are returned, in screen order, so an index here matches the
        // adapter position as long as all rows fit.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Depth-first walk that collects the text of every TextView under a row, in child order; views
     * of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anExpenseAddedIsListedWithTodaysTotal() {
        spend(250.0)
        val list = Robolectric.buildActivity(ExpenseListActivity::class.java).setup().get()
        // The safe call and the `== true` keep the poll false, not throwing, while the summary
        // view is still missing. The summary shows 250 from the seeded entry.
        waitUntil { list.findViewById<View>(R.id.expenseSummaryOut)?.let { (it as android.widget.TextView).text.contains("250") } == true }

        // Saves through the view model without using the form, then forces page 1 to reload so the
        // summary is recomputed: 250 plus 120 gives the 370 awaited next.
        runBlocking { list.viewModel.saveExpenseEntry(ExpenseEntryRequest(today, 120.0, "company_expense")) }
        list.loadList(page = 1, forceRefresh = true)

        waitUntil { list.requireViewById<android.widget.TextView>(R.id.expenseSummaryOut).text.contains("370") }
        val rows = list.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.expenseRecyclerView)
        // itemCount is the whole ConcatAdapter's, which may hold rows from other adapters as well,
        // so the check is at least two.
        assertTrue(rows.adapter!!.itemCount >= 2)
    }

    @Test
    fun theListIsFilteredToMoneyInAndAnEntryIsEdited() {
        spend(250.0)
        val loan = enter(ExpenseEntryRequest(today, 500.0, "loan_received"))
        val list = Robolectric.buildActivity(ExpenseListActivity::class.java).setup().get()
        val recycler = list.requireViewById<RecyclerView>(R.id.expenseRecyclerView)
        // single() fails the test if the list has no ExpenseEntryAdapter or more than one.
        val entries = (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<ExpenseEntryAdapter>().single()
        // Two rows: the 250 spend and the 500 loan.
        waitUntil { entries.itemCount == 2 }

        list.requireViewById<View>(R.id.expenseFilterBtn).performClick()
        val filter = ShadowDialog.getLatestDialog()
        filter.findViewById<View>(R.id.expenseFilterMoneyIn)!!.performClick()
        filter.findViewById<View>(R.id.expenseFilterApplyBtn)!!.performClick()
        // Once "money in" is applied, only the loan is left; the 250 company expense is filtered
        // out.
        assertEquals(listOf(loan.id), entries.entries.map { (it as ExpenseEntryItem).id })

        // The row opens its details; their edit button opens the form on the entry.
        recycler.rows().first { "Loan received" in texts(it) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.expenseDetailEditBtn)!!.performClick()
        val form = ShadowDialog.getLatestDialog()
        // The form fills in the amount asynchronously and shows the Double as written by toString,
        // so 500 appears as "500.0".
        waitUntil { form.findViewById<TextView>(R.id.inputExpenseAmount)!!.text.toString() == "500.0" }
        form.findViewById<TextView>(R.id.inputExpenseAmount)!!.text = "650"
        form.findViewById<View>(R.id.btnSaveExpense)!!.performClick()

        waitUntil { !form.isShowing }
        // The list adapter holds the edited amount without a manual reload, and the stored entry
        // on the server matches it; the category stays as it was.
        assertEquals(650.0, (entries.entries.single() as ExpenseEntryItem).amount!!, 0.001)
        val stored = runBlocking { session.api.getExpense(loan.id!!).body()!!.data!!.entry!! }
        assertEquals(650.0, stored.amount!!, 0.001)
        assertEquals("loan_received", stored.category)
    }

    @Test
    fun theFormsUsedByFillsOnItsFirstTap_andTheSavedRowShowsItsBalance() {
        spend(250.0)
        val list = Robolectric.buildActivity(ExpenseListActivity::class.java).setup().get()
        val recycler = list.requireViewById<RecyclerView>(R.id.expenseRecyclerView)
        val entries = (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<ExpenseEntryAdapter>().single()
        waitUntil { entries.itemCount == 1 }

        list.requireViewById<View>(R.id.expenseAddBtn).performClick()
        val form = ShadowDialog.getLatestDialog()
        val category = form.findViewById<android.widget.AutoCompleteTextView>(R.id.inputExpenseCategory)!!
        // The categories load asynchronously, so the dropdown's adapter may still be null or empty
        // at first.
        waitUntil { category.adapter != null && category.adapter.count > 0 }
        val personal = (0 until category.adapter.count).first { category.adapter.getItem(it).toString().contains("Personal expense") }
        // Calls the dropdown's item listener directly with the found position, which picks
        // "Personal expense" without opening the popup.
        category.onItemClickListener.onItemClick(null, null, personal, 0)
        // One tap on "Used by" loads the people and opens them.
        val usedBy = form.findViewById<android.widget.AutoCompleteTextView>(R.id.inputExpenseUsedBy)!!
        usedBy.performClick()
        waitUntil { usedBy.adapter != null && usedBy.adapter.count > 0 }
        // Picks whoever is first in the loaded list of people.
        usedBy.onItemClickListener.onItemClick(null, null, 0, 0)
        form.findViewById<TextView>(R.id.inputExpenseAmount)!!.text = "100"
        form.findViewById<View>(R.id.btnSaveExpense)!!.performClick()

        // Two rows: the seeded 250 spend and the new 100 personal expense.
        waitUntil { !form.isShowing && entries.itemCount == 2 }
        val saved = entries.entries.map { it as ExpenseEntryItem }.first { it.category == "personal_expense" }
        assertTrue(saved.usedByUserId != null)
        // Its row shows the running balance the list gives it, without a reload.
        val balance = context.getString(R.string.expense_balance_format, java.text.NumberFormat.getCurrencyInstance(Locale("en", "IN")).format(-350.0))
        assertTrue(recycler.rows().flatMap { texts(it) }.contains(balance))
    }

    @Test
    fun aDeletedExpenseGoesToTheRecycleBinAndIsRestored() {
        val entry = spend(75.0)
        // The controller is kept so the list can later be paused, stopped and brought back.
        val screen = Robolectric.buildActivity(ExpenseListActivity::class.java).setup()
        val list = screen.get()
        val recycler = list.requireViewById<RecyclerView>(R.id.expenseRecyclerView)
        val entries = (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<ExpenseEntryAdapter>().single()
        waitUntil { entries.itemCount == 1 }
        // Deletes through the view model, without a row gesture, so the entry goes to the recycle
        // bin.
        runBlocking { list.viewModel.deleteExpense(entry.id!!) }

        list.requireViewById<View>(R.id.expenseRecycleBinBtn).performClick()
        // Pauses and stops the list as if it had been left for the bin, so restart().resume()
        // below runs its return path.
        screen.pause().stop()
        // The bin is started from the intent that the bin button fired, as Robolectric recorded
        // it.
        val bin = Robolectric.buildActivity(ExpenseRecycleBinActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitUntil { bin.adapter.entries.any { it.id == entry.id } }
        bin.confirmRestore(bin.adapter.entries.first { it.id == entry.id })
        // The restore only runs after the confirmation dialog's done button is pressed.
        ShadowDialog.getLatestDialog().requireViewById<MaterialButton>(R.id.operation_done_btn).performClick()

        // Also waits for restoring to clear, so the server check below cannot run while the
        // restore is still in flight.
        waitUntil { bin.adapter.entries.none { it.id == entry.id } && !bin.restoring }
        // Asks the server for today's entries with empty filters, page 1, 20 per page.
        val listed = runBlocking { session.api.getExpenses(today, today, "", "", "", 1, 20).body()!!.data!!.entries }
        assertTrue(listed.any { it.id == entry.id })
        // Back on the list, the restored row shows its running balance.
        screen.restart().resume()
        // On return, the list reloads and the restored row carries restoredAt.
        waitUntil { entries.entries.any { (it as ExpenseEntryItem).id == entry.id && it.restoredAt != null } }
        // The only entry, so its balance is 0 − 75 = −75.
        val balance = context.getString(R.string.expense_balance_format, java.text.NumberFormat.getCurrencyInstance(Locale("en", "IN")).format(-75.0))
        assertTrue(recycler.rows().flatMap { texts(it) }.contains(balance))
    }

    @Test
    fun aMonthlyReportIsGeneratedIntoAPdf() {
        spend(40.0)
        val now = java.util.Calendar.getInstance()
        val intent = Intent(context, ExpenseGenerateReportActivity::class.java)
            .putExtra(ExpenseGenerateReportActivity.EXTRA_REPORT_KIND, ExpensePdfReportKind.MONTHLY.name)
            .putExtra(ExpenseGenerateReportActivity.EXTRA_YEAR, now.get(java.util.Calendar.YEAR))
            .putExtra(ExpenseGenerateReportActivity.EXTRA_MONTH, now.get(java.util.Calendar.MONTH) + 1)
        val screen = Robolectric.buildActivity(ExpenseGenerateReportActivity::class.java, intent).setup().get()
        // The submit button is only enabled once the screen has counted the month's entries, which
        // is the single 40 spend.
        waitUntil { screen.binding.expenseGenerateSubmitBtn.isEnabled && screen.lastKnownCount == 1 }

        screen.binding.expenseGenerateSubmitBtn.performClick()

        // Polls the report store until the first job it lists is READY, i.e. the PDF has been
        // written.
        waitUntil { runBlocking { screen.reportStore.recentJobs() }.firstOrNull()?.status == ExpensePdfReportStatus.READY }
        val job = runBlocking { screen.reportStore.recentJobs() }.first()
        assertEquals(1, job.entryCount)
        // Every PDF file begins with the "%PDF" header.
        assertTrue(File(job.filePath!!).readText().startsWith("%PDF"))
    }

    @Test
    fun aReportForADateRangeIsGeneratedIntoPartsThatTheReadyScreenOpens() {
        // One entry last month and one this month: a range over both months is split by month.
        val lastMonth = java.time.LocalDate.now().minusMonths(1)
        // Dated the 15th of last month, so it falls inside the range and inside last month.
        enter(ExpenseEntryRequest(lastMonth.withDayOfMonth(15).toString(), 80.0, "loan_given"))
        spend(40.0)
        // Notifications allowed: the screen asks for nothing and the ready report is announced.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val screen = Robolectric.buildActivity(ExpenseGenerateReportActivity::class.java).setup().get()
        screen.binding.expenseGenerateKindCustom.performClick()
        screen.binding.expenseGenerateFromBtn.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog takes a zero-based month, hence the minus one; the range starts on the
        // 1st of last month.
        picker.updateDate(lastMonth.year, lastMonth.monthValue - 1, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both entries fall in the new range, so the count has to reach 2 before submitting.
        waitUntil { screen.binding.expenseGenerateSubmitBtn.isEnabled && screen.lastKnownCount == 2 }

        screen.binding.expenseGenerateSubmitBtn.performClick()

        waitUntil { runBlocking { screen.reportStore.recentJobs() }.firstOrNull()?.status == ExpensePdfReportStatus.READY }
        val job = runBlocking { screen.reportStore.recentJobs() }.first()
        assertEquals(lastMonth.withDayOfMonth(1).toString(), job.fromDate)
        // Three parts, holding 0, 1 and 1 entries in that order.
        assertEquals(listOf(0, 1, 1), job.parts.map { it.entryCount })

        // The report's notification opens the ready screen, whose view button lists the parts.
        val notices = shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        // The most recent notification's PendingIntent holds the intent that starts the ready
        // screen.
        val readyIntent = shadowOf(notices.last().contentIntent).savedIntent
        val ready = Robolectric.buildActivity(ExpenseReportReadyActivity::class.java, readyIntent).setup().get()
        // The total over the parts: 0 + 1 + 1 = 2.
        waitUntil { ready.requireViewById<TextView>(R.id.expenseReportReadyEntries).text.toString() == "2" }
        ready.requireViewById<View>(R.id.expenseReportReadyViewBtn).performClick()
        val partsIntent = shadowOf(ready).nextStartedActivity
        val parts = Robolectric.buildActivity(ExpenseReportPartsActivity::class.java, partsIntent).setup().get()
        val partList = parts.requireViewById<RecyclerView>(R.id.expenseReportPartsList)
        waitUntil { partList.adapter!!.itemCount == 3 }

        // The second row is part index 1, so its preview has to open that part's file.
        partList.rows()[1].performClick()
        val preview = shadowOf(parts).nextStartedActivity
        assertEquals(PdfPreviewActivity::class.java.name, preview.component!!.className)
        val file = File(preview.getStringExtra(PdfPreviewActivity.EXTRA_FILE_PATH)!!)
        assertEquals(job.parts[1].filePath, file.path)
        assertTrue(file.readText().startsWith("%PDF"))
    }

    @Test
    fun userCashSumsAUsersEntriesAndItsLedgerListsThem() {
        // The cash screen sums all time; its ledger opens on the same range.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Kolkata") }.format(Date())
        val spent = enter(ExpenseEntryRequest(day, 300.0, "company_expense", usedByUserId = session.ownerId))
        val received = enter(ExpenseEntryRequest(day, 1000.0, "other_income", receivedByUserId = session.ownerId))
        // An old entry for the same user that still counts, since the cash screen sums all time.
        val earlier = enter(ExpenseEntryRequest("2020-01-15", 40.0, "company_expense", usedByUserId = session.ownerId))
        // A loan with no user set, which belongs to nobody's totals; only the owner's row is
        // expected.
        enter(ExpenseEntryRequest(day, 50.0, "loan_given"))
        val cash = Robolectric.buildActivity(ExpenseUserCashActivity::class.java).setup().get()
        val users = cash.requireViewById<RecyclerView>(R.id.userCashRecycler)
        waitUntil { users.adapter!!.itemCount == 1 }
        // In is the 1000 received; out is 300 + 40 = 340; the balance is 1000 − 340 = 660.
        assertTrue(cash.requireViewById<TextView>(R.id.userCashTotalIn).text.contains("1,000"))
        assertTrue(cash.requireViewById<TextView>(R.id.userCashTotalOut).text.contains("340"))
        assertTrue(cash.requireViewById<TextView>(R.id.userCashTotalBalance).text.contains("660"))

        users.rows().single().performClick()
        val ledgerIntent = shadowOf(cash).nextStartedActivity
        val ledger = Robolectric.buildActivity(ExpenseUserCashLedgerActivity::class.java, ledgerIntent).setup().get()
        waitUntil { ledger.adapter.itemCount == 3 }
        // The ledger lists the owner's three entries, including the 2020 one, and leaves out the
        // loan.
        assertEquals(setOf(spent.id, received.id, earlier.id), ledger.adapter.items.map { (it as ExpenseEntryItem).id }.toSet())
        assertTrue(ledger.requireViewById<TextView>(R.id.userCashLedgerBalance).text.contains("660"))
    }

    @Test
    fun anExpenseSavedOfflineWaitsInTheQueueAndIsSentWhenTheNetworkIsBack() {
        val list = Robolectric.buildActivity(ExpenseListActivity::class.java).setup().get()
        val recycler = list.requireViewById<RecyclerView>(R.id.expenseRecyclerView)
        val entries = (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<ExpenseEntryAdapter>().single()
        list.requireViewById<View>(R.id.expenseAddBtn).performClick()
        val form = ShadowDialog.getLatestDialog()
        val category = form.findViewById<android.widget.AutoCompleteTextView>(R.id.inputExpenseCategory)!!
        // Elvis binds tighter than the comparison, so a null adapter counts as zero items and
        // keeps the poll going.
        waitUntil { category.adapter?.count ?: 0 > 0 }

        val connectivity = list.getSystemService(android.net.ConnectivityManager::class.java)!!
        // The current network info is kept so that the same network can be put back later.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // "Loan received" picked from the category dropdown.
        val loan = (category.adapter as app.listeners.ExpenseCategoryAdapter).displayedItems
            .indexOfFirst { (it as app.listeners.DirectionOption).label == "Loan received" }
        // The position also serves as the item id passed to the listener.
        category.onItemClickListener.onItemClick(null, null, loan, loan.toLong())
        form.findViewById<TextView>(R.id.inputExpenseAmount)!!.text = "300"
        form.findViewById<View>(R.id.btnSaveExpense)!!.performClick()

        // Saved on the device only: listed as waiting, nothing on the server.
        waitUntil { !form.isShowing && entries.itemCount == 1 }
        // The row is listed but marked as still waiting to be sent.
        assertTrue((entries.entries.single() as ExpenseEntryItem).isPendingSync)
        // A local helper; every call sends a new request, so each assertion below sees the
        // server's current state.
        fun serverEntries() = runBlocking { session.api.getExpenses(today, today, "", "", "", 1, 20).body()!!.data!!.entries }
        assertTrue(serverEntries().isEmpty())

        // The network is back: the app's sync scheduler is told and sends the queue.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        // toList copies the registered callbacks first, so a callback that registers or
        // unregisters during onAvailable does not disturb the loop.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // Polls until the queued save reaches the server, then checks that it arrived with its
        // amount and category intact.
        waitUntil { serverEntries().size == 1 }
        assertEquals(300.0, serverEntries().single().amount!!, 0.001)
        assertEquals("loan_received", serverEntries().single().category)
    }
}
