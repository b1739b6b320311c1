/*
 * Drives the employee screens through the application's own Hilt graph against one StandInServer
 * shared by the class. Before each test a new company is created, approved, marked paid and signed
 * in through the graph's AuthApi, with the token and permission keys stored as login stores them.
 * Tests seed employees, payments, leaves and piece rates through EmployeeRepository, act on
 * screens, sheets and menus, then read the results back with forced refreshes. idle and awaitUntil
 * pump the main looper while the server answers on its own threads, and texts() lays a list out to
 * read its rows.
 */
package com.my.carocushion.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.AuthApi
import app.api.MobileApi2
import app.di.SingletonComponentImpl
import app.listeners.EmployeeLeavesIntents
import app.listeners.FilterMode
import app.listeners.RecordFilter
import app.sync.EmployeeRepository
import app.sync.addLeave
import app.sync.generateSalary
import app.sync.loadAttendanceCalendar
import app.sync.recordPayment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.request.PieceRateItemRequest
import com.my.carocushion.services.BaseApplication
import kotlinx.coroutines.flow.last
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EmployeeScreensTest {
    companion object {
        /**
         * One server serves the whole class; each test keeps apart from the others by signing in
         * its own company.
         */
        private lateinit var server: StandInServer

        // Started before the application, whose graph builds Retrofit on the stand-in's address.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
            System.setProperty("carocushion.api.base_url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()

        /**
         * Counts sign-ins so each test gets its own slug on the shared server: emp1 for the first,
         * emp2 for the next.
         */
        private var accounts = 0
    }

    /**
     * Getters rather than fields, so each access reaches the application and graph of the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val graph get() = app.generatedComponent() as SingletonComponentImpl
    /**
     * provider28 is cast to EmployeeRepository; the cast fails if the graph's wiring changes.
     */
    private val repository get() = graph.provider28.get() as EmployeeRepository

    /** What the login screen leaves behind for an approved, paid company's owner. */
    @Before
    fun signIn() {
        val slug = "emp${++accounts}"
        val email = "owner@$slug.example"
        server.createAccount("Covers $slug", slug, email, "secret12")
        server.approveCompany(slug)
        server.markPaid(slug)
        // Logs in through the graph's AuthApi with the slug; the !! fails the setup if the server
        // refuses.
        val login = runBlocking { (graph.provider58.get() as AuthApi).login(LoginRequest(email, "secret12", slug)) }.body()!!
        (graph.tenantSessionManagerProvider.get() as TenantSessionManager).saveLoginData(login.loginResponse)
        // The token goes through the graph's token store, and null permission keys are stored as
        // an empty list.
        graph.createTokenStore().storeToken(login.loginResponse.authToken)
        (graph.mobilePermissionManagerProvider.get() as PermissionCache)
            .savePermissionKeys(login.loginResponse.permissionKeys ?: emptyList())
    }

    /**
     * FileProvider keeps each authority's roots in a static map, so a second test of this class
     * would map files against the first test's (deleted) data directory.
     */
    @Before
    fun forgetFileProviderRoots() {
        val roots = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(roots.get(null)!!) { (roots.get(null) as MutableMap<*, *>).clear() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles until [done]; the stand-in answers on its own threads. */
    private fun awaitUntil(done: () -> Boolean) {
        // 500 rounds of 10 ms sleeps, about five seconds plus idling, before the AssertionError.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Measures and lays the list out at exactly 1080 by 4000 so its rows are bound. Only rows
     * attached within that height are read, and their text comes from every TextView in each row,
     * nested ones included.
     */
    private fun RecyclerView.texts(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).flatMap { i -> allTexts(getChildAt(i)) }
    }

    /**
     * Searches depth-first: TextView subclasses such as buttons and edit fields count, and other
     * leaf views add nothing.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the positive button of the latest AlertDialog, then idles so the work it posts runs;
     * it fails on a dialog of another kind.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Creates a monthly-wage employee at 15000 through the repository; valueOrNull!! fails the
     * test on an error result.
     */
    private fun addEmployee(name: String): Int = runBlocking {
        repository.createEmployee(EmployeeRequest(name = name, wageType = "monthly", monthlySalary = 15000.0)).valueOrNull!!.id!!
    }

    /**
     * forceRefresh with last() takes the flow's final value, fetched from the server, rather than
     * a cached one.
     */
    private fun statementOf(employeeId: Int) = runBlocking {
        repository.employeeStatement(EmployeeStatementQuery(employeeId), forceRefresh = true).last().valueOrNull!!.statement
    }

    @Test
    fun anEmployeeAddedIsListed_deletedToTheRecycleBin_andRestored() {
        // The list's controller is kept so its lifecycle can be driven while the bin is open.
        val screen = Robolectric.buildActivity(EmployeeListActivity::class.java).setup()
        val list = screen.get()
        list.binding.addEmployeeButton.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextView>(R.id.inputEmployeeName)!!.text = "Ravi Kumar"
        sheet.findViewById<TextView>(R.id.inputMonthlySalary)!!.text = "12000"
        sheet.findViewById<View>(R.id.btnEmployeeFormSave)!!.performClick()
        // Waits for the list to show the name, then finds the saved employee in the activity's
        // current list.
        awaitUntil { "Ravi Kumar" in list.binding.employeeList.texts() }
        val saved = list.currentList.single { it.name == "Ravi Kumar" }
        // The salary typed as text is stored as the number 12000.0.
        assertEquals(12000.0, saved.monthlySalary!!, 0.001)

        // The delete is requested through the companion's handler directly, then confirmed in the
        // AlertDialog it shows.
        EmployeeListActivity.onDeleteItemRequested(list, saved)
        confirmLatestDialog()
        awaitUntil { list.currentList.none { it.id == saved.id } }

        // The list's recycle bin button opens the bin; the list is left while it is open.
        list.binding.recycleBinButton.performClick()
        // The bin is built from the intent the button recorded, while the list is paused and
        // stopped beneath it.
        val opened = shadowOf(list).nextStartedActivity
        screen.pause().stop()
        val bin = Robolectric.buildActivity(EmployeeRecycleBinActivity::class.java, opened).setup().get()
        awaitUntil { bin.adapter.items.any { it.id == saved.id } }
        // Lays the bin's list out so its first row exists to be clicked.
        bin.binding.employeeList.texts()
        bin.binding.employeeList.getChildAt(0).requireViewById<View>(R.id.recycleItemRestoreBtn).performClick()
        confirmLatestDialog()
        // Also waits for restoring to clear, so the server has answered before the repository is
        // asked.
        awaitUntil { bin.adapter.items.isEmpty() && !bin.restoring }
        // A forced refresh of the employees confirms the restore on the server, not only on
        // screen.
        val restored = runBlocking { repository.loadEmployees(forceRefresh = true).last() }.valueOrNull!!.employees
        assertTrue(restored.any { it.id == saved.id })

        // Back on the list, the restored employee is listed again.
        screen.start().resume()
        awaitUntil { list.currentList.any { it.id == saved.id } }
    }

    @Test
    fun aPaymentRecordedChangesTheBalance_andItsReversalUndoesIt() {
        val id = addEmployee("Suresh")
        val intent = Intent(app, EmployeePaymentsActivity::class.java)
            .putExtra("employee_id", id).putExtra("employee_name", "Suresh")
        val payments = Robolectric.buildActivity(EmployeePaymentsActivity::class.java, intent).setup().get()
        idle()
        payments.binding.addPaymentButton.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The advance type is chosen before the amount, and the list row shows the amount once
        // saved.
        sheet.findViewById<View>(R.id.paymentTypeAdvance)!!.performClick()
        sheet.findViewById<TextView>(R.id.inputPaymentAmount)!!.text = "500"
        sheet.findViewById<View>(R.id.btnFormSave)!!.performClick()
        awaitUntil { payments.binding.paymentList.texts().any { it.contains("500") } }
        // The statement read from the server counts the 500 as an advance.
        assertEquals(500.0, statementOf(id).advance!!, 0.001)
        // The filter menu: salaries only hides the advance, advances shows it.
        fun filter(choice: FilterMode) {
            payments.binding.filterButton.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(choice.ordinal))
        }
        filter(FilterMode.SALARY)
        // The counts are read right after the menu click, so the filter applies to the loaded
        // payments without a new fetch.
        assertEquals(0, payments.binding.paymentList.adapter!!.itemCount)
        filter(FilterMode.ADVANCE)
        assertEquals(1, payments.binding.paymentList.adapter!!.itemCount)

        // The first entry of the row's more menu reverses the payment; after confirming, the
        // statement's advance returns to 0.0.
        payments.binding.paymentList.getChildAt(0).requireViewById<View>(R.id.employeePaymentMoreBtn).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        confirmLatestDialog()
        awaitUntil { statementOf(id).advance == 0.0 }
        // By then the screen has set RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(payments).resultCode)
    }

    @Test
    fun aSalaryPaymentsRowSharesItsPaymentSlip_andAnAdvancesItsPaySlip() {
        val id = addEmployee("Vijay")
        val today = java.time.LocalDate.now()
        runBlocking {
            // The salary covers the whole current month, first to last day as ISO dates. Then 1000
            // is paid against its earning id and 200 as an advance, giving one row of each kind.
            val salary = repository.generateSalary(id, today.monthValue, today.year, today.withDayOfMonth(1).toString(), today.withDayOfMonth(today.lengthOfMonth()).toString())
            repository.recordPayment(id, EmployeePaymentRequest(today.toString(), 1000.0, earningId = salary.valueOrNull!!.id))
            repository.recordPayment(id, EmployeePaymentRequest(today.toString(), 200.0, paymentType = "advance"))
        }
        val intent = Intent(app, EmployeePaymentsActivity::class.java).putExtra("employee_id", id).putExtra("employee_name", "Vijay")
        val payments = Robolectric.buildActivity(EmployeePaymentsActivity::class.java, intent).setup().get()
        val list = payments.binding.paymentList
        awaitUntil { list.adapter!!.itemCount == 2 }
        // Lays the list out, finds the first row whose isAdvance matches, taps its share button
        // and returns the file name of the shared stream.
        fun sharedSlipOf(advance: Boolean): String {
            list.texts()
            val row = list.findViewHolderForAdapterPosition((list.adapter as app.listeners.EmployeePaymentAdapter).items.indexOfFirst { it.isAdvance == advance })!!
            row.itemView.requireViewById<View>(R.id.employeePaymentShareBtn).performClick()
            var shared: Intent? = null
            // nextStartedActivity is taken on each poll and kept once it is non-null.
            awaitUntil { shadowOf(payments).nextStartedActivity?.also { shared = it } != null }
            return shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        }
        // A salary payment's row shares a payment_slip_ file; an advance's row shares a pay_slip_
        // file.
        assertTrue(sharedSlipOf(advance = false).startsWith("payment_slip_"))
        assertTrue(sharedSlipOf(advance = true).startsWith("pay_slip_"))
    }

    @Test
    fun aLeaveAddedIsListed_andDeleted() {
        val id = addEmployee("Meena")
        val leaves = Robolectric.buildActivity(
            EmployeeLeavesActivity::class.java, EmployeeLeavesIntents.createLeavesIntent(app, id, "Meena", false),
        ).setup().get()
        // Waits for the first load to finish before the add button is used.
        awaitUntil { leaves.binding.progressBar.visibility == View.GONE }
        leaves.binding.addLeaveButton.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.inputLeaveDate)!!.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month argument is zero-based, so 11 is the twelfth month; the list shows the date in
        // dd MMM yyyy form.
        picker.updateDate(2026, 11, 3)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the date to its listener through the main looper.
        idle()
        // Half day is chosen so the filters below can tell this leave apart.
        sheet.findViewById<View>(R.id.leaveTypeHalf)!!.performClick()
        sheet.findViewById<View>(R.id.btnLeaveSheetSave)!!.performClick()
        awaitUntil { "03 Dec 2026" in leaves.binding.leaveList.texts() }
        // The card (EmployeeListAdapter's leave kind) shows who added it and when.
        assertTrue(leaves.binding.leaveList.texts().any { Regex("Added by .+ · \\d{2} \\w{3} \\d{4}, \\d{2}:\\d{2} [AP]M").matches(it) })

        // The filter menu: full days only hides the half day, half days shows it again.
        fun filter(choice: RecordFilter) {
            leaves.binding.filterButton.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            // As with payments, menu ids are the RecordFilter ordinals.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(choice.ordinal))
        }
        filter(RecordFilter.FULL_DAY)
        assertTrue("03 Dec 2026" !in leaves.binding.leaveList.texts())
        filter(RecordFilter.HALF_DAY)
        assertTrue("03 Dec 2026" in leaves.binding.leaveList.texts())

        // The row's delete asks in a BottomSheetDialog rather than an AlertDialog, so its done
        // button is clicked by id.
        leaves.binding.leaveList.getChildAt(0).requireViewById<View>(R.id.employeeLeaveDeleteBtn).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.operation_done_btn)!!.performClick()
        awaitUntil { leaves.binding.leaveList.texts().none { it == "03 Dec 2026" } }
        // A forced refresh confirms the leave is gone from the server.
        val stored = runBlocking { repository.employeeLeaves(id, forceRefresh = true).last() }.valueOrNull!!.leaves
        assertTrue(stored.isEmpty())
    }

    @Test
    fun theDetailShowsTheStatementTotals() {
        val id = addEmployee("Anil")
        // Seeded before the screen opens; the result must not be DataState.Error.
        val paid = runBlocking { repository.recordPayment(id, EmployeePaymentRequest("2026-12-01", 750.0, paymentType = "advance")) }
        assertTrue(paid !is DataState.Error)
        val intent = Intent(app, EmployeeDetailActivity::class.java)
            .putExtra("employee_id", id).putExtra("employee_name", "Anil").putExtra("wage_type", "monthly")
        val detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java, intent).setup().get()
        // Until the statement arrives the screen shows the list's balances (none here).
        awaitUntil { detail.binding.advanceText.text.toString().contains("750.00") }
        assertEquals(750.0, statementOf(id).advance!!, 0.001)
        assertEquals("Anil", detail.binding.toolbar.title)
    }

    @Test
    // The slip is written through PdfDocument, whose natives Robolectric lacks.
    fun theStatementListsThisMonthsEntriesWithItsTotals() {
        // Today's date as yyyy-MM-dd in the US locale, so the payment falls in the current month
        // and the string matches the server's date format.
        val id = addEmployee("Kiran")
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        runBlocking { repository.recordPayment(id, EmployeePaymentRequest(today, 300.0, paymentType = "advance")) }
        val intent = Intent(app, EmployeeStatementActivity::class.java).putExtra("employee_id", id).putExtra("employee_name", "Kiran")
        val screen = Robolectric.buildActivity(EmployeeStatementActivity::class.java, intent).setup().get()
        awaitUntil { screen.binding.statementList.texts().any { it.contains("300.00") } }
        // The same query the screen used, fetched afresh, gives the expected totals; each null
        // total is shown as 0.0 in Indian rupee format.
        val expected = runBlocking {
            repository.employeeStatement(screen.query, forceRefresh = true).last().valueOrNull!!.statement
        }
        val currency = java.text.NumberFormat.getCurrencyInstance(java.util.Locale("en", "IN"))
        assertEquals(currency.format(expected.totalDebit ?: 0.0), screen.binding.debitText.text.toString())
        assertEquals(currency.format(expected.totalCredit ?: 0.0), screen.binding.creditText.text.toString())
        assertEquals(currency.format(expected.closingBalance ?: 0.0), screen.binding.closingText.text.toString())

        // An entry tapped is shared as its slip PDF.
        screen.binding.statementList.getChildAt(0).performClick()
        var shared: Intent? = null
        awaitUntil { shadowOf(screen).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        assertTrue(java.io.File(screen.cacheDir, "slips").listFiles()!!.any { it.length() > 0 })

        // The period's statement as a PDF, shared.
        screen.binding.sharePdfButton.performClick()
        // Reset so the assertion below reads only the intent from the PDF share.
        shared = null
        awaitUntil { shadowOf(screen).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        // The period PDF is named after the employee and today's date string.
        assertTrue(java.io.File(screen.cacheDir, "employee-statement-Kiran-$today.pdf").length() > 0)
    }

    @Test
    fun pieceEntriesGiveTheEarningThatThePieceSalaryIsGeneratedFrom() {
        val id = runBlocking {
            // A piece-rate employee with a default rate of 40.
            repository.createEmployee(EmployeeRequest(name = "Gopal", wageType = "piece_rate", defaultPieceRate = 40.0)).valueOrNull!!.id!!
        }
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        // A piece entry names what was made: here an item of the piece-rate catalog.
        val item = runBlocking { (graph.callbackSet2.get() as MobileApi2).createPieceRate(PieceRateItemRequest("Seat stitching", 40.0)) }.body()!!.data!!.id!!
        // 12 pieces at 40 earn 480. The entry card shows that amount with the pending label until
        // a salary takes the entry in.
        runBlocking { repository.addPieceEarning(id, EmployeePieceEarningRequest(today, pieceRateItemId = item, pieces = 12.0, rate = 40.0)) }
        val intent = Intent(app, EmployeePieceEntriesActivity::class.java).putExtra("employee_id", id).putExtra("employee_name", "Gopal")
        val screen = Robolectric.buildActivity(EmployeePieceEntriesActivity::class.java, intent).setup().get()
        awaitUntil { screen.binding.entryList.texts().any { it.contains("480.00") } }
        assertTrue(screen.binding.entryList.texts().contains(app.getString(R.string.employee_piece_entry_pending)))

        // The card's edit form: one more of the same piece added to its lines, saved as the entry's update
        // with the lines and total the form shows.
        screen.binding.entryList.getChildAt(0).requireViewById<View>(R.id.btnPieceEntryEdit).performClick()
        idle()
        val edit = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val piece = edit.findViewById<android.widget.AutoCompleteTextView>(R.id.inputEarningPieceRate)!!
        // The form fills its piece choices asynchronously, so the adapter is awaited before
        // choosing.
        awaitUntil { piece.adapter != null && piece.adapter.count > 0 }
        // Picks the first piece by calling the listener directly with null views and position 0.
        piece.onItemClickListener.onItemClick(null, null, 0, 0)
        edit.findViewById<View>(R.id.btnAddPieceLine)!!.performClick()
        // One more piece at 40 on top of the 12 gives 480 + 40 = 520, shown in rupees.
        assertEquals("₹520.00", edit.findViewById<TextView>(R.id.pieceEarningTotalAmount)!!.text.toString())
        edit.findViewById<View>(R.id.btnFormSave)!!.performClick()
        // The sheet closes once the update is saved, and the card then shows the new total.
        awaitUntil { !edit.isShowing }
        awaitUntil { screen.binding.entryList.texts().any { it.contains("520.00") } }

        // The month's entries as a PDF, shared.
        screen.binding.sharePdfButton.performClick()
        var shared: Intent? = null
        awaitUntil { shadowOf(screen).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)

        // Generating the month's salary moves the entries to the in-salary label.
        screen.binding.generateButton.performClick()
        awaitUntil { screen.binding.entryList.texts().contains(app.getString(R.string.employee_piece_entry_in_salary)) }
        // The month's piece salary is the entries' earning: 13 pcs at 40.
        val salary = statementOf(id).entries.single { it.earningType == "piece_month" }
        // maxOf takes whichever side the entry is booked on, so 520 is checked without fixing
        // debit or credit.
        assertEquals(520.0, maxOf(salary.debit ?: 0.0, salary.credit ?: 0.0), 0.001)
    }

    @Test
    fun anAbsenceMarkedShowsInTheMonth_andOnTheAttendanceCalendar() {
        val id = addEmployee("Farhan")
        // The month's salary is generated, so the absence asks to recalculate it.
        val today = java.time.LocalDate.now()
        // The salary is generated for the whole current month before the absence is marked.
        runBlocking { repository.generateSalary(id, today.monthValue, today.year, today.withDayOfMonth(1).toString(), today.withDayOfMonth(today.lengthOfMonth()).toString()) }
        // Absent management opens from the employee list's toolbar.
        val list = Robolectric.buildActivity(EmployeeListActivity::class.java).setup().get()
        list.binding.absentButton.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(EmployeeAbsentManagementActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(EmployeeAbsentManagementActivity::class.java, opened).setup().get()
        awaitUntil { "Farhan" in screen.binding.rowList.texts() }
        screen.binding.addAbsentButton.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The first item of the employee chooser is this test's only employee, since each test
        // signs in its own company.
        picker.listView.performItemClick(null, 0, 0)
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.inputLeaveDate)!!.performClick()
        idle()
        // The date picker opens on today.
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        sheet.findViewById<View>(R.id.btnLeaveSheetSave)!!.performClick()
        // Waits for a BottomSheetDialog other than the leave sheet, which is the recalculate
        // prompt, then confirms it.
        awaitUntil { ShadowDialog.getLatestDialog().let { it is BottomSheetDialog && it !== sheet } }
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.operation_done_btn)!!.performClick()
        // The row then shows a leave count of one.
        awaitUntil { screen.binding.rowList.texts().contains(app.getString(R.string.employee_absent_leave_count_one, 1)) }
        // One day comes off the month: a 30-day month leaves 29 payable days on the earning entry.
        assertEquals(today.lengthOfMonth() - 1.0, statementOf(id).entries.single { it.isEarning }.payableDays!!, 0.001)

        // The employee's attendance calendar for the month marks the day as a leave.
        val calendar = runBlocking { repository.loadAttendanceCalendar(id, today.year, today.monthValue, null, null, true) }.valueOrNull!!
        // Today's day in the calendar carries the status leave.
        assertEquals("leave", calendar.days.single { it.date == today.toString() }.status)
    }

    /** The statement card of the entry [pick] finds, tapped: its slip dialog, whose share writes the slip. */
    private fun shareSlipOf(detail: EmployeeDetailActivity, pick: (com.my.carocushion.data.response.EmployeeStatementEntry) -> Boolean): java.io.File {
        val cards = detail.binding.statementList
        // Waits until the detail's statement holds a matching entry; its items are cast to
        // EmployeeStatementEntry.
        awaitUntil { (cards.adapter as app.listeners.EmployeeListAdapter).items.any { pick(it as com.my.carocushion.data.response.EmployeeStatementEntry) } }
        // Lays the cards out so the matching position has a view holder to click.
        cards.texts()
        val position = (cards.adapter as app.listeners.EmployeeListAdapter).items.indexOfFirst { pick(it as com.my.carocushion.data.response.EmployeeStatementEntry) }
        cards.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        val slip = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Records the names of slips already written, so the file returned is the one this share
        // wrote.
        val before = java.io.File(detail.cacheDir, "slips").listFiles()?.map { it.name }.orEmpty().toSet()
        slip.findViewById<View>(R.id.employeeSlipShareBtn)!!.performClick()
        var shared: Intent? = null
        awaitUntil { shadowOf(detail).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        // Dismissed so the next latest dialog is a new one.
        slip.dismiss()
        idle()
        // single fails when no new non-empty slip, or more than one, was written.
        return java.io.File(detail.cacheDir, "slips").listFiles()!!.single { it.name !in before && it.length() > 0 }
    }

    @Test
    fun aPieceEntryAddedOnTheDetailGivesThePieceSalary_whoseSlipIsShared() {
        val id = runBlocking {
            repository.createEmployee(EmployeeRequest(name = "Harish", wageType = "piece_rate", defaultPieceRate = 30.0)).valueOrNull!!.id!!
        }
        // A catalog piece at the same rate, which the entry sheet offers as its first choice.
        runBlocking { (graph.callbackSet2.get() as MobileApi2).createPieceRate(PieceRateItemRequest("Seat stitching", 30.0)) }
        val intent = Intent(app, EmployeeDetailActivity::class.java)
            .putExtra("employee_id", id).putExtra("employee_name", "Harish").putExtra("wage_type", "piece_rate")
        val detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java, intent).setup().get()
        // The month's piece entries, seen once before the changes below.
        val before = openPieceEntries(detail)
        // With no entries yet, the empty view shows.
        awaitUntil { before.binding.emptyView.visibility == View.VISIBLE }

        // The piece entry sheet: a piece from the catalog, three of it, saved.
        detail.binding.addPieceEntryButton.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val piece = sheet.findViewById<android.widget.AutoCompleteTextView>(R.id.inputEarningPieceRate)!!
        awaitUntil { piece.adapter != null && piece.adapter.count > 0 }
        piece.onItemClickListener.onItemClick(null, null, 0, 0)
        // Two increases raise the quantity to three, so the month totals 3 × 30 = 90.
        repeat(2) { sheet.findViewById<View>(R.id.pieceQuantityIncrease)!!.performClick() }
        sheet.findViewById<View>(R.id.btnFormSave)!!.performClick()
        awaitUntil { !sheet.isShowing }
        val month = java.time.LocalDate.now()
        val entries = runBlocking { repository.loadPieceEntries(id, month.year, month.monthValue, true) }.valueOrNull!!
        assertEquals(90.0, entries.summary.totalAmount!!, 0.001)

        // The month's piece salary, generated from the sheet.
        detail.binding.pieceGenerateButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.btnPieceGenerate)!!.performClick()
        // The generated piece salary's slip is shared with a salary_slip_ name, and the statement
        // credits the entry with 90.
        val slip = shareSlipOf(detail) { it.earningType == "piece_month" }
        assertTrue(slip.name.startsWith("salary_slip_"))
        assertEquals(90.0, statementOf(id).entries.single { it.earningType == "piece_month" }.credit!!, 0.001)

        // Opened again, the entries screen shows the new entry, now in the salary.
        val after = openPieceEntries(detail)
        awaitUntil { after.binding.entryList.texts().contains(app.getString(R.string.employee_piece_entry_in_salary)) }
        assertTrue(after.binding.entryList.texts().any { it.contains("90.00") })
    }

    /**
     * Taps the detail's entries button and builds the activity from the recorded intent; the
     * detail itself stays resumed.
     */
    private fun openPieceEntries(detail: EmployeeDetailActivity): EmployeePieceEntriesActivity {
        detail.binding.pieceEntriesButton.performClick()
        return Robolectric.buildActivity(EmployeePieceEntriesActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    @Test
    fun aMonthlySalaryGenerated_paidAndAnAdvance_eachShareTheirSlip() {
        val id = addEmployee("Lakshmi")
        val detail = openDetail(id, "Lakshmi")
        detail.binding.monthlyGenerateButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.btnMonthlyGenerate)!!.performClick()
        // The monthly salary generated from the sheet appears as a monthly entry whose slip is a
        // salary_slip_ file.
        assertTrue(shareSlipOf(detail) { it.earningType == "monthly" }.name.startsWith("salary_slip_"))

        // A salary payment settling that month, from the payment sheet.
        detail.binding.addPaymentButton.performClick()
        idle()
        val pay = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val month = pay.findViewById<android.widget.AutoCompleteTextView>(R.id.inputSalaryMonth)!!
        // Chooses the first month offered; no amount is typed before saving.
        month.onItemClickListener.onItemClick(null, null, 0, 0)
        pay.findViewById<View>(R.id.btnFormSave)!!.performClick()
        // The payment entry's slip is a payment_slip_ file.
        assertTrue(shareSlipOf(detail) { it.isSalaryPayment }.name.startsWith("payment_slip_"))

        // An advance, from the same sheet.
        detail.binding.addPaymentButton.performClick()
        idle()
        val advance = ShadowDialog.getLatestDialog() as BottomSheetDialog
        advance.findViewById<View>(R.id.paymentTypeAdvance)!!.performClick()
        advance.findViewById<TextView>(R.id.inputPaymentAmount)!!.text = "400"
        advance.findViewById<View>(R.id.btnFormSave)!!.performClick()
        // The advance's slip is a pay_slip_ file, and the statement's advance is 400.
        assertTrue(shareSlipOf(detail) { it.isAdvancePayment }.name.startsWith("pay_slip_"))
        assertEquals(400.0, statementOf(id).advance!!, 0.001)
    }

    /**
     * Searches depth-first for the first RecyclerView in a view tree, returning null if there is
     * none.
     */
    private fun recyclerIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recyclerIn(g.getChildAt(it)) } }

    /**
     * Opens the detail of a monthly-wage employee.
     */
    private fun openDetail(id: Int, name: String): EmployeeDetailActivity {
        val intent = Intent(app, EmployeeDetailActivity::class.java)
            .putExtra("employee_id", id).putExtra("employee_name", name).putExtra("wage_type", "monthly")
        return Robolectric.buildActivity(EmployeeDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun aLeaveAddedFromTheDetailIsStored() {
        val id = addEmployee("Ritu")
        val detail = openDetail(id, "Ritu")
        detail.binding.addLeaveButton.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.inputLeaveDate)!!.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Zero-based month 10 is stored as month 11 in the ISO date the repository returns.
        picker.updateDate(2026, 10, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        sheet.findViewById<View>(R.id.leaveTypeHalf)!!.performClick()
        sheet.findViewById<View>(R.id.btnLeaveSheetSave)!!.performClick()
        awaitUntil { !sheet.isShowing }
        val stored = runBlocking { repository.employeeLeaves(id, forceRefresh = true).last() }.valueOrNull!!.leaves.single()
        assertEquals("2026-11-09", stored.leaveDate)
        assertEquals("half", stored.leaveType)
    }

    @Test
    fun aPieceRateSetOnTheDetailIsListed_andChanged() {
        val id = runBlocking {
            repository.createEmployee(EmployeeRequest(name = "Imran", wageType = "piece_rate", defaultPieceRate = 30.0)).valueOrNull!!.id!!
        }
        // A seat cover of the catalog, the rate's subject.
        val api = graph.callbackSet2.get() as MobileApi2
        runBlocking {
            // The brand, model node and seat cover are created through the same MobileApi2, so the
            // rate form has a cover to choose.
            val brand = api.createCarBrand("Tata".toRequestBody()).body()!!.data!!.brandId!!.toString()
            val node = api.createCatalogNodeWithoutImage(brand.toRequestBody(), "0".toRequestBody(), "Nexon".toRequestBody(), "0".toRequestBody(), "0".toRequestBody())
                .body()!!.data.id!!.toString()
            api.createSeatCover("Royal Leather".toRequestBody(), brand.toRequestBody(), "".toRequestBody(), node.toRequestBody(), "".toRequestBody(), "".toRequestBody(), "2".toRequestBody())
        }
        val intent = Intent(app, EmployeeDetailActivity::class.java)
            .putExtra("employee_id", id).putExtra("employee_name", "Imran").putExtra("wage_type", "piece_rate")
        val detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java, intent).setup().get()
        // Takes the latest dialog as the rate form, waits for its cover choices and picks the
        // first. It then types the rate, saves and waits for the form to close.
        fun saveRate(rate: String) {
            val form = ShadowDialog.getLatestDialog() as BottomSheetDialog
            val cover = form.findViewById<android.widget.AutoCompleteTextView>(R.id.inputPieceRateSeatCover)!!
            awaitUntil { cover.adapter != null && cover.adapter.count > 0 }
            cover.onItemClickListener.onItemClick(null, null, 0, 0)
            form.findViewById<TextView>(R.id.inputPieceRate)!!.text = rate
            form.findViewById<View>(R.id.btnPieceRateSave)!!.performClick()
            awaitUntil { !form.isShowing }
        }
        // The rates sheet's add opens the rate form.
        detail.binding.pieceRatesButton.performClick()
        idle()
        val rates = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The add button is found by its label text inside the rates sheet.
        viewWithText(rates.window!!.decorView, app.getString(R.string.employee_piece_rate_add))!!.performClick()
        idle()
        saveRate("12.5")
        // After saving, the latest dialog is the rates list again.
        val listed = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // 12.5 is listed as ₹12.50 per piece.
        awaitUntil { recyclerIn(listed.window!!.decorView)!!.texts().contains(app.getString(R.string.employee_rate_per_piece, "₹12.50")) }

        // A listed rate tapped opens the form on it; its new rate replaces the old.
        recyclerIn(listed.window!!.decorView)!!.getChildAt(0).performClick()
        idle()
        saveRate("14")
        // single() shows that the new rate replaced the old one rather than adding a second.
        val stored = runBlocking { repository.loadPieceRates(id).last() }.valueOrNull!!.single()
        assertEquals(14.0, stored.rate!!, 0.001)
    }

    @Test
    fun theAttendanceCalendarShowsALeaveTakenThisMonthAsAbsent() {
        val id = addEmployee("Deepak")
        // A full-day leave on the first day of the current month.
        val first = java.time.LocalDate.now().withDayOfMonth(1).toString()
        runBlocking { repository.addLeave(id, EmployeeLeaveRequest(first, "full_day")) }
        val detail = openDetail(id, "Deepak")
        detail.binding.attendanceButton.performClick()
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The calendar is an AlertDialog message with one day per line, written as date · absent.
        val days = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.lines()
        assertTrue(days.contains("$first · ${app.getString(R.string.employee_attendance_absent)}"))
    }

    private fun viewWithText(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewWithText(g.getChildAt(it), text) } }

    @Test
    fun overtimeRecordedOnTheScreenShowsInTheOvertimeList_andTheMonthsTotal() {
        val id = addEmployee("Naveen")
        val today = java.time.LocalDate.now()
        val detail = openDetail(id, "Naveen")
        detail.binding.otListButton.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val list = ShadowDialog.getLatestDialog() as BottomSheetDialog
        viewWithText(list.window!!.decorView, app.getString(R.string.employee_ot_add))!!.performClick()
        idle()
        val form = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The overtime form opens on today's date.
        assertEquals(today.toString(), form.findViewById<TextView>(R.id.inputOtDate)!!.text.toString())
        form.findViewById<TextView>(R.id.inputOtHours)!!.text = "2.5"
        form.findViewById<TextView>(R.id.inputOtRate)!!.text = "120"
        // 2.5 hours at 120 come to 300.
        form.findViewById<View>(R.id.btnOtSave)!!.performClick()
        // The saved entry reopens the month's overtime list.
        awaitUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.let { it !== form && it !== list } == true }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rows = recyclerIn(sheet.window!!.decorView)!!.texts()
        // The row's day in dd MMM yyyy · EEE form, parsed from today's ISO string.
        val day = java.text.SimpleDateFormat("dd MMM yyyy · EEE", java.util.Locale.ENGLISH).format(java.sql.Date.valueOf(today.toString()))
        assertTrue(rows.contains(day))
        assertTrue(rows.contains(app.getString(R.string.employee_ot_row_hours, "2.5") + " · ₹300.00"))

        // The month's attendance calendar counts it in the overtime total.
        detail.binding.attendanceButton.performClick()
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val calendar = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.lines()
        // The calendar's overtime total carries the hours, the ₹300.00 amount and a count of one
        // entry.
        assertTrue(calendar.contains(app.getString(R.string.employee_attendance_ot_total, "2.5", "₹300.00", 1)))
    }

    @Test
    // The report is written through PdfDocument, whose natives Robolectric lacks.
    fun thePerformanceReportIsWrittenAsAPdfAndShared() {
        val id = addEmployee("Pooja")
        val detail = openDetail(id, "Pooja")
        detail.binding.performanceButton.performClick()
        var shared: Intent? = null
        awaitUntil { shadowOf(detail).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        // The chooser's wrapped intent sends a PDF.
        val sent = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", sent.type)
        val today = java.time.LocalDate.now()
        // The file is named with the employee id, the year and the unpadded month number, under
        // cacheDir/reports.
        val file = java.io.File(detail.cacheDir, "reports/performance_${id}_${today.year}_${today.monthValue}.pdf")
        assertTrue(file.length() > 0)
    }
}
