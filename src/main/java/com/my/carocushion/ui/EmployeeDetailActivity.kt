/*
 * Shows one employee's balance and statement, and hosts the bottom sheets that change them:
 * payments, leaves, piece entries, piece rates, monthly or piece salary, and overtime, plus the
 * attendance calendar and performance report. `onCreate` reads the intent extras, decides
 * `canManage`, binds the balance passed in, then calls `loadStatement`; each statement state lands
 * in `observeDataState`. Most actions launch in `lifecycleScope` and hand the returned `DataState`
 * to `EmployeeDetailDispatcher` with a kind number. Each kind reaches a companion handler that
 * hides a loader, toasts an error, or closes its sheet, sets `RESULT_OK` and reloads the statement
 * from the server. Each open sheet is kept in a field that its dismiss listener nulls.
 * `payslipAction` decides whether the shared `payslips` state answers a monthly salary or an
 * overtime save, so it must be set before `reportLoad` is launched.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResult
import app.binding.AddressFormBinding
import app.binding.InputFormBinding
import app.binding.LeaveManageDialogBinding
import app.listeners.ActivityClickListener
import app.listeners.ActivityClickListener2
import app.listeners.ComparatorWrapper
import app.listeners.DateSetListener
import app.listeners.EmployeeDetailClickListener3
import app.listeners.EmployeeDetailClickListener4
import app.listeners.EmployeeDetailClickListener6
import app.listeners.EmployeeDetailClickListener7
import app.listeners.EmployeeDetailDismissListener
import app.listeners.ButtonClickListener
import app.listeners.EmployeeDetailDispatcher
import app.listeners.EmployeeDetailItemClickListener
import app.listeners.EmployeeDetailRefreshListener
import app.listeners.EmployeeDetailSupplier
import app.listeners.EmployeeDialogShowListener2
import app.listeners.EmployeeRowAdapter
import app.listeners.EmployeeTextWatcher
import app.listeners.SalaryAdvanceClickListener
import app.sync.addLeave
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeePieceRateRequest
import com.my.carocushion.data.response.EmployeePieceRateItem
import kotlinx.coroutines.flow.last
import app.binding.EmployeePieceEarningBinding
import app.binding.MonthlySalaryGenerateBinding
import app.binding.PaymentFormBinding
import app.binding.PieceGenerateSheetBinding
import app.binding.RateFormBinding
import app.listeners.ActionClickListener
import app.listeners.CatalogPieceStateHandler
import app.listeners.DatePickerListener
import app.listeners.EmployeeClickListener
import app.listeners.EmployeeDetailClickListener
import app.listeners.EmployeeDetailClickListener2
import app.listeners.EmployeeDetailClickListener5
import app.listeners.EmployeeDetailDateCallback
import app.listeners.EmployeeDetailItemClickListener2
import app.listeners.EmployeeDetailResultListener
import app.listeners.EmployeeDetailRunnable
import app.listeners.EmployeeDetailRunnable2
import app.listeners.EmployeeDialogShowListener
import app.listeners.EmployeeDismissListener
import app.listeners.EmployeeItemClickListener
import app.listeners.EmployeeListAdapter
import app.listeners.EmployeeMonthAdapter
import app.listeners.EmployeeOtAdapter
import app.listeners.EmployeeLeavesIntents
import app.listeners.EmployeePieceEntriesIntents
import app.listeners.EmployeeSlipDialog
import app.listeners.EmployeeSlipFileLoader
import app.listeners.EmployeeSlipModel
import app.listeners.InfoRow
import app.listeners.MonthOption
import app.listeners.MonthOption2
import app.listeners.MonthPickerAdapter
import app.listeners.PendingPieceLine2
import app.listeners.SlipKind
import app.listeners.observeEmployeeDetailLifecycle
import app.sync.PieceRateRepository
import app.sync.fetchPerformanceReport
import app.viewmodel.EmployeeViewModel
import app.viewmodel.reportFilter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.Attendance
import com.my.carocushion.Utils.CompanyBlock
import com.my.carocushion.Utils.EmployeeBlock
import com.my.carocushion.Utils.EmployeeSlipPdf
import com.my.carocushion.Utils.PaymentBlock
import com.my.carocushion.Utils.PdfField
import com.my.carocushion.Utils.PdfReportPainter
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.SalarySlipData
import com.my.carocushion.Utils.SalarySlipPdf
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.response.EmployeeAttendanceCalendarPayload
import com.my.carocushion.data.response.EmployeeOtEntry
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.data.response.EmployeePerformanceReport
import com.my.carocushion.data.response.EmployeeStatementEntry
import com.my.carocushion.data.response.PieceRateItem
import com.my.carocushion.data.response.UnpaidEmployeeEarning
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeePieceEarningLineRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.databinding.ActivityEmployeeDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.appcompat.app.AlertDialog
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.my.carocushion.data.request.EmployeeOvertimeRequest
import app.viewmodel.reportLoad
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One employee: wage type and the balance from the statement (outstanding, advance, salary due),
 * the statement's entries (each opens its slip), and the setup actions (EmployeeDetailClickListener5):
 * the payments, leaves, statement and piece entries screens, a payment, a piece entry from the
 * piece-rate catalog, the month's salary (monthly or from the piece entries), the attendance
 * calendar, overtime and the performance report. Each change reloads the balance.
 */
@AndroidEntryPoint
class EmployeeDetailActivity : Hilt_EmployeeDetailActivity() {

    /**
     * Supplies the company name printed on the slips and slip models.
     */
    @Inject lateinit var tenantSessionManager: TenantSessionManager
    /**
     * Read once in `onCreate` for the "employee.manage" permission.
     */
    @Inject lateinit var mobilePermissionManager: PermissionCache
    /**
     * The piece-rate catalog that fills the piece entry form's dropdown.
     */
    @Inject lateinit var pieceRateCatalogRepository: PieceRateRepository

    lateinit var binding: ActivityEmployeeDetailBinding

    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Taken from the "employee_id" extra; a missing extra leaves 0, which is still sent with every
     * request.
     */
    @JvmField var employeeId = 0
    var employeeName = ""
    /**
     * A recycled employee gets `canManage` false, and the flag is passed on to every child screen
     * this one opens.
     */
    @JvmField var isRecycled = false
    /**
     * True only with the manage permission on an employee that is not recycled; `bindWageUi` hides
     * every button that changes data when it is false.
     */
    @JvmField var canManage = false
    /**
     * Only "piece_rate" switches the screen to piece actions; any other value is treated as
     * monthly.
     */
    var wageType = "monthly"

    // The screen's lazy values come from EmployeeDetailSupplier.
    private val currency: NumberFormat by lazy(EmployeeDetailSupplier(this, 0) as () -> NumberFormat)
    /**
     * `apiFormat` parses the statement dates and formats every date sent in a request;
     * `displayFormat` only builds labels.
     */
    private val apiFormat: SimpleDateFormat by lazy(EmployeeDetailSupplier(this, 1) as () -> SimpleDateFormat)
    private val displayFormat: SimpleDateFormat by lazy(EmployeeDetailSupplier(this, 2) as () -> SimpleDateFormat)
    /**
     * Built lazily on first use in `onCreate`, after `statementEntries` exists.
     */
    private val statementAdapter: EmployeeListAdapter by lazy(EmployeeDetailSupplier(this, 3) as () -> EmployeeListAdapter)
    /**
     * Mutated in place when rates load, because the rates sheet's adapter holds this same list
     * instance.
     */
    private val pieceRates: MutableList<EmployeePieceRateItem> by lazy(EmployeeDetailSupplier(this, 4) as () -> MutableList<EmployeePieceRateItem>)
    /**
     * A loader of its own for saving a leave, shown by `saveLeave` and hidden by `onLeaveSaved`,
     * so it never hides `actionLoader` or is hidden by it.
     */
    private val leaveLoader: AlertDialog by lazy(EmployeeDetailSupplier(this, 5) as () -> AlertDialog)
    /**
     * Formats the month names in the two salary sheets' month lists.
     */
    private val monthFormat: SimpleDateFormat by lazy(EmployeeDetailSupplier(this, 7) as () -> SimpleDateFormat)
    /**
     * The rates sheet title, resolved lazily from resources.
     */
    private val pieceRatesTitle: String by lazy(EmployeeDetailSupplier(this, 8) as () -> String)

    /** The month the attendance, overtime and performance report cover: the current one (month 1-based). */
    var selectedYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * The 1-based month that `loadAttendance`, the performance report and its file name use.
     */
    var selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    /** What the loaded attendance calendar is shown as: 0 the calendar, 1 the overtime list. */
    private var attendanceTarget = 0
    /**
     * The overtime list sheet; `showOtList` dismisses the old one first, so a reload after a save
     * or delete does not stack lists.
     */
    private var otSheet: BottomSheetDialog? = null
    /**
     * The overtime form. `onOvertimeSaved` closes it on success and re-enables its save button on
     * error.
     */
    private var otFormSheet: BottomSheetDialog? = null

    /** The loader shown while an action (a save, a salary, a slip) runs. */
    val actionLoader: AlertDialog by lazy(EmployeeDetailSupplier(this, 6) as () -> AlertDialog)

    /** The statement's entries shown on the screen (EmployeeListAdapter view type 0). */
    private val statementEntries = mutableListOf<EmployeeStatementEntry>()
    /**
     * The statement's unpaid earnings. The payment sheet lists them, and allows a salary payment
     * only when there is at least one.
     */
    private var unpaidEarnings: List<UnpaidEmployeeEarning> = emptyList()

    /** The piece-earning form shown now; a late catalog result for another form is dropped. */
    @JvmField var pieceEarningFormBinding: EmployeePieceEarningBinding? = null
    /**
     * The piece entry sheet; `onPieceEarningSaved` dismisses it after a save.
     */
    private var pieceEarningDialog: BottomSheetDialog? = null
    /**
     * The pieces behind the dropdown, in the same order as its labels, so a dropdown position
     * indexes this list.
     */
    private var catalogPieces: List<PieceRateItem> = emptyList()
    /**
     * The piece chosen in the dropdown; it becomes a pending line only when added or when saving
     * with no lines.
     */
    var selectedCatalogPiece: PieceRateItem? = null
    /**
     * The quantity shown in the form: it never drops below 1, and it returns to 1 after a line is
     * added and when the form opens.
     */
    private var pieceQuantity = 1
    /**
     * Lines gathered for one piece entry. Each opening of the form clears them, and so does "clear
     * all".
     */
    private val pendingPieceLines = mutableListOf<PendingPieceLine2>()

    /** The month the piece salary is generated for (EmployeeMonthAdapter checks it). */
    @JvmField var pieceGenerateYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Reset to the current month every time the piece salary sheet opens.
     */
    @JvmField var pieceGenerateMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    /**
     * The piece salary sheet, closed by `onPieceSalaryGenerated` on success.
     */
    private var pieceGenerateSheet: BottomSheetDialog? = null

    /** What the result posted to [EmployeeViewModel.payslips] answers: an overtime save or a monthly salary. */
    private var payslipAction = PAYSLIP_OVERTIME
    /**
     * The monthly salary sheet, closed by `onMonthlySalaryGenerated` on success.
     */
    private var monthlyGenerateSheet: BottomSheetDialog? = null

    /**
     * Registered as property initializers, because activity result launchers must be registered
     * before the activity is started. Each result is handed to `EmployeeDetailResultListener` with
     * its own kind.
     */
    private val leavesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 0).onActivityResult(it) }
    /**
     * The payments screen's result; the result handlers reload the statement from the server
     * without looking at the result code.
     */
    private val paymentsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 1).onActivityResult(it) }
    /**
     * Used for both the statement and the piece entries screens, so either one coming back reloads
     * the statement.
     */
    private val statementLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 2).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each extra has a default: id 0, an empty name, not recycled.
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        isRecycled = intent.getBooleanExtra("recycled", false)
        // A missing wage type falls back to monthly.
        wageType = intent.getStringExtra("wage_type") ?: "monthly"
        // Must be computed before `bindWageUi` below, which reads it.
        canManage = mobilePermissionManager.hasPermission("employee.manage") && !isRecycled

        binding.toolbar.title = employeeName
        // The navigation button goes through the same listener class as the setup actions.
        binding.toolbar.setNavigationOnClickListener(EmployeeDetailClickListener5(this, 14))
        bindWageUi()
        // The recycled notice is shown only for a recycled employee.
        binding.recycledNotice.visibility = if (isRecycled) View.VISIBLE else View.GONE
        // Tapping the notice explains that nothing can change while the employee is recycled.
        binding.recycledNotice.setOnClickListener(EmployeeDetailClickListener5(this, 15))
        // Shows the balance passed by the list until the statement arrives. A null due amount
        // makes `bindBalance` show the outstanding amount as due.
        bindBalance(intent.getDoubleExtra("outstanding", 0.0), intent.getDoubleExtra("advance", 0.0), null)

        // The setup actions, each through its kind of EmployeeDetailClickListener5.
        binding.paymentsButton.setOnClickListener(EmployeeDetailClickListener5(this, 0))
        binding.leavesButton.setOnClickListener(EmployeeDetailClickListener5(this, 1))
        binding.addPaymentButton.setOnClickListener(EmployeeDetailClickListener5(this, 2))
        binding.addLeaveButton.setOnClickListener(EmployeeDetailClickListener5(this, 3))
        binding.statementButton.setOnClickListener(EmployeeDetailClickListener5(this, 4))
        binding.pieceEntriesButton.setOnClickListener(EmployeeDetailClickListener5(this, 5))
        binding.addPieceEntryButton.setOnClickListener(EmployeeDetailClickListener5(this, 6))
        binding.performanceButton.setOnClickListener(EmployeeDetailClickListener5(this, 8))
        binding.monthlyGenerateButton.setOnClickListener(EmployeeDetailClickListener5(this, 10))
        binding.pieceGenerateButton.setOnClickListener(EmployeeDetailClickListener5(this, 11))
        binding.attendanceButton.setOnClickListener(EmployeeDetailClickListener5(this, 12))
        binding.otListButton.setOnClickListener(EmployeeDetailClickListener5(this, 13))
        // The piece rates button calls the dispatcher directly with kind 0.
        binding.pieceRatesButton.setOnClickListener { EmployeeDetailDispatcher(this, 0).invoke(it) }
        // Pull to refresh goes through `EmployeeDetailRefreshListener`.
        binding.refreshLayout.setOnRefreshListener(EmployeeDetailRefreshListener(this))

        binding.statementList.layoutManager = LinearLayoutManager(this)
        // The statement adapter renders `statementEntries`, which `observeDataState` refills.
        binding.statementList.adapter = statementAdapter

        // reportFilter hands the attendance calendar to the notices state.
        viewModel.notices.observe(this) { EmployeeDetailDispatcher(this, 1).invoke(it) }
        // The view model posts an overtime save's or a monthly salary's result here.
        viewModel.payslips.observe(this) { EmployeeDetailDispatcher(this, 2).invoke(it) }

        // Launched in `lifecycleScope`, so it stops when the activity is destroyed.
        lifecycleScope.launch { observeEmployeeDetailLifecycle() }
        // The first load may use cached data; every later change forces a server reload.
        loadStatement(false)
    }

    /** The actions a wage type has: piece entries and the piece salary, or the monthly salary. */
    fun bindWageUi() {
        // Only the exact value "piece_rate" counts as piece work.
        val pieceRate = wageType == "piece_rate"
        // The wage label reflects the wage type alone, without regard to permission.
        binding.wageTypeText.text = getString(if (pieceRate) R.string.employee_wage_piece else R.string.employee_wage_monthly)
        binding.pieceEntriesButton.visibility = if (pieceRate) View.VISIBLE else View.GONE
        // A piece worker with the manage permission gets rates, piece entry and piece salary; a
        // monthly worker with it gets only the monthly salary. Without the permission, all of
        // these stay hidden.
        binding.pieceRatesButton.visibility = if (pieceRate && canManage) View.VISIBLE else View.GONE
        val manage = if (canManage) View.VISIBLE else View.GONE
        binding.addPieceEntryButton.visibility = if (pieceRate && canManage) View.VISIBLE else View.GONE
        binding.pieceGenerateButton.visibility = if (pieceRate && canManage) View.VISIBLE else View.GONE
        binding.monthlyGenerateButton.visibility = if (!pieceRate && canManage) View.VISIBLE else View.GONE
        // Payments and leaves need only the manage permission, whatever the wage type.
        binding.addPaymentButton.visibility = manage
        binding.addLeaveButton.visibility = manage
    }

    /** The statement's state: its balance replaces the one the list passed in, and its entries are listed. */
    fun observeDataState(state: DataState<Any?>?) {
        // Null unless the state carries cached statement data, so a loading or bare error state
        // leaves the list and balance as they are.
        val data = state?.valueOrNull as? EmployeeStatementCacheData
        // Any non-null state ends both the spinner and the pull-to-refresh indicator.
        if (state != null) binding.progressBar.visibility = View.GONE
        if (state != null) binding.refreshLayout.isRefreshing = false
        if (data != null) {
            // Missing outstanding and advance amounts show as 0; a missing due amount shows the
            // outstanding amount.
            bindBalance(data.statement.outstanding ?: 0.0, data.statement.advance ?: 0.0, data.statement.salaryDue)
            // Kept for the payment sheet, which lists these as salary months to settle.
            unpaidEarnings = data.statement.unpaidEarnings
            statementEntries.clear()
            // Reversals are dropped, then the rest are ordered by `ComparatorWrapper` kind 0.
            statementEntries.addAll(data.statement.entries.filter { isVisibleStatementEntry(it) }.sortedWith(ComparatorWrapper(0, this)))
            // The list is replaced wholesale, so the whole adapter is refreshed.
            binding.statementList.adapter?.notifyDataSetChanged()
        }
        // An error is reported even when the same state also carried cached data that was just
        // shown.
        if (state is DataState.Error) Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
    }

    fun loadStatement(forceRefresh: Boolean) {
        // Shown until `observeDataState` receives the next non-null state.
        binding.progressBar.visibility = View.VISIBLE
        // `forceRefresh` is true after every change, so the new balance comes from the server.
        viewModel.loadStatement(EmployeeStatementQuery(employeeId), forceRefresh)
    }

    fun employeeToast(message: String?) {
        // A null message falls back to the generic error text.
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /** An overtime save or a monthly salary came back (both go through the payslips state). */
    private fun onPayslipsState(state: DataState<Any?>?) {
        // A null state is ignored.
        if (state == null) return
        // Any payslips result not preceded by a monthly salary request counts as an overtime save,
        // because `payslipAction` defaults to `PAYSLIP_OVERTIME` and is reset to it after each
        // monthly result.
        if (payslipAction == PAYSLIP_MONTHLY) onMonthlySalaryGenerated(state) else onOvertimeSaved(state)
    }

    /** The month's attendance calendar, from the server (it counts the stored leaves) or the cache when offline. */
    fun loadAttendance(target: Int) {
        // Set before the request so the result handler knows whether to show the calendar or the
        // overtime list.
        attendanceTarget = target
        binding.progressBar.visibility = View.VISIBLE
        // The request covers `selectedYear` and `selectedMonth` only; its result reaches
        // `onAttendanceLoaded`.
        lifecycleScope.launch { reportFilter(viewModel, employeeId, selectedYear, selectedMonth, "", "", true) }
    }

    private fun onAttendanceLoaded(state: DataState<Any?>?) {
        // A null state is ignored.
        if (state == null) return
        binding.progressBar.visibility = View.GONE
        // The error is toasted, then any cached payload in the same state is still shown.
        if (state is DataState.Error) Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
        val payload = state.valueOrNull as? EmployeeAttendanceCalendarPayload ?: return
        // Target 0 shows the calendar; any other value shows the overtime list.
        if (attendanceTarget == 0) showAttendanceCalendar(payload) else showOtList(payload.otEntries)
    }

    /** Each day of the month with its status, then the month's overtime. */
    private fun showAttendanceCalendar(payload: EmployeeAttendanceCalendarPayload) {
        // One line per day, as the date, a dot, then the status label.
        val lines = payload.days.map { day -> "${day.date.orEmpty()} · ${getString(app.listeners.AttendanceStatus.of(day.status).label)}" }
        // Missing overtime hours and amount show as 0, and a missing day count as 0.
        val ot = getString(
            R.string.employee_attendance_ot_total, formatOtHoursPlain(payload.otHours ?: 0.0),
            formatMoney(payload.otAmount ?: 0.0), payload.otDays ?: 0,
        )
        // The title reads the month as a zero-padded year and month, and the message puts one
        // empty line between the days and the overtime total.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.employee_attendance_month_title, String.format(Locale.US, "%04d-%02d", selectedYear, selectedMonth)))
            .setMessage((lines + "" + ot).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The month's overtime entries in a sheet; a row's delete button removes the entry. */
    private fun showOtList(entries: List<EmployeeOtEntry>) {
        // Closes any list already open so the new one replaces it.
        otSheet?.dismiss()
        // The two dispatcher kinds are the row callbacks handed to the overtime adapter.
        val adapter = EmployeeOtAdapter(this, EmployeeDetailDispatcher(this, 15), EmployeeDetailDispatcher(this, 16))
        adapter.entries = entries
        // 16 dp in pixels; at a density of 2.0 this gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(this).apply {
            text = getString(if (entries.isEmpty()) R.string.employee_ot_list_empty else R.string.employee_ot_list_title)
            setTypeface(typeface, Typeface.BOLD)
            // Half the padding below the title keeps it close to the list.
            setPadding(padding, padding, padding, padding / 2)
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@EmployeeDetailActivity)
            this.adapter = adapter
        }
        val sheet = BottomSheetDialog(this)
        val add = MaterialButton(this).apply {
            setText(R.string.employee_ot_add)
            // The list sheet closes before the overtime form opens.
            setOnClickListener(ButtonClickListener(sheet, { showOtForm() }, 1))
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
            addView(add)
        }
        sheet.setContentView(content)
        // Clears `otSheet` when the list closes.
        sheet.setOnDismissListener(EmployeeDetailDismissListener(this, 0))
        otSheet = sheet
        sheet.show()
    }

    /** Date (today), hours, rate (blank: the employee's default) and note of a new overtime entry. */
    private fun showOtForm() {
        val form = layoutInflater.inflate(R.layout.dialog_employee_overtime, null)
        val date = form.requireViewById<EditText>(R.id.inputOtDate)
        val hours = form.requireViewById<EditText>(R.id.inputOtHours)
        // The single calendar argument is used three times, giving a zero-padded year-month-day of
        // today.
        date.setText(String.format(Locale.US, "%1\$tY-%1\$tm-%1\$td", Calendar.getInstance()))
        date.setOnClickListener {
            val now = Calendar.getInstance()
            // The picker opens on today, not on the date already in the field; `m + 1` turns the
            // picker's 0-based month into a calendar month.
            DatePickerDialog(this, { _, y, m, d -> date.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)) },
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        }
        val save = form.requireViewById<View>(R.id.btnOtSave)
        save.setOnClickListener {
            // Blank or non-numeric hours show an error and nothing is sent; zero or negative hours
            // are accepted.
            val otHours = hours.text.toString().trim().toDoubleOrNull()
            if (otHours == null) {
                hours.error = getString(R.string.employee_ot_hours_required)
                return@setOnClickListener
            }
            // Stays disabled until `onOvertimeSaved` re-enables it after an error.
            save.isEnabled = false
            val rate = form.requireViewById<EditText>(R.id.inputOtRate).text.toString().trim().toDoubleOrNull()
            // An empty note is sent as null.
            val note = form.requireViewById<EditText>(R.id.inputOtNote).text.toString().trim().ifEmpty { null }
            // The result comes back on the `payslips` state, and is routed here only while
            // `payslipAction` is `PAYSLIP_OVERTIME`.
            viewModel.saveOvertime(employeeId, EmployeeOvertimeRequest(date.text.toString(), otHours, rate, note))
        }
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(form)
        // Clears `otFormSheet` when the form closes.
        sheet.setOnDismissListener(EmployeeDetailDismissListener(this, 1))
        otFormSheet = sheet
        sheet.show()
    }

    /** A saved entry closes the form and reloads the month's overtime list and the balance. */
    private fun onOvertimeSaved(state: DataState<Any?>?) {
        // A null state is ignored.
        if (state == null) return
        if (state is DataState.Error) {
            Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
            // Re-enables the form's save button by id so the same input can be sent again.
            otFormSheet?.findViewById<View>(R.id.btnOtSave)?.isEnabled = true
            return
        }
        otFormSheet?.dismiss()
        Toast.makeText(this, R.string.employee_ot_saved, Toast.LENGTH_SHORT).show()
        // Reopens the overtime list. `showOtList` closes the old list before showing the new one.
        loadAttendance(1)
        // The overtime earning changes the balance, so the statement is refreshed from the server.
        loadStatement(true)
    }

    /**
     * Hours as a plain decimal through `PdfReportPainter`, the same way the PDF prints them.
     */
    fun formatOtHoursPlain(hours: Double): String = PdfReportPainter.formatDecimal(hours)

    /**
     * Money in the Indian-English currency format of `currency`.
     */
    fun formatMoney(amount: Double): String = currency.format(amount)

    /**
     * The month's performance report from the server, written as a PDF: the days with their
     * status, the totals, the legend and the notes. [item] is not used: the month is the
     * screen's.
     */
    suspend fun buildPerformanceReportFile(item: EmployeeStatementEntry?): File {
        // Fetched straight from the repository for this one file, without going through a view
        // model state.
        val state = viewModel.repository.fetchPerformanceReport(employeeId, selectedYear, selectedMonth, "", "")
        // A state without a value throws. The message is the error's own, or null when the state
        // is not an error; `onPerformanceReportClick` catches it and toasts.
        val report = state.valueOrNull ?: throw IllegalStateException((state as? DataState.Error)?.message)
        // Drawing and writing the PDF run on the IO dispatcher, off the main thread.
        return withContext(Dispatchers.IO) { writePerformanceReport(report) }
    }

    private fun writePerformanceReport(report: EmployeePerformanceReport): File {
        // One file per employee and month, in `cacheDir/reports`; the month is not padded, so
        // month 3 ends in "_3". A later report for the same month overwrites it.
        val file = File(File(cacheDir, "reports"), "performance_${employeeId}_${selectedYear}_$selectedMonth.pdf")
        // Creates the reports folder on first use.
        file.parentFile?.mkdirs()
        // Closed in `finally`, so a failure in drawing or writing still releases the document.
        val document = PdfDocument()
        try {
            // 842 by 595 points is an A4 page in landscape.
            val page = document.startPage(PdfDocument.PageInfo.Builder(842, 595, 1).create())
            val canvas = page.canvas
            val text = Paint(Paint.ANTI_ALIAS_FLAG)
            val fill = Paint(Paint.ANTI_ALIAS_FLAG)
            // The stroked paint draws the legend's borders.
            val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = PdfReportPainter.borderGray }
            // White paint, used for the text on the status badges.
            val code = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE }
            text.color = PdfReportPainter.navy
            // The company name is drawn in bold at 14 pt; the lines after it switch back to
            // regular 9 pt.
            text.textSize = 14f
            text.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            canvas.drawText(report.company?.name.orEmpty(), 28f, 36f, text)
            text.color = PdfReportPainter.textDark
            text.textSize = 9f
            text.typeface = Typeface.DEFAULT
            canvas.drawText(
                "${report.employee?.name ?: employeeName} · ${report.periodLabel.orEmpty()} · " +
                    PdfReportPainter.dashIfBlank(report.scheduledTiming), 28f, 52f, text,
            )
            val summary = report.summary
            // Missing totals print as 0 or in the painter's empty formats.
            canvas.drawText(
                "Present ${PdfReportPainter.formatDecimal(summary?.presentDays)} · Leave ${PdfReportPainter.formatDecimal(summary?.leaveDays)}" +
                    " · Weekly off ${summary?.weeklyOff ?: 0} · Working ${PdfReportPainter.formatHoursAsHhMm(summary?.workingHours)}" +
                    " · OT ${PdfReportPainter.formatHoursAsHhMm(summary?.otHours)}", 28f, 66f, text,
            )
            // Day rows are drawn at 6.5 pt, 10.5 pt apart from y 86, so 31 days end near 86 + 31 ×
            // 10.5 ≈ 412.
            text.textSize = 6.5f
            var y = 86f
            for (day in report.days) {
                // Text sits 2 pt below the row's y, level with the badge drawn at y.
                canvas.drawText(day.date.orEmpty(), 28f, y + 2f, text)
                PdfReportPainter.drawStatusBadge(100f, y, canvas, fill, code, statusCode(day.status))
                canvas.drawText(
                    "${PdfReportPainter.dashIfBlank(day.inTime)}  ${PdfReportPainter.dashIfBlank(day.outTime)}  " +
                        "${PdfReportPainter.formatHoursAsHhMm(day.workingHours)}  OT ${PdfReportPainter.formatHoursAsHhMm(day.otHours)}",
                    120f, y + 2f, text,
                )
                // Moves down one row.
                y += 10.5f
            }
            // The notes start 4 pt below the last day; `drawNotes` returns the y where they end.
            y = PdfReportPainter.drawNotes(canvas, text, y + 4f, PdfReportPainter.collectReportNotes(report))
            // The legend never starts above 462, so a short month still puts it low on the page,
            // while a long one pushes it below the notes.
            PdfReportPainter.drawLegend(canvas, fill, line, text, code, maxOf(y, 462f), report.legend)
            // The footer carries the app name.
            PdfReportPainter.drawPoweredByFooter(this, canvas, fill, text, getString(R.string.app_name))
            // The page must be finished before the document can be written.
            document.finishPage(page)
            // `use` closes the stream even when writing fails.
            FileOutputStream(file).use { document.writeTo(it) }
        } finally {
            document.close()
        }
        // Returned only when every step succeeded; any exception escapes to the caller after
        // `finally`.
        return file
    }

    /** The badge code of a day's status, as the report's legend names them. */
    private fun statusCode(status: String?): String = when (status) {
        "present" -> "P"
        "leave" -> "A"
        "half_day" -> "L"
        "weekly_off" -> "WO"
        "holiday" -> "H"
        else -> "-"
    }

    // ---- Statement cards (EmployeeListAdapter view type 0) ----

    fun isCancelledStatementCard(entry: EmployeeStatementEntry): Boolean = entry.isCancelled == true

    /**
     * Non-blank particulars win, then a non-blank earning label, then a badge word: advance, paid,
     * or earned for everything else.
     */
    fun entryTitle(entry: EmployeeStatementEntry): String =
        entry.particulars?.takeIf { it.isNotBlank() } ?: entry.earningLabel?.takeIf { it.isNotBlank() } ?: getString(
            when {
                entry.isAdvancePayment -> R.string.employee_badge_advance
                entry.isPayment -> R.string.employee_badge_paid
                else -> R.string.employee_badge_earned
            }
        )

    /**
     * Cards show only the entry's date, not its time.
     */
    fun entryDateTimeLabel(entry: EmployeeStatementEntry): String = dateLabel(entry.entryDate)

    /**
     * Only the first 10 characters are parsed, so a value with a time part is read as its date; a
     * null, empty or unparsable value comes back unchanged, or as "" for null.
     */
    private fun dateLabel(date: String?): String = try {
        displayFormat.format(apiFormat.parse(date.orEmpty().take(10))!!)
    } catch (e: Exception) {
        date.orEmpty()
    }

    /** The period an earning covers ("from – to"), or null when it has none. */
    fun entryPeriodLabel(entry: EmployeeStatementEntry, short: Boolean): String? {
        // An entry with no start date has no period.
        val from = entry.periodFrom ?: return null
        // A missing end repeats the start, giving a one-day period.
        return "${dateLabel(from)} – ${dateLabel(entry.periodTo ?: from)}"
    }

    /**
     * Capitalises the first letter only, so "upi" becomes "Upi" and null becomes "".
     */
    fun paymentModeLabel(mode: String?): String = mode.orEmpty().replaceFirstChar { it.titlecase(Locale.ROOT) }

    /** The quantity an earning counts: pieces, overtime hours, or leave days. */
    fun entryQuantity(entry: EmployeeStatementEntry): Pair<String, String>? = when {
        // The checks run in order and the first that matches wins, so a piece earning with pieces
        // shows pieces even if it also carries hours.
        entry.isPieceEarning && entry.pieces != null -> getString(R.string.employee_slip_pieces) to PdfReportPainter.formatDecimal(entry.pieces)
        entry.isOvertimeEarning && entry.otHours != null -> getString(R.string.employee_slip_ot_hours) to PdfReportPainter.formatDecimal(entry.otHours)
        entry.isMonthlyEarning && entry.leaveDays != null -> getString(R.string.employee_slip_label_leave_days) to PdfReportPainter.formatDecimal(entry.leaveDays)
        else -> null
    }

    /**
     * Each entry has its amount on one side only, so the larger of credit and debit is the amount;
     * both missing give 0.
     */
    fun entryAmount(entry: EmployeeStatementEntry): Double = maxOf(entry.credit ?: 0.0, entry.debit ?: 0.0)

    /**
     * The confirm button gets kind 2 and the payment id.
     */
    fun confirmDeletePayment(paymentId: Int) =
        confirmSheet(R.string.employee_payment_reverse, getString(R.string.employee_detail_delete_payment_message), paymentId, 2)

    /**
     * The confirm button gets kind 1 and the earning id.
     */
    fun confirmDeleteEarning(earningId: Int) =
        confirmSheet(R.string.employee_detail_delete_earning, getString(R.string.employee_detail_delete_earning_message), earningId, 1)

    /** A delete asked in a sheet; its confirm button is EmployeeDetailClickListener6 of [kind] for [id]. */
    fun confirmSheet(title: Int, message: String, id: Int, kind: Int) {
        // The shared confirmation layout; the title doubles as the confirm button's label.
        val confirm = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(confirm)
        confirm.requireViewById<TextView>(R.id.alert_title).setText(title)
        confirm.requireViewById<TextView>(R.id.alert_msg).text = message
        confirm.requireViewById<MaterialButton>(R.id.operation_done_btn).setText(title)
        confirm.requireViewById<MaterialButton>(R.id.operation_cancel_btn).setText(android.R.string.cancel)
        // The confirm button receives the sheet, the id and the kind; cancel below only closes the
        // sheet.
        confirm.requireViewById<View>(R.id.operation_done_btn).setOnClickListener(EmployeeDetailClickListener6(dialog, this, id, kind))
        confirm.requireViewById<View>(R.id.operation_cancel_btn).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** An action's result: its error, or the statement reloaded from the server. */
    private fun onActionDone(state: DataState<*>) {
        // The loader is hidden first, so it closes on both outcomes.
        AppUtils.hideLoader(this, actionLoader)
        if (state is DataState.Error) {
            employeeToast(state.message)
            return
        }
        // Tells the screen that opened this one that data changed.
        setResult(RESULT_OK)
        // Reloads from the server so the balance reflects the action.
        loadStatement(true)
    }

    // ---- Slips ----

    /** A statement card tapped: its slip (pay, payment or salary slip) in the slip dialog. */
    fun openEntryDetailsSheet(entry: EmployeeStatementEntry) {
        // The model carries a generator, so the PDF is built only if the dialog asks for it.
        EmployeeSlipDialog.showEmployeeSlip(this, slipModelFor(entry))
    }

    /**
     * A cancelled entry is checked first, so a cancelled advance or payment gets the cancel slip.
     */
    private fun slipKindOf(entry: EmployeeStatementEntry): SlipKind = when {
        isCancelledStatementCard(entry) -> SlipKind.CANCEL
        entry.isAdvancePayment || entry.isAdvanceReversal -> SlipKind.ADVANCE
        entry.isSalaryPayment || entry.isPaymentReversal -> SlipKind.PAY
        else -> SlipKind.SALARY
    }

    fun slipModelFor(entry: EmployeeStatementEntry): EmployeeSlipModel {
        val kind = slipKindOf(entry)
        val amount = entryAmount(entry)
        // An unknown company name becomes an empty string on the slip.
        val company = tenantSessionManager.companyName.orEmpty()
        val eyebrow = getString(
            when {
                entry.isAdvancePayment || entry.isAdvanceReversal -> R.string.employee_slip_pay_eyebrow
                entry.isSalaryPayment || entry.isPaymentReversal -> R.string.employee_slip_payment_eyebrow
                else -> R.string.employee_slip_salary_eyebrow
            }
        )
        // `listOfNotNull` drops the period, quantity, payment number and mode rows when the entry
        // has none.
        val rows = listOfNotNull(
            InfoRow(R.drawable.ic_ms_calendar_month_16, getString(R.string.employee_slip_label_date), entryDateTimeLabel(entry)),
            entryPeriodLabel(entry, false)?.let { InfoRow(R.drawable.ic_ms_calendar_month_16, getString(R.string.employee_slip_label_period), it) },
            entryQuantity(entry)?.let { InfoRow(R.drawable.ic_inventory_box_20, it.first, it.second) },
            entry.paymentNumber?.let { InfoRow(R.drawable.ic_ms_account_balance_wallet_24, getString(R.string.employee_slip_label_pay_no), it) },
            entry.paymentMode?.let { InfoRow(R.drawable.ic_ms_account_balance_wallet_24, getString(R.string.employee_slip_label_mode), paymentModeLabel(it)) },
        )
        // The file is built only when the slip dialog calls this, through `EmployeeSlipFileLoader`
        // for this entry.
        val generate: suspend () -> File = { EmployeeSlipFileLoader(this, entry).load() }
        // The amount in words is rounded to the nearest rupee first, so 1500.5 is written as 1501.
        @Suppress("UNCHECKED_CAST")
        return EmployeeSlipModel(
            kind, eyebrow, entryTitle(entry), employeeName, formatMoney(amount),
            getString(if (kind == SlipKind.SALARY) R.string.employee_badge_earned else if (kind == SlipKind.CANCEL) R.string.employee_badge_cancelled else R.string.employee_badge_paid),
            if (kind == SlipKind.SALARY) R.drawable.ic_event_available_24 else R.drawable.ic_ms_account_balance_wallet_24,
            getString(R.string.employee_slip_details_title), rows, AppUtils.numberToWords(Math.round(amount)) + " Rupees Only",
            getString(R.string.employee_slip_received_by), employeeName, getString(R.string.employee_slip_authorised), company,
            getString(if (kind == SlipKind.CANCEL) R.string.employee_slip_stamp_cancelled else if (kind == SlipKind.ADVANCE) R.string.employee_slip_stamp_advance else R.string.employee_slip_stamp_paid),
            company, getString(R.string.employee_slip_share), getString(R.string.employee_slip_share_subject, eyebrow, employeeName),
            true, R.string.employee_slip_generating, generate as Function1<Any?, Any?>, 0,
        )
    }

    /**
     * One file per kind, employee and entry: the entry's id, or its date when it has no id, so
     * building a slip again overwrites it. The folder is created on first use.
     */
    private fun slipFile(prefix: String, entry: EmployeeStatementEntry): File =
        File(File(cacheDir, "slips"), "${prefix}_${employeeId}_${entry.id ?: entry.entryDate}.pdf").also { it.parentFile?.mkdirs() }

    /** An advance's pay slip: the payment's details and the amount paid. */
    suspend fun buildPaySlipFile(entry: EmployeeStatementEntry): File = withContext(Dispatchers.IO) {
        // Built on the IO dispatcher.
        val file = slipFile("pay_slip", entry)
        // The paid-by field appears only when the entry names who paid.
        val fields = listOfNotNull(
            PdfField(getString(R.string.employee_slip_label_pay_no), entry.paymentNumber.orEmpty()),
            PdfField(getString(R.string.employee_slip_label_date), entryDateTimeLabel(entry)),
            PdfField(getString(R.string.employee_slip_label_mode), paymentModeLabel(entry.paymentMode)),
            entry.paidByName?.let { PdfField(getString(R.string.employee_slip_label_paid_by), it) },
        )
        // A cancelled entry gets the cancelled stamp and is drawn as cancelled.
        val cancelled = isCancelledStatementCard(entry)
        EmployeeSlipPdf.writeSlipPdf(
            this@EmployeeDetailActivity, file, tenantSessionManager.companyName.orEmpty(), getString(R.string.employee_card_advance),
            entry.paymentNumber.orEmpty(), employeeName, entryTitle(entry), fields, getString(R.string.employee_slip_amount_paid),
            entryAmount(entry), getString(if (cancelled) R.string.employee_slip_stamp_cancelled else R.string.employee_slip_stamp_advance),
            true, "", cancelled, null, EmployeeSlipPdf.buildSlipLabels(this@EmployeeDetailActivity),
        )
        // The caller receives the written file.
        file
    }

    /** A salary payment's payment slip (SalarySlipPdf.createPaymentSlip). */
    suspend fun buildSalaryPaymentSlipFile(entry: EmployeeStatementEntry): File = withContext(Dispatchers.IO) {
        // Like the pay slip, written to `cacheDir/slips` on the IO dispatcher.
        val file = slipFile("payment_slip", entry)
        SalarySlipPdf.createPaymentSlip(
            this@EmployeeDetailActivity, file, tenantSessionManager.companyName.orEmpty(), employeeName, "",
            entry.paymentNumber.orEmpty(), getString(R.string.employee_card_salary_payment), entryDateTimeLabel(entry),
            paymentModeLabel(entry.paymentMode), entry.paidByName, entryAmount(entry), entry.grossAmount, entry.advanceAdjusted,
            isCancelledStatementCard(entry), null,
        )
        // Returned for the slip dialog to share.
        file
    }

    /** An earning's salary slip (SalarySlipPdf.writeSalarySlipPdf): its earnings, deductions and net pay. */
    suspend fun buildSalarySlipFile(entry: EmployeeStatementEntry): File = withContext(Dispatchers.IO) {
        // Written on the IO dispatcher.
        val file = slipFile("salary_slip", entry)
        val amount = entryAmount(entry)
        // The overtime part is the entry's included overtime amount, or else the whole amount for
        // an overtime earning, or else 0.
        val ot = entry.otAmountIncluded ?: if (entry.isOvertimeEarning) amount else 0.0
        // The rest is base pay: an amount of 12000 with 2000 of included overtime gives base 10000
        // and overtime 2000, and both deduction amounts are 0.
        val breakdown = SalarySlipPdf.buildBreakdown(amount - ot, ot, 0.0, 0.0)
        // `totals` is the gross and deductions pair; net pay below is their difference.
        val totals = breakdown.third
        // Day counts print as plain decimals, and a missing count prints as "-".
        val days = { value: Double? -> value?.let { PdfReportPainter.formatDecimal(it) } ?: "-" }
        // Total days are payable plus leave days: 28 payable and 2 leave give "30". Without
        // payable days the total is "-".
        val data = SalarySlipData(
            CompanyBlock(tenantSessionManager.companyName.orEmpty(), "", "", ""),
            EmployeeBlock(employeeName, employeeId.toString(), "", "", "", ""),
            entryPeriodLabel(entry, false) ?: entry.earningLabel ?: entryDateTimeLabel(entry),
            Attendance(days(entry.payableDays?.plus(entry.leaveDays ?: 0.0)), days(entry.payableDays), days(entry.leaveDays), "-",
                days(entry.otHoursIncluded ?: entry.otHours), ""),
            breakdown.first, breakdown.second, totals.first, totals.second, totals.first - totals.second,
            AppUtils.numberToWords(Math.round(totals.first - totals.second)) + " Rupees Only",
            PaymentBlock(entryDateTimeLabel(entry), entry.id ?: "", "", ""),
            entry.id ?: "", getString(R.string.employee_slip_powered_by), getString(R.string.employee_slip_system_generated),
            getString(R.string.employee_slip_authorised), tenantSessionManager.companyName.orEmpty(),
            getString(if (isCancelledStatementCard(entry)) R.string.employee_slip_stamp_cancelled else R.string.employee_slip_stamp_paid),
            isCancelledStatementCard(entry),
        )
        // Written through `SalarySlipPdf`.
        SalarySlipPdf.writeSalarySlipPdf(this@EmployeeDetailActivity, file, data)
        // Returned for sharing.
        file
    }

    // ---- Piece entry from the piece-rate catalog (EmployeePieceEarningBinding) ----

    fun openCatalogPieceEarningSheet() {
        // A fresh form each time; nothing from the previous sheet is reused.
        val form = EmployeePieceEarningBinding.inflate(layoutInflater)
        // Recorded before the catalog load starts, so the load can tell whether its form is still
        // current.
        pieceEarningFormBinding = form
        // Pending lines, the picked piece and the quantity start fresh with every sheet.
        pendingPieceLines.clear()
        selectedCatalogPiece = null
        pieceQuantity = 1
        // Stored so that a successful save can close it.
        val dialog = BottomSheetDialog(this)
        pieceEarningDialog = dialog
        dialog.setContentView(form.rootLayout)
        form.pieceEarningFormTitle.setText(R.string.employee_piece_earning_title)
        // The entry date starts at today.
        setPieceEntryDate(form, Calendar.getInstance())
        // The date card and the date field open the same picker.
        form.pieceEntryDateCard.setOnClickListener(ActionClickListener(this, apiFormat, form, displayFormat, 2))
        form.pieceEntryDateInput.setOnClickListener(ActionClickListener(this, apiFormat, form, displayFormat, 2))
        // Save, add line, picker, minus, plus and clear all share one listener class, told apart
        // by the kind number.
        form.formSaveButton.setOnClickListener(EmployeeDetailItemClickListener2(this, form, 0))
        form.addPieceLineButton.setOnClickListener(EmployeeDetailItemClickListener2(this, form, 1))
        form.pieceRatePickerCard.setOnClickListener(EmployeeDetailItemClickListener2(this, form, 2))
        form.pieceQuantityDecrease.setOnClickListener(EmployeeDetailItemClickListener2(this, form, 3))
        form.pieceQuantityIncrease.setOnClickListener(EmployeeDetailItemClickListener2(this, form, 4))
        form.pieceClearAllText.setOnClickListener(EmployeeDetailItemClickListener2(this, form, 5))
        // Cancel only closes the sheet.
        form.formCancelButton.setOnClickListener(EmployeeClickListener(form, 0))
        // The refresh button forces the catalog from the server.
        form.refreshPieceCatalogButton.setOnClickListener { loadCatalogIntoPieceEarningForm(form, true) }
        form.addPieceRateButton.setOnClickListener { openInlinePieceRateForm(form) }
        // Expands the sheet when it is shown.
        dialog.setOnShowListener(EmployeeDialogShowListener(dialog, this, form, 1))
        // Forgets the form when this sheet closes.
        dialog.setOnDismissListener(EmployeeDismissListener(this, form, 0))
        // Renders an empty state and zero totals before the catalog arrives.
        renderPendingPieceLines(form)
        // May answer from the cache first, since refresh is false.
        loadCatalogIntoPieceEarningForm(form, false)
        dialog.show()
    }

    private fun setPieceEntryDate(form: EmployeePieceEarningBinding, calendar: Calendar) {
        // The field keeps the API format, which save sends as is; the visible value uses the
        // display format.
        form.pieceEntryDateInput.setText(apiFormat.format(calendar.time))
        form.pieceEntryDateValue.text = displayFormat.format(calendar.time)
    }

    /** The catalog's pieces into the form's dropdown (CatalogPieceStateHandler), from the cache or the server. */
    fun loadCatalogIntoPieceEarningForm(form: EmployeePieceEarningBinding, refresh: Boolean) {
        // Each emission of the catalog flow passes through `CatalogPieceStateHandler`.
        lifecycleScope.launch { pieceRateCatalogRepository.loadCatalog(refresh).collect(CatalogPieceStateHandler(form, this@EmployeeDetailActivity)) }
    }

    fun bindCatalogPieceDropdown(form: EmployeePieceEarningBinding, items: List<*>) {
        // Anything that is not a `PieceRateItem` is dropped, so dropdown positions line up with
        // `catalogPieces`.
        catalogPieces = items.filterIsInstance<PieceRateItem>()
        // Each label is the name and the rate, as in "Name · ₹120.00"; a missing rate shows as
        // ₹0.00.
        val labels = catalogPieces.map { "${it.name.orEmpty()} · ${formatMoney(it.rate ?: 0.0)}" }
        form.earningPieceRateInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, labels))
        // The listener gets the same list as the labels, so the tapped position picks the matching
        // piece.
        form.earningPieceRateInput.setOnItemClickListener(EmployeeItemClickListener(this, catalogPieces, form, 1))
    }

    fun quantityOf(form: EmployeePieceEarningBinding) {
        // Refreshes only the quantity text, not the rest of the form.
        form.pieceQuantityText.text = pieceQuantity.toString()
    }

    fun renderPendingPieceLines(form: EmployeePieceEarningBinding) {
        // The list of lines is rebuilt from scratch on every call.
        form.piecePendingLinesContainer.removeAllViews()
        for (line in pendingPieceLines) {
            form.piecePendingLinesContainer.addView(TextView(this).apply {
                // Each line shows its name, its quantity and its unit rate.
                text = getString(R.string.employee_piece_line_text, line.name, line.quantity.toString(), formatMoney(line.rate))
            })
        }
        val empty = pendingPieceLines.isEmpty()
        // With no lines, the empty message shows and the list header hides.
        form.piecePendingEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        form.piecePendingListHeader.visibility = if (empty) View.GONE else View.VISIBLE
        form.piecePendingLinesTitle.text = getString(R.string.employee_piece_pending_count, pendingPieceLines.size)
        // The total is the sum of rate × quantity: 3 × 40 plus 2 × 25 gives 170.
        form.pieceEarningTotalAmount.text = formatMoney(pendingPieceLines.sumOf { it.rate * it.quantity })
        quantityOf(form)
        // The picker falls back to its prompt when no piece is picked.
        form.pieceRatePickerValue.text = selectedCatalogPiece?.name ?: getString(R.string.employee_piece_pick_rate)
        form.pieceEarningRateAmount.text = formatMoney(selectedCatalogPiece?.rate ?: 0.0)
    }

    /** The picked piece at the quantity shown joins the lines to save; the same piece adds up. */
    fun addPendingPieceLine(form: EmployeePieceEarningBinding) {
        // A piece without an id cannot be saved, so it is refused along with no pick at all.
        val piece = selectedCatalogPiece
        val id = piece?.id
        if (piece == null || id == null) {
            employeeToast(getString(R.string.employee_piece_line_required))
            return
        }
        // A missing rate becomes 0 and a missing name becomes an empty string.
        val line = PendingPieceLine2(id, piece.name.orEmpty(), piece.rate ?: 0.0, pieceQuantity)
        // The same piece at the same rate adds to its existing line: 2 and then 3 of one piece
        // give a single line of 5. A different rate keeps a separate line.
        val same = pendingPieceLines.firstOrNull { isSamePendingPieceLine(it, line) }
        if (same != null) same.quantity += pieceQuantity else pendingPieceLines.add(line)
        // The next line starts again at quantity 1.
        pieceQuantity = 1
        renderPendingPieceLines(form)
    }

    /** Saves the form's lines (and the picked piece, when it was not added) as one piece entry. */
    fun savePieceEarning(form: EmployeePieceEarningBinding) {
        // With no lines yet, save first tries to add the picked piece at the quantity shown.
        if (pendingPieceLines.isEmpty()) addPendingPieceLine(form)
        // Still empty means no piece was picked; `addPendingPieceLine` has already shown the
        // message.
        if (pendingPieceLines.isEmpty()) return
        // The date is sent exactly as the field holds it, in API format, and each line's whole
        // quantity is sent as a decimal count of pieces.
        val request = EmployeePieceEarningRequest(
            entryDate = form.pieceEntryDateInput.text.toString(),
            lines = pendingPieceLines.map { EmployeePieceEarningLineRequest(pieceRateItemId = it.pieceRateItemId, pieces = it.quantity.toDouble(), rate = it.rate) },
        )
        // Hidden by `onPieceEarningSaved` on both outcomes.
        AppUtils.showLoader(this, actionLoader)
        lifecycleScope.launch {
            // The repository's result goes to dispatcher kind 3.
            EmployeeDetailDispatcher(this@EmployeeDetailActivity, 3).invoke(viewModel.repository.addPieceEarning(employeeId, request))
        }
    }

    private fun onPieceEarningSaved(state: DataState<*>) {
        // Hidden first, so it closes on both outcomes.
        AppUtils.hideLoader(this, actionLoader)
        if (state is DataState.Error) {
            employeeToast(state.message)
            return
        }
        employeeToast(getString(R.string.employee_piece_earning_saved))
        // The sheet closes; its lines stay in memory until the next form clears them.
        pieceEarningDialog?.dismiss()
        setResult(RESULT_OK)
        // Reloads from the server so the new earning shows in the balance.
        loadStatement(true)
    }

    /** A new catalog piece (name, rate) from the form; PieceRateCatalogSaver saves it (ActionClickListener case 1). */
    private fun openInlinePieceRateForm(form: EmployeePieceEarningBinding) {
        val rateForm = RateFormBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        // The rate form is a separate sheet shown above the piece entry sheet.
        dialog.setContentView(rateForm.rootView)
        rateForm.formTitle.setText(R.string.employee_piece_pick_rate)
        rateForm.cancelButton.setOnClickListener { dialog.dismiss() }
        // Save receives both forms and this sheet, so the new piece can be put into the piece
        // entry form.
        rateForm.saveButton.setOnClickListener(ActionClickListener(rateForm, this, dialog, form))
        dialog.show()
    }

    // ---- Monthly salary (MonthlySalaryGenerateBinding) ----

    fun openMonthlyGenerateSheet() {
        val form = MonthlySalaryGenerateBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        // Stored so that a successful generation can close it.
        monthlyGenerateSheet = dialog
        dialog.setContentView(form.rootView)
        form.titleText.setText(R.string.employee_monthly_generate_title)
        val now = Calendar.getInstance()
        // These holders are shared by the listeners below, so a month or date picked in one is
        // seen by all the others.
        val year = Ref.IntRef().apply { element = now.get(Calendar.YEAR) }
        val month = Ref.IntRef().apply { element = now.get(Calendar.MONTH) + 1 }
        val from = Ref.ObjectRef<Calendar>()
        val to = Ref.ObjectRef<Calendar>()
        // The cancel listener reaches the sheet through this holder.
        val sheet = Ref.ObjectRef<BottomSheetDialog>().apply { element = dialog }
        val months = ArrayList<MonthOption>()
        // The current month and the 11 before it, newest first.
        for (back in 0 until 12) {
            // The day is set to 1 before stepping back, so every option is the first of its month.
            val c = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -back) }
            months.add(MonthOption(monthFormat.format(c.time), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1))
        }
        // The adapter receives today to mark the current month.
        form.monthInput.setAdapter(MonthPickerAdapter(this, months, year, month, now))
        form.monthInput.setOnItemClickListener { _, _, position, _ ->
            val option = months[position]
            year.element = option.year
            month.element = option.month
            // Picking a month drops any custom dates, so the range returns to the whole month.
            from.element = null
            to.element = null
            bindMonthlyGenerateSheet(form, from, to, year, month, monthFormat)
        }
        // Tapping the month field pulses it to 1.02 × its size and opens its list.
        form.monthInput.setOnClickListener(EmployeeDetailClickListener(form, 1.02f, 0))
        val onFrom = EmployeeDetailDateCallback(from, to, form, apiFormat, displayFormat, this, monthFormat, true, year, month)
        val onTo = EmployeeDetailDateCallback(from, form, apiFormat, to, displayFormat, this, monthFormat, true, year, month)
        // The picker opens on the chosen start date, or on the first of the month.
        form.fromDateInput.setOnClickListener { pickMonthlyGenerateDate(onFrom, from.element ?: monthStart(year.element, month.element)) }
        // The picker opens on the chosen end date, or on the last day of the month.
        form.toDateInput.setOnClickListener { pickMonthlyGenerateDate(onTo, to.element ?: monthEnd(year.element, month.element)) }
        // Generate and cancel share one listener class with the same holders, told apart by the
        // last kind number.
        form.generateButton.setOnClickListener(
            EmployeeDetailClickListener2(from, to, sheet, form, apiFormat, displayFormat, this, monthFormat, true, year, month, 0)
        )
        form.cancelButton.setOnClickListener(
            EmployeeDetailClickListener2(from, to, sheet, form, apiFormat, displayFormat, this, monthFormat, true, year, month, 1)
        )
        // Fills the fields before the sheet shows.
        bindMonthlyGenerateSheet(form, from, to, year, month, monthFormat)
        // Posted so that it runs after the sheet's first layout.
        dialog.setOnShowListener { form.rootView.post(EmployeeDetailRunnable2(form, 1f, 1)) }
        // Clears `monthlyGenerateSheet` when the sheet closes.
        dialog.setOnDismissListener(EmployeeDetailDismissListener(this, 2))
        dialog.show()
    }

    private fun pickMonthlyGenerateDate(onPicked: EmployeeDetailDateCallback, current: Calendar) {
        // The picker's answer goes through `DatePickerListener` to the chosen from or to callback.
        DatePickerDialog(this, DatePickerListener(1, onPicked), current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun bindMonthlyGenerateSheet(
        form: MonthlySalaryGenerateBinding, from: Ref.ObjectRef<*>, to: Ref.ObjectRef<*>, year: Ref.IntRef, month: Ref.IntRef, monthFormat: SimpleDateFormat,
    ) {
        // Unset dates mean the whole month: from its first day to its last.
        val start = from.element as? Calendar ?: monthStart(year.element, month.element)
        val end = to.element as? Calendar ?: monthEnd(year.element, month.element)
        // Passing false stops the dropdown from filtering its list on this text.
        form.monthInput.setText(monthFormat.format(monthStart(year.element, month.element).time), false)
        form.fromDateInput.setText(displayFormat.format(start.time))
        form.toDateInput.setText(displayFormat.format(end.time))
        // The summary repeats the range that will be sent.
        form.summaryText.text = getString(R.string.employee_monthly_generate_summary, displayFormat.format(start.time), displayFormat.format(end.time))
    }

    /**
     * `clear()` zeroes the time fields, so the result is midnight; the 1-based month is shifted
     * down for `Calendar`, so month 2 gives the first of February.
     */
    private fun monthStart(year: Int, month: Int): Calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }

    /**
     * Uses the month's real length, so February gives 29 in a leap year and 28 otherwise.
     */
    private fun monthEnd(year: Int, month: Int): Calendar =
        monthStart(year, month).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }

    /** The month's salary from the server ([reportLoad] posts it to the payslips state). */
    fun generateMonthlySalary(year: Int, month: Int, from: Calendar, to: Calendar) {
        // Must be set before the request, so its `payslips` result is routed to
        // `onMonthlySalaryGenerated`.
        payslipAction = PAYSLIP_MONTHLY
        AppUtils.showLoader(this, actionLoader)
        // Month comes before year in this call; both dates are sent in API format.
        lifecycleScope.launch { reportLoad(viewModel, employeeId, month, year, apiFormat.format(from.time), apiFormat.format(to.time)) }
    }

    private fun onMonthlySalaryGenerated(state: DataState<Any?>) {
        // Reset before anything else, so every later `payslips` result goes back to the overtime
        // handler, even after an error.
        payslipAction = PAYSLIP_OVERTIME
        AppUtils.hideLoader(this, actionLoader)
        if (state is DataState.Error) {
            employeeToast(state.message)
            return
        }
        // On success the sheet closes.
        monthlyGenerateSheet?.dismiss()
        employeeToast(getString(R.string.employee_salary_generated))
        setResult(RESULT_OK)
        // Reloads from the server so the new salary shows in the balance.
        loadStatement(true)
    }

    // ---- Piece salary (PieceGenerateSheetBinding) ----

    fun openPieceGenerateSalarySheet() {
        val form = PieceGenerateSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        // Stored so that a successful generation can close it.
        pieceGenerateSheet = dialog
        dialog.setContentView(form.rootView)
        form.titleText.setText(R.string.employee_piece_generate_title)
        val now = Calendar.getInstance()
        val months = ArrayList<MonthOption2>()
        // Same 12 months as the monthly sheet, newest first.
        for (back in 0 until 12) {
            val c = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -back) }
            months.add(MonthOption2(monthFormat.format(c.time), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1))
        }
        // Each sheet starts on the current month.
        pieceGenerateYear = now.get(Calendar.YEAR)
        pieceGenerateMonth = now.get(Calendar.MONTH) + 1
        // The adapter receives today to mark the current month.
        form.monthInput.setAdapter(EmployeeMonthAdapter(this, months, now))
        form.monthInput.setOnItemClickListener { _, _, position, _ ->
            pieceGenerateYear = months[position].year
            // The pick is kept in the activity fields that `generatePieceSalary` reads.
            pieceGenerateMonth = months[position].month
            bindPieceGenerateSheet(form, months)
        }
        // Tapping the field pulses it and opens its list.
        form.monthInput.setOnClickListener(EmployeeDetailClickListener(form, 1.02f, 1))
        form.generateButton.setOnClickListener { generatePieceSalary() }
        form.cancelButton.setOnClickListener { dialog.dismiss() }
        bindPieceGenerateSheet(form, months)
        // Expands the sheet when it is shown.
        dialog.setOnShowListener(EmployeeDialogShowListener(dialog, this, form, 0))
        // Clears `pieceGenerateSheet` when the sheet closes.
        dialog.setOnDismissListener(EmployeeDetailDismissListener(this, 3))
        dialog.show()
    }

    private fun bindPieceGenerateSheet(form: PieceGenerateSheetBinding, months: List<MonthOption2>) {
        // The picked month's label, or empty text when the month is not among the options.
        val label = months.firstOrNull { it.year == pieceGenerateYear && it.month == pieceGenerateMonth }?.label.orEmpty()
        form.monthInput.setText(label, false)
        form.summaryText.text = getString(R.string.employee_piece_generate_summary, label)
    }

    /** The picked month's piece salary, earned from its piece entries. */
    fun generatePieceSalary() {
        // Hidden by `onPieceSalaryGenerated` on both outcomes.
        AppUtils.showLoader(this, actionLoader)
        lifecycleScope.launch {
            // The view model's result goes to dispatcher kind 12.
            EmployeeDetailDispatcher(this@EmployeeDetailActivity, 12)
                .invoke(viewModel.generatePieceSalary(employeeId, pieceGenerateMonth, pieceGenerateYear))
        }
    }

    private fun onPieceSalaryGenerated(state: DataState<*>) {
        // Hidden first, so it closes on both outcomes.
        AppUtils.hideLoader(this, actionLoader)
        if (state is DataState.Error) {
            employeeToast(state.message)
            return
        }
        // On success the sheet closes.
        pieceGenerateSheet?.dismiss()
        employeeToast(getString(R.string.employee_piece_salary_generated))
        setResult(RESULT_OK)
        // Reloads from the server so the generated salary shows.
        loadStatement(true)
    }

    // ---- Payment (PaymentFormBinding) ----

    /** A salary payment settling an unpaid earning, or an advance. */
    fun openPaymentSheet() = showSettleBonusDialog()

    /**
     * The settlement sheet: a salary payment settling one of the unpaid earnings (its balance is
     * the gross, less the advance adjusted) or an advance, paid by one of the company's users.
     */
    fun showSettleBonusDialog() {
        val form = PaymentFormBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.rootView)
        // A snapshot of the unpaid earnings: a statement reload while the sheet is open does not
        // change its list.
        val earnings = unpaidEarnings
        form.titleText.setText(R.string.employee_action_add_payment)
        // Labels in the same order as `earnings`, so a picked position indexes that list.
        form.salaryMonthInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, earnings.map { it.label.orEmpty() }))
        form.salaryMonthInput.setOnItemClickListener(EmployeeItemClickListener(earnings, this, form))
        form.salaryMonthInput.setOnClickListener(ActivityClickListener(form, 0))
        // "cash" is preselected; `savePayment` also falls back to it when the field is blank.
        val modes = listOf("cash", "upi", "bank")
        form.paymentModeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, modes))
        form.paymentModeInput.setText(modes[0], false)
        form.paymentModeInput.setOnClickListener(ActivityClickListener(form, 1))
        // Cleared on every opening, so a user picked in an earlier sheet is not sent again.
        paidByUserId = null
        form.paidByInput.setOnItemClickListener(EmployeeDetailItemClickListener(this, 1))
        lifecycleScope.launch {
            // `last()` waits for the flow to complete; a missing value leaves an empty list. Until
            // then the paid-by field has no list.
            val users = viewModel.repository.expenseRepository.get().loadUsers().last().valueOrNull.orEmpty()
            // Kept so that a picked position can be turned into a user id.
            payByUsers = users
            form.paidByInput.setAdapter(ArrayAdapter(this@EmployeeDetailActivity, android.R.layout.simple_list_item_1, users.map { it.name.orEmpty() }))
        }
        // The advance label starts empty.
        form.advanceLabel.text = ""
        // A salary payment needs an unpaid earning to settle; with none, only an advance can be
        // recorded.
        val salaryAllowed = earnings.isNotEmpty()
        val active = getColor(R.color.ledger_paid_text)
        val inactive = getColor(android.R.color.transparent)
        val text = getColor(android.R.color.black)
        // Switching between salary and advance recalculates the amount to pay now.
        val onTypeChanged: (Any?) -> Any = { recalcPayNowFromAdjust(form) }
        // Sets the sheet's starting payment type before its buttons are wired.
        EmployeePaymentsActivity.selectPaymentType(salaryAllowed, form, active, inactive, text, this, onTypeChanged, "salary", false)
        form.salaryTypeButton.setOnClickListener(SalaryAdvanceClickListener(salaryAllowed, form, active, inactive, text, this, onTypeChanged))
        form.advanceTypeButton.setOnClickListener(SalaryAdvanceClickListener(form, salaryAllowed, active, inactive, text, this, onTypeChanged))
        // Editing the gross or the advance adjusted recalculates the amount to pay now.
        form.grossSalaryInput.addTextChangedListener(EmployeeTextWatcher(this, form, 0))
        form.advanceAdjustInput.addTextChangedListener(EmployeeTextWatcher(this, form, 1))
        form.cancelButton.setOnClickListener { dialog.dismiss() }
        // Save reads the form and closes this sheet itself.
        form.saveButton.setOnClickListener(ActionClickListener(this, form, null, dialog, 0))
        // Opens fully expanded, so the whole form shows at once.
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        dialog.setOnDismissListener(EmployeeDetailDismissListener(this, 8))
        // Cleared by the sheet's dismiss listener.
        paymentSheet = dialog
        dialog.show()
    }

    /** The users a payment can be paid by (the settlement sheet's paid-by list) and the one picked. */
    private var payByUsers: List<com.my.carocushion.data.response.ExpenseUserItem> = emptyList()
    /**
     * Stays null until a user is picked, and is then sent as null.
     */
    private var paidByUserId: Int? = null
    private var paymentSheet: BottomSheetDialog? = null

    /** For a salary, the amount paid now is the gross less the advance adjusted (EmployeeTextWatcher). */
    fun recalcPayNowFromAdjust(form: PaymentFormBinding) {
        // For an advance, the amount is whatever the user typed.
        if (EmployeePaymentsActivity.paymentTypeOf(form) == "advance") return
        // Blank or non-numeric fields count as 0.
        val gross = form.grossSalaryInput.text?.toString()?.toDoubleOrNull() ?: 0.0
        val adjusted = form.advanceAdjustInput.text?.toString()?.toDoubleOrNull() ?: 0.0
        // A gross of 10000 with 2500 adjusted gives "7500.00"; adjusting more than the gross gives
        // "0.00", never a negative amount.
        val payNow = String.format(Locale.US, "%.2f", (gross - adjusted).coerceAtLeast(0.0))
        // Written only when it changes, so a field that already holds the value is left alone.
        if (form.amountInput.text?.toString() != payNow) form.amountInput.setText(payNow)
    }

    fun savePayment(form: PaymentFormBinding, dialog: BottomSheetDialog) {
        // A missing, zero or negative amount shows an error and keeps the sheet open.
        val amount = form.amountInput.text?.toString()?.toDoubleOrNull()
        if (amount == null || amount <= 0.0) {
            form.amountLayout.error = getString(R.string.employee_payment_amount_required)
            return
        }
        // The type comes from the same helper the payments screen uses.
        val advance = EmployeePaymentsActivity.paymentTypeOf(form) == "advance"
        // The payment is dated today. An advance sends no gross, adjustment or earning; a salary
        // sends the earning id kept on the month field's tag, which is null until a month is
        // picked.
        val request = EmployeePaymentRequest(
            paymentDate = apiFormat.format(Date()),
            amount = amount,
            paymentMode = form.paymentModeInput.text.toString().ifBlank { "cash" },
            paymentType = if (advance) "advance" else "salary",
            grossAmount = if (advance) null else form.grossSalaryInput.text?.toString()?.toDoubleOrNull(),
            advanceAdjusted = if (advance) null else form.advanceAdjustInput.text?.toString()?.toDoubleOrNull(),
            earningId = if (advance) null else form.salaryMonthInput.tag as? Int,
            paidByUserId = paidByUserId,
            notes = form.createdByInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
        )
        // The sheet closes before the request; on an error only a toast remains and the input is
        // gone.
        dialog.dismiss()
        AppUtils.showLoader(this, actionLoader)
        // The result goes to dispatcher kind 9.
        lifecycleScope.launch { EmployeeDetailDispatcher(this@EmployeeDetailActivity, 9).invoke(viewModel.recordPayment(employeeId, request)) }
    }

    // ---- Add leave (LeaveManageDialogBinding) ----

    /** A leave added here: its date (picked), full or half day, and a note; "view all" opens the leaves screen. */
    fun showAddLeaveSheet() {
        // The same leave form as the absence screen, filled for this employee.
        val form = LeaveManageDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.root)
        // Null until a date is picked, and save refuses until then.
        val date = Ref.ObjectRef<Calendar?>()
        form.titleText.setText(R.string.employee_leave_add)
        form.employeeName.text = employeeName
        // This sheet shows no month summary.
        form.monthSummary.text = ""
        // The chosen type is kept on the toggle's tag, where save reads it.
        selectLeaveType(form, "full")
        form.fullTypeButton.setOnClickListener { selectLeaveType(form, "full") }
        form.halfTypeButton.setOnClickListener { selectLeaveType(form, "half") }
        // The date field and "view all" share one listener class, told apart by the last kind
        // number.
        form.dateInput.setOnClickListener(EmployeeDetailClickListener3(this, date, form, apiFormat, 0))
        form.viewAllButton.setOnClickListener(EmployeeDetailClickListener3(this, date, form, apiFormat, 1))
        form.cancelButton.setOnClickListener { dialog.dismiss() }
        // Save reads the date holder and the form, formatting the date with `apiFormat`.
        form.saveButton.setOnClickListener(ActivityClickListener2(apiFormat, date, form, dialog, this, 0))
        // Expands the sheet when it is shown.
        dialog.setOnShowListener(EmployeeDialogShowListener2(dialog, form, 1))
        // Clears `leaveSheet` when the sheet closes.
        dialog.setOnDismissListener(EmployeeDetailDismissListener(this, 7))
        // Kept so that `onLeaveSaved` can close the sheet or re-enable its save button.
        leaveSheet = dialog
        dialog.show()
    }

    private var leaveSheet: BottomSheetDialog? = null

    private fun selectLeaveType(form: LeaveManageDialogBinding, type: String) {
        // Any value other than "half" is shown as a full day.
        form.typeToggle.tag = type
        form.typeHint.text = getString(
            R.string.employee_leave_type_selected,
            getString(if (type == "half") R.string.employee_leave_type_half else R.string.employee_leave_type_full),
        )
    }

    /** A leave on a date whose salary is already generated asks first whether to recalculate it. */
    private suspend fun saveLeave(request: EmployeeLeaveRequest) {
        // Suspends until one of the two buttons answers.
        val recalculate = if (viewModel.fetchEmployeeDetailOnce(request.leaveDate, employeeId)) {
            kotlinx.coroutines.suspendCancellableCoroutine<Boolean> { answer ->
                val confirm = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
                val dialog = BottomSheetDialog(this)
                dialog.setContentView(confirm)
                // Not cancelable, because closing it by back or an outside tap would leave the
                // coroutine waiting for an answer that never comes.
                dialog.setCancelable(false)
                confirm.requireViewById<TextView>(R.id.alert_title).setText(R.string.employee_leave_recalculate)
                confirm.requireViewById<TextView>(R.id.alert_msg).setText(R.string.employee_salary_already_generated)
                confirm.requireViewById<MaterialButton>(R.id.operation_done_btn).setText(R.string.employee_leave_recalculate)
                confirm.requireViewById<MaterialButton>(R.id.operation_cancel_btn).setText(R.string.employee_leave_keep_salary)
                // Each button closes the sheet, then resumes with its answer: recalculate true,
                // keep the salary false.
                confirm.requireViewById<View>(R.id.operation_done_btn)
                    .setOnClickListener(ButtonClickListener(dialog, { answer.resumeWith(Result.success(true)) }, 1))
                confirm.requireViewById<View>(R.id.operation_cancel_btn)
                    .setOnClickListener(ButtonClickListener(dialog, { answer.resumeWith(Result.success(false)) }, 1))
                dialog.show()
            }
        } else {
            false
        }
        // Shown only after the question is answered, so it never covers the question sheet.
        AppUtils.showLoader(this, leaveLoader)
        // The request is sent with the answer attached; the result goes to dispatcher kind 6.
        EmployeeDetailDispatcher(this, 6).invoke(viewModel.repository.addLeave(employeeId, request.copy(recalculateSalary = recalculate)))
    }

    /** A leave saved: the sheet closes and the balance is reloaded. */
    private fun onLeaveSaved(state: DataState<*>) {
        // Hidden first, so it closes on both outcomes.
        AppUtils.hideLoader(this, leaveLoader)
        if (state is DataState.Error) {
            // Re-enables the sheet's save button by id, so the same leave can be sent again.
            leaveSheet?.findViewById<View>(R.id.btnLeaveSheetSave)?.isEnabled = true
            employeeToast(state.message)
            return
        }
        // On success the sheet closes.
        leaveSheet?.dismiss()
        employeeToast(getString(R.string.employee_leave_saved))
        setResult(RESULT_OK)
        // Reloads from the server so the leave's effect on the balance shows.
        loadStatement(true)
    }

    // ---- Piece rates (the employee's rate per seat cover) ----

    /** The employee's piece rates, each tapped to change its rate; "add" opens the rate form. */
    fun showPieceRatesSheet() {
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // 16 dp in pixels, as in the overtime list.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(this).apply {
            text = pieceRatesTitle
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, padding / 2)
        }
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@EmployeeDetailActivity) }
        // The adapter shares `pieceRates` and refreshes when that list is refilled; a tapped row
        // goes to dispatcher kind 14.
        list.adapter = EmployeeRowAdapter(this, pieceRates, EmployeeDetailDispatcher(this, 14))
        val dialog = BottomSheetDialog(this)
        val add = MaterialButton(this).apply {
            setText(R.string.employee_piece_rate_add)
            // "Add" closes this sheet and opens an empty rate form.
            setOnClickListener(EmployeeDetailClickListener7(dialog, this@EmployeeDetailActivity))
        }
        content.addView(title)
        content.addView(list)
        content.addView(add)
        dialog.setContentView(content)
        // Clears `pieceRatesSheet` when the sheet closes.
        dialog.setOnDismissListener(EmployeeDetailDismissListener(this, 5))
        pieceRatesSheet = dialog
        dialog.show()
        // Loaded after the sheet is shown; the list fills when the result finds the sheet's
        // `RecyclerView`.
        loadPieceRates()
    }

    private var pieceRatesSheet: BottomSheetDialog? = null
    private var pieceRateForm: BottomSheetDialog? = null
    /**
     * The seat covers offered in the rate form, in dropdown order.
     */
    private var seatCoverOptions: List<com.my.carocushion.data.response.EmployeeSeatCoverOption> = emptyList()
    /**
     * The seat cover picked in the rate form; save refuses while it is null.
     */
    private var pickedSeatCoverId: Int? = null

    fun loadPieceRates() {
        lifecycleScope.launch {
            // Every emission of the flow goes to dispatcher kind 4.
            viewModel.repository.loadPieceRates(employeeId).collect { EmployeeDetailDispatcher(this@EmployeeDetailActivity, 4).invoke(it) }
        }
    }

    /** The rate form: a seat cover (searched) and its rate per piece; [item] is the rate changed, if any. */
    fun showPieceRateForm(item: EmployeePieceRateItem?) {
        val view = layoutInflater.inflate(R.layout.dialog_employee_piece_rate, null)
        // Built by hand from the layout's views. Below, `form.rateInput` holds the seat cover text
        // and `form.dateInput` holds the rate.
        val form = InputFormBinding(
            view as android.widget.ScrollView, view.requireViewById(R.id.btnPieceRateSave), view.requireViewById(R.id.btnPieceRateCancel),
            view.requireViewById(R.id.inputPieceRate), view.requireViewById(R.id.inputPieceRateSeatCover), view.requireViewById(R.id.pieceRateHint),
        )
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(view)
        // When editing, the current seat cover is already picked, so saving without touching the
        // dropdown keeps it.
        pickedSeatCoverId = item?.seatCoverId
        // The seat cover label, or its name when it has no label; false keeps the dropdown from
        // filtering.
        form.rateInput.setText(item?.seatCoverLabel ?: item?.seatCoverName, false)
        // The rate with two decimals; empty for a new rate.
        form.dateInput.setText(item?.rate?.let { String.format(Locale.US, "%.2f", it) })
        // Picking a seat cover stores its id through listener kind 0.
        form.rateInput.setOnItemClickListener(EmployeeDetailItemClickListener(this, 0))
        form.rateInput.setOnClickListener(EmployeeDetailClickListener4(this, form, 0))
        // Save goes through listener kind 1 with the same form.
        view.requireViewById<View>(R.id.btnPieceRateSave).setOnClickListener(EmployeeDetailClickListener4(this, form, 1))
        view.requireViewById<View>(R.id.btnPieceRateCancel).setOnClickListener { dialog.dismiss() }
        // Clears `pieceRateForm` when the form closes.
        dialog.setOnDismissListener(EmployeeDetailDismissListener(this, 6))
        pieceRateForm = dialog
        dialog.show()
        // Options load after the form is shown; the dropdown has no list until they arrive.
        loadSeatCoverOptions(form)
    }

    private fun loadSeatCoverOptions(form: InputFormBinding) {
        lifecycleScope.launch {
            // The dispatcher stores the options in `seatCoverOptions` before the adapter below is
            // built from them, so the order of these two steps matters.
            EmployeeDetailDispatcher(this@EmployeeDetailActivity, 7).invoke(viewModel.repository.loadSeatCoverOptions(""))
            form.rateInput.setAdapter(
                ArrayAdapter(this@EmployeeDetailActivity, android.R.layout.simple_list_item_1, seatCoverOptions.map { it.label ?: it.name.orEmpty() })
            )
        }
    }

    /** The rate form's save: the seat cover picked and its rate. */
    private fun savePieceRate(form: InputFormBinding) {
        // A seat cover must be picked from the list; typed text alone sets no id.
        val seatCoverId = pickedSeatCoverId
        // Blank or non-numeric text is refused; zero is accepted.
        val rate = form.dateInput.text?.toString()?.toDoubleOrNull()
        if (seatCoverId == null || rate == null) {
            employeeToast(getString(R.string.employee_piece_line_required))
            return
        }
        // Hidden by the save handler on both outcomes.
        AppUtils.showLoader(this, actionLoader)
        lifecycleScope.launch {
            // The result goes to dispatcher kind 5.
            EmployeeDetailDispatcher(this@EmployeeDetailActivity, 5)
                .invoke(viewModel.repository.savePieceRate(employeeId, EmployeePieceRateRequest(seatCoverId, rate)))
        }
    }

    /** Pull to refresh: the statement again from the server (EmployeeDetailRefreshListener). */
    private fun refreshDetail() {
        // Always forces the server, never the cache.
        loadStatement(true)
    }

    /** The date a statement entry carries (its day), for ordering the cards newest first (ComparatorWrapper). */
    fun parseEntryDate(entry: EmployeeStatementEntry): Date? =
        runCatching { apiFormat.parse(entry.entryDate.orEmpty().take(10)) }.getOrNull()

    companion object {
        // The two values of `payslipAction`.
        private const val PAYSLIP_OVERTIME = 0
        private const val PAYSLIP_MONTHLY = 1

        // ---- The settlement sheet's dropdowns (ActivityClickListener kinds 0 and 1) ----

        @JvmStatic
        fun `showSettleBonusDialog$lambda$19$lambda$17`(form: PaymentFormBinding, view: View?) = form.salaryMonthInput.showDropDown()

        // Opens the payment mode list when the field is tapped.
        @JvmStatic
        fun `showSettleBonusDialog$lambda$19$lambda$18`(form: PaymentFormBinding, view: View?) = form.paymentModeInput.showDropDown()

        /** The paid-by list's pick (EmployeeDetailItemClickListener kind 1). */
        @JvmStatic
        fun onPayByUserItemSelected(activity: EmployeeDetailActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position outside the loaded users leaves no user picked.
            activity.paidByUserId = activity.payByUsers.getOrNull(position)?.id
        }

        /** A sheet's button (ButtonClickListener kind 1): the sheet closes, then [action] runs. */
        @JvmStatic
        fun onSheetButtonClick(dialog: BottomSheetDialog, action: Function0<*>, view: View?) {
            // The sheet closes before `action` runs, so whatever `action` opens is not stacked
            // under it.
            dialog.dismiss()
            action.invoke()
        }

        // ---- Add leave (EmployeeDetailClickListener3, DateSetListener kind 2, EmployeeDialogShowListener2 kind 1, ActivityClickListener2 kind 0) ----

        /** The date field: a date picker, on the picked date or today. */
        @JvmStatic
        fun onAddLeaveClick2(activity: EmployeeDetailActivity, date: Ref.ObjectRef<*>, form: LeaveManageDialogBinding, format: SimpleDateFormat, view: View?) {
            // Opens on the date already picked, or on today.
            val current = date.element as? Calendar ?: Calendar.getInstance()
            DatePickerDialog(
                activity, DateSetListener(date, form, format, 2),
                current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH),
            ).show()
        }

        /** "View all": the employee's leaves screen. */
        @JvmStatic
        fun onAddLeaveClick(activity: EmployeeDetailActivity, date: Ref.ObjectRef<*>, form: LeaveManageDialogBinding, format: SimpleDateFormat, view: View?) {
            // The sheet closes before the leaves screen opens.
            activity.leaveSheet?.dismiss()
            // Opens the leaves screen through the leaves launcher, so its result reloads the
            // statement.
            setupActionsClick(activity, view)
        }

        @JvmStatic
        fun onLeaveDateSet(date: Ref.ObjectRef<Any?>, form: LeaveManageDialogBinding, format: SimpleDateFormat, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // `clear()` zeroes the time, so the stored date is midnight of the picked day.
            val picked = Calendar.getInstance().apply { clear(); set(year, month, day) }
            // Written into the holder that save reads.
            date.element = picked
            form.dateInput.setText(format.format(picked.time))
            // Clears a "date required" error left by an earlier save.
            form.dateLayout.error = null
        }

        /** The add-leave sheet opens expanded. */
        @JvmStatic
        fun onAddLeaveSheetDismiss(dialog: BottomSheetDialog, form: LeaveManageDialogBinding, shown: DialogInterface?) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state means dragging down closes the sheet instead of leaving
            // it half open.
            dialog.behavior.skipCollapsed = true
        }

        /** Save: the picked date, the type and the note as a leave. */
        @JvmStatic
        fun recordActionState(
            format: SimpleDateFormat, date: Ref.ObjectRef<*>, form: LeaveManageDialogBinding, dialog: BottomSheetDialog,
            activity: EmployeeDetailActivity, view: View?,
        ) {
            // Anything but a picked `Calendar` counts as no date.
            val picked = date.element as? Calendar
            if (picked == null) {
                form.dateLayout.error = activity.getString(R.string.employee_leave_date_required)
                return
            }
            // Disabled against repeated taps; `onLeaveSaved` re-enables it after an error.
            form.saveButton.isEnabled = false
            // Sends the date in the given format; the type falls back to "full" when the tag is
            // unset, and a blank note is sent as null.
            val request = EmployeeLeaveRequest(
                format.format(picked.time), form.typeToggle.tag as? String ?: "full",
                form.notesInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            )
            // `saveLeave` may ask about the salary before sending, so it runs as a coroutine.
            activity.lifecycleScope.launch { activity.saveLeave(request) }
        }

        /**
         * A joining date picked (DateSetListener kind 1) into [calendar] and the form's first field.
         * No screen written here opens a joining-date form (the first commit's form is nowhere).
         */
        @JvmStatic
        fun onJoiningDateSet(calendar: Calendar, form: AddressFormBinding, format: SimpleDateFormat, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // Only the date fields change; the calendar's time of day is kept.
            calendar.set(year, month, day)
            // The formatted date goes into the form's first field.
            form.nameInput.setText(format.format(calendar.time))
        }

        // ---- Piece rates (EmployeeDetailClickListener4/7, EmployeeDetailItemClickListener kind 0, EmployeeRowAdapter kind 1) ----

        /** The seat cover field opens its list. */
        @JvmStatic
        fun `bindWageUi$lambda$21`(activity: EmployeeDetailActivity, form: InputFormBinding, view: View?) = form.rateInput.showDropDown()

        // Save on the rate form.
        @JvmStatic
        fun `onAddPieceRateClick$lambda$32`(activity: EmployeeDetailActivity, form: InputFormBinding, view: View?) = activity.savePieceRate(form)

        @JvmStatic
        fun onSeatCoverOptionSelected(activity: EmployeeDetailActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position outside the loaded options leaves no seat cover picked.
            activity.pickedSeatCoverId = activity.seatCoverOptions.getOrNull(position)?.id
        }

        /** A sheet's row that opens the settlement sheet. */
        @JvmStatic
        fun openPaymentSheetClick(activity: EmployeeDetailActivity, dialog: BottomSheetDialog, view: View?) {
            // The sheet closes before the payment sheet opens.
            dialog.dismiss()
            activity.showSettleBonusDialog()
        }

        /** The rates sheet's "add": the rate form. */
        @JvmStatic
        fun onPieceRatesListShowClick(activity: EmployeeDetailActivity, dialog: BottomSheetDialog, view: View?) {
            // The list sheet closes before an empty rate form opens.
            dialog.dismiss()
            activity.showPieceRateForm(null)
        }

        // ---- EmployeeDetailDispatcher ----

        /** The piece rates button. */
        @JvmStatic
        fun onSetupActionClick(activity: EmployeeDetailActivity, view: View?): Any {
            // Returns `Unit` as `Any`, as every dispatcher handler does.
            activity.showPieceRatesSheet()
            return Unit
        }

        /** The month's attendance calendar (reportFilter posts it to notices). */
        @JvmStatic
        fun onDataStateObserved(activity: EmployeeDetailActivity, state: DataState<Any?>?): Any {
            // Routes the attendance result by `attendanceTarget`.
            activity.onAttendanceLoaded(state)
            return Unit
        }

        /** An overtime save's or a monthly salary's result (the payslips state). */
        @JvmStatic
        fun handleStateTen(activity: EmployeeDetailActivity, state: DataState<Any?>?): Any {
            // Routes the result by `payslipAction`.
            activity.onPayslipsState(state)
            return Unit
        }

        /** A piece earning saved from the piece entry sheet. */
        @JvmStatic
        fun handleStateFour(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            // Hides the loader and reports the outcome of the piece entry.
            activity.onPieceEarningSaved(state)
            return Unit
        }

        /** The employee's piece rates loaded: the rates sheet lists them. */
        @JvmStatic
        fun onDataStateChanged(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            @Suppress("UNCHECKED_CAST")
            (state.valueOrNull as? List<EmployeePieceRateItem>)?.let {
                activity.pieceRates.clear()
                activity.pieceRates.addAll(it)
                // Finds the first `RecyclerView` inside the sheet's window and refreshes it; with
                // the sheet closed, nothing is refreshed.
                activity.pieceRatesSheet?.window?.decorView?.let { root -> recyclerOf(root)?.adapter?.notifyDataSetChanged() }
            }
            // An error is reported even when a cached list was just shown.
            if (state is DataState.Error) activity.employeeToast(state.message)
            return Unit
        }

        // Depth first: the view itself, then each child in order, returning the first
        // `RecyclerView` found, or null.
        private fun recyclerOf(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recyclerOf(g.getChildAt(it)) } }

        /** A piece rate saved: the form closes and the rates are reloaded. */
        @JvmStatic
        fun handleStateOne(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            // Hidden first, so it closes on both outcomes.
            AppUtils.hideLoader(activity, activity.actionLoader)
            if (state is DataState.Error) {
                activity.employeeToast(state.message)
                return Unit
            }
            // On success the rate form closes.
            activity.pieceRateForm?.dismiss()
            activity.employeeToast(activity.getString(R.string.employee_piece_rate_saved))
            // A sheet that is still open is only reloaded; otherwise it is opened again, because
            // opening the form from a row or from "add" closed it.
            if (activity.pieceRatesSheet?.isShowing == true) activity.loadPieceRates() else activity.showPieceRatesSheet()
            return Unit
        }

        /** A leave saved from the add-leave sheet. */
        @JvmStatic
        fun onObserveStates(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            activity.onLeaveSaved(state)
            return Unit
        }

        /** The seat covers a rate can be set for. */
        @JvmStatic
        fun handleStateThree(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            @Suppress("UNCHECKED_CAST")
            activity.seatCoverOptions = state.valueOrNull as? List<com.my.carocushion.data.response.EmployeeSeatCoverOption> ?: emptyList()
            if (state is DataState.Error) activity.employeeToast(state.message)
            return Unit
        }

        @JvmStatic
        fun observeDataState(activity: EmployeeDetailActivity, state: DataState<Any?>?): Any {
            // Hands the statement state to the activity's own `observeDataState`.
            activity.observeDataState(state)
            return Unit
        }

        /** A payment recorded from the settlement sheet. */
        @JvmStatic
        fun handleStateFive(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            // A recorded payment goes through `onActionDone`, like the deletes below.
            activity.onActionDone(state)
            return Unit
        }

        /** An earning deleted. */
        @JvmStatic
        fun handleStateSix(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            activity.onActionDone(state)
            return Unit
        }

        /** A payment reversed. */
        @JvmStatic
        fun handleStateSeven(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            activity.onActionDone(state)
            return Unit
        }

        /** The month's piece salary generated. */
        @JvmStatic
        fun handleStateEight(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            activity.onPieceSalaryGenerated(state)
            return Unit
        }

        /** An overtime entry deleted: the month's overtime and the balance are reloaded. */
        @JvmStatic
        fun handleStateNine(activity: EmployeeDetailActivity, state: DataState<*>): Any {
            // The list and balance are reloaded even after an error.
            if (state is DataState.Error) activity.employeeToast(state.message)
            // Reopens the overtime list; `showOtList` closes the old one first.
            activity.loadAttendance(1)
            activity.loadStatement(true)
            return Unit
        }

        /** A rate tapped in the rates sheet: the rate form on it. */
        @JvmStatic
        fun openPieceRatesListItem(activity: EmployeeDetailActivity, item: EmployeePieceRateItem): Any {
            // The list closes before the form opens; saving later reopens it.
            activity.pieceRatesSheet?.dismiss()
            activity.showPieceRateForm(item)
            return Unit
        }

        /** An overtime row's delete. */
        @JvmStatic
        fun onOtEntryChosen(activity: EmployeeDetailActivity, entry: EmployeeOtEntry): Any {
            // Opens the delete confirmation for the row's entry.
            onDeleteOtEntry(activity, entry)
            return Unit
        }

        /** An overtime row's tap: the server keeps no edit of an overtime entry, so nothing opens. */
        @JvmStatic
        fun onOpenOtListSheetEntry(activity: EmployeeDetailActivity, entry: EmployeeOtEntry): Any = Unit

        // ---- EmployeeDetailDismissListener: each sheet forgets itself when it closes ----

        @JvmStatic fun C1(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.otSheet = null }
        // Clears the overtime form sheet when it closes.
        @JvmStatic fun W(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.otFormSheet = null }
        // Clears the monthly salary sheet when it closes.
        @JvmStatic fun x0(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.monthlyGenerateSheet = null }
        // Clears the piece salary sheet when it closes.
        @JvmStatic fun x(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.pieceGenerateSheet = null }
        // Closing this sheet hides the action loader in case it is still showing.
        @JvmStatic fun T0(activity: EmployeeDetailActivity, dialog: DialogInterface?) = AppUtils.hideLoader(activity, activity.actionLoader)
        // Clears the rates sheet, so a later save reopens it instead of reloading a closed one.
        @JvmStatic fun Q(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.pieceRatesSheet = null }
        // Clears the rate form when it closes.
        @JvmStatic fun U0(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.pieceRateForm = null }
        // Clears the leave sheet when it closes.
        @JvmStatic fun A0(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.leaveSheet = null }
        // Clears the payment sheet when it closes.
        @JvmStatic fun i1(activity: EmployeeDetailActivity, dialog: DialogInterface?) { activity.paymentSheet = null }

        // ---- EmployeeDetailSupplier: the screen's lazy values ----

        @JvmStatic fun resolveActionsEight(activity: EmployeeDetailActivity): Any = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        // `Locale.US` keeps the digits and separators fixed for the API, whatever the device's
        // locale.
        @JvmStatic fun setupActionsResult(activity: EmployeeDetailActivity): Any = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Day, short month name and year, in English.
        @JvmStatic fun resolveActionsSeven(activity: EmployeeDetailActivity): Any = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        // The statement adapter, bound to `statementEntries` with view type 0.
        @JvmStatic fun resolveActionsTwo(activity: EmployeeDetailActivity): Any = EmployeeListAdapter(activity, activity.statementEntries, 0)
        @JvmStatic fun resolveActionsEntry(activity: EmployeeDetailActivity): Any = mutableListOf<EmployeePieceRateItem>()
        // The leave loader and the action loader are separate dialogs, so hiding one never hides
        // the other.
        @JvmStatic fun leaveLoaderDialog(activity: EmployeeDetailActivity): Any = AppUtils.createLoaderDialog(activity)
        @JvmStatic fun resolveActionLoaderDialog(activity: EmployeeDetailActivity): Any = AppUtils.createLoaderDialog(activity)
        // Full month name and year, for the month lists.
        @JvmStatic fun onSetupActionsStarted(activity: EmployeeDetailActivity): Any = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
        // The rates sheet title string.
        @JvmStatic fun onSetupActionsDone(activity: EmployeeDetailActivity): Any = activity.getString(R.string.employee_piece_rates_title)

        /** Pull to refresh (EmployeeDetailRefreshListener). */
        @JvmStatic
        fun onCreateSetup(activity: EmployeeDetailActivity) = activity.refreshDetail()

        // ---- EmployeeDetailClickListener5: the setup actions ----

        @JvmStatic
        fun onSetupActionClicked(activity: EmployeeDetailActivity, view: View?) = activity.paymentsLauncher.launch(
            Intent(activity, EmployeePaymentsActivity::class.java)
                .putExtra("employee_id", activity.employeeId)
                .putExtra("employee_name", activity.employeeName)
                .putExtra("recycled", activity.isRecycled)
        )

        // Opens the employee's leaves screen through the leaves launcher, so its result reloads
        // the statement.
        @JvmStatic
        fun setupActionsClick(activity: EmployeeDetailActivity, view: View?) =
            activity.leavesLauncher.launch(EmployeeLeavesIntents.createLeavesIntent(activity, activity.employeeId, activity.employeeName, activity.isRecycled))

        // Opens the settlement sheet.
        @JvmStatic
        fun onSetupActionsPrimaryClick(activity: EmployeeDetailActivity, view: View?) = activity.openPaymentSheet()

        /** A leave added from its sheet here. */
        @JvmStatic
        fun setupActionsSecondClick(activity: EmployeeDetailActivity, view: View?) = activity.showAddLeaveSheet()

        // Opens the statement screen with the same three extras this screen reads.
        @JvmStatic
        fun onActionFourClick(activity: EmployeeDetailActivity, view: View?) = activity.statementLauncher.launch(
            Intent(activity, EmployeeStatementActivity::class.java)
                .putExtra("employee_id", activity.employeeId)
                .putExtra("employee_name", activity.employeeName)
                .putExtra("recycled", activity.isRecycled)
        )

        // The piece entries screen uses the statement launcher, so its result also reloads the
        // statement.
        @JvmStatic
        fun onSetupActionsClick2(activity: EmployeeDetailActivity, view: View?) = activity.statementLauncher.launch(
            EmployeePieceEntriesIntents.createPieceEntriesIntent(activity, activity.employeeId, activity.employeeName, activity.isRecycled)
        )

        @JvmStatic
        fun onSetupActionsSevenClick(activity: EmployeeDetailActivity, view: View?) = activity.openCatalogPieceEarningSheet()

        // Same action as the piece entries button.
        @JvmStatic
        fun onSetupActionsClick3(activity: EmployeeDetailActivity, view: View?) = onSetupActionsClick2(activity, view)

        // Builds and shares the performance report.
        @JvmStatic
        fun onSetupActionsClick(activity: EmployeeDetailActivity, view: View?) = onPerformanceReportClick(activity, view)

        // Forces a statement reload from the server.
        @JvmStatic
        fun onCreateViewClick(activity: EmployeeDetailActivity, view: View?) = activity.loadStatement(true)

        // Opens the monthly salary sheet.
        @JvmStatic
        fun onMonthlyGenerateClick(activity: EmployeeDetailActivity, view: View?) = activity.openMonthlyGenerateSheet()

        // Opens the piece salary sheet.
        @JvmStatic
        fun onPieceGenerateSalaryClick(activity: EmployeeDetailActivity, view: View?) = activity.openPieceGenerateSalarySheet()

        // Closes the screen.
        @JvmStatic
        fun onCreateClick(activity: EmployeeDetailActivity, view: View?) = activity.finish()

        /** A recycled employee: nothing can change until it is restored from the recycle bin. */
        @JvmStatic
        fun onSetupActionsZeroClick(activity: EmployeeDetailActivity, view: View?) =
            activity.employeeToast(activity.getString(R.string.employee_detail_recycled))

        // Target 0 shows the attendance calendar.
        @JvmStatic
        fun onRenderAttendanceCalendarClick(activity: EmployeeDetailActivity, view: View?) = activity.loadAttendance(0)

        // Target 1 shows the overtime list.
        @JvmStatic
        fun onOtListSheetClick(activity: EmployeeDetailActivity, view: View?) = activity.loadAttendance(1)

        // ---- The month lists' current-month badge (MonthPickerAdapter, EmployeeMonthAdapter) ----

        @JvmStatic
        fun `openMonthlyGenerateSheet$isCurrentMonth`(calendar: Calendar, option: MonthOption): Boolean =
            option.year == calendar.get(Calendar.YEAR) && option.month == calendar.get(Calendar.MONTH) + 1

        // The option's 1-based month is compared with `Calendar`'s 0-based month plus one.
        @JvmStatic
        fun `openPieceGenerateSalarySheet$isCurrentMonth`(calendar: Calendar, option: MonthOption2): Boolean =
            option.year == calendar.get(Calendar.YEAR) && option.month == calendar.get(Calendar.MONTH) + 1

        // ---- Monthly salary sheet ----

        /** The month field pulses as its list opens. */
        @JvmStatic
        fun onMonthlyGenerateScaleClick(form: MonthlySalaryGenerateBinding, amount: Float, view: View?) {
            // Pulses the field, then opens its list.
            pulse(form.monthInput, amount)
            form.monthInput.showDropDown()
        }

        @JvmStatic
        fun onPieceGenerateSalaryClick(form: PieceGenerateSheetBinding, amount: Float, view: View?) {
            // Pulses the field, then opens its list.
            pulse(form.monthInput, amount)
            form.monthInput.showDropDown()
        }

        private fun pulse(view: View, amount: Float) {
            // Scales to `amount` over 80 ms, then back to normal size over another 80 ms.
            view.animate().scaleX(amount).scaleY(amount).setDuration(80).withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(80) }
        }

        @JvmStatic
        fun applyMonthlyGenerateScale(form: MonthlySalaryGenerateBinding, amount: Float) {
            // Sets the sheet content's scale directly, with no animation.
            form.rootView.scaleX = amount
            form.rootView.scaleY = amount
        }

        @JvmStatic
        fun onPieceGenerateSheetSlide(form: PieceGenerateSheetBinding, amount: Float) {
            // Sets the sheet content's alpha to `amount`.
            form.rootView.alpha = amount
        }

        /** The picker's date goes to the sheet's from or to callback. */
        @JvmStatic
        fun onMonthlyGeneratePickDate(onPicked: Function1<Any?, Any?>, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // `clear()` zeroes the time, so the callback receives midnight of the picked day.
            onPicked.invoke(Calendar.getInstance().apply { clear(); set(year, month, day) })
        }

        @JvmStatic
        fun onFromDatePicked(
            from: Ref.ObjectRef<Any?>, to: Ref.ObjectRef<Any?>, form: MonthlySalaryGenerateBinding, apiFormat: SimpleDateFormat,
            displayFormat: SimpleDateFormat, activity: EmployeeDetailActivity, monthFormat: SimpleDateFormat, enabled: Boolean,
            year: Ref.IntRef, month: Ref.IntRef, picked: Calendar,
        ): Any {
            // Stores the start date and redraws the range and the summary.
            from.element = picked
            activity.bindMonthlyGenerateSheet(form, from, to, year, month, monthFormat)
            return Unit
        }

        @JvmStatic
        fun onToDatePicked(
            from: Ref.ObjectRef<Any?>, to: Ref.ObjectRef<Any?>, form: MonthlySalaryGenerateBinding, apiFormat: SimpleDateFormat,
            displayFormat: SimpleDateFormat, activity: EmployeeDetailActivity, monthFormat: SimpleDateFormat, enabled: Boolean,
            year: Ref.IntRef, month: Ref.IntRef, picked: Calendar,
        ): Any {
            // Stores the end date and redraws the range and the summary.
            to.element = picked
            activity.bindMonthlyGenerateSheet(form, from, to, year, month, monthFormat)
            return Unit
        }

        /** Generate: the sheet's month, over its from and to dates. */
        @JvmStatic
        fun onMonthlyGenerateSheetClick(
            from: Ref.ObjectRef<Any?>, to: Ref.ObjectRef<Any?>, sheet: Ref.ObjectRef<Any?>, form: MonthlySalaryGenerateBinding,
            apiFormat: SimpleDateFormat, displayFormat: SimpleDateFormat, activity: EmployeeDetailActivity, monthFormat: SimpleDateFormat,
            enabled: Boolean, year: Ref.IntRef, month: Ref.IntRef, view: View?,
        ) {
            // Dates left unpicked fall back to the first and last day of the chosen month, the
            // same range the summary shows.
            activity.generateMonthlySalary(
                year.element, month.element,
                from.element as? Calendar ?: activity.monthStart(year.element, month.element),
                to.element as? Calendar ?: activity.monthEnd(year.element, month.element),
            )
        }

        /** Cancel. */
        @JvmStatic
        fun onMonthlyGenerateSheetEleven(
            from: Ref.ObjectRef<Any?>, to: Ref.ObjectRef<Any?>, sheet: Ref.ObjectRef<Any?>, form: MonthlySalaryGenerateBinding,
            apiFormat: SimpleDateFormat, displayFormat: SimpleDateFormat, activity: EmployeeDetailActivity, monthFormat: SimpleDateFormat,
            enabled: Boolean, year: Ref.IntRef, month: Ref.IntRef, view: View?,
        ) {
            (sheet.element as? BottomSheetDialog)?.dismiss()
        }

        // ---- Piece generate sheet ----

        @JvmStatic
        fun onPieceGenerateSheetDismiss(dialog: BottomSheetDialog, activity: EmployeeDetailActivity, form: PieceGenerateSheetBinding, shown: DialogInterface?) {
            // Expands the sheet, then lets the posted runnable run after layout.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            form.rootView.post(EmployeeDetailRunnable2(form, 1f, 0))
        }

        // ---- Piece earning form ----

        @JvmStatic
        fun onCatalogPieceSheetDismiss(dialog: BottomSheetDialog, activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, shown: DialogInterface?) {
            // Expands the sheet, then the two posted steps run after layout, in order.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            form.rootLayout.post(EmployeeDetailRunnable(form, 0))
            form.rootLayout.post(EmployeeDetailRunnable(form, 1))
        }

        /** The lines list scrolls inside the sheet once it is taller than half the screen. */
        @JvmStatic
        fun applyPieceEarningScrollCap(form: EmployeePieceEarningBinding) {
            // Half the screen height in pixels: 2000 px gives a cap of 1000 px.
            val cap = form.rootLayout.resources.displayMetrics.heightPixels / 2
            // Only a list taller than the cap is limited; a shorter one keeps its own height.
            if (form.pieceEarningScroll.height > cap) {
                form.pieceEarningScroll.layoutParams = form.pieceEarningScroll.layoutParams.apply { height = cap }
            }
        }

        /** The first step of the form: the piece to pick. */
        @JvmStatic
        fun openCatalogPieceEarningStep(form: EmployeePieceEarningBinding) {
            // Focuses the piece field.
            form.earningPieceRateInput.requestFocus()
        }

        @JvmStatic
        fun onCatalogPieceEarningDismiss(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, dialog: DialogInterface?) {
            // Only the form currently shown is forgotten, so the late dismissal of an older sheet
            // does not clear a newer one.
            if (activity.pieceEarningFormBinding === form) {
                activity.pieceEarningFormBinding = null
                activity.pieceEarningDialog = null
            }
        }

        @JvmStatic
        fun onCatalogPieceEarningCancelClick(form: EmployeePieceEarningBinding, view: View?) {
            // The activity comes from the form's context; any other context makes cancel do
            // nothing.
            val activity = form.rootLayout.context as? EmployeeDetailActivity ?: return
            activity.pieceEarningDialog?.dismiss()
        }

        /** The entry date card: a date picker on the form's date. */
        @JvmStatic
        fun openCatalogPieceEarningSheet(activity: EmployeeDetailActivity, apiFormat: SimpleDateFormat, form: EmployeePieceEarningBinding, displayFormat: SimpleDateFormat, view: View?) {
            // Opens on the form's current date, or on today when the field cannot be parsed.
            val current = Calendar.getInstance()
            runCatching { apiFormat.parse(form.pieceEntryDateInput.text.toString()) }.getOrNull()?.let { current.time = it }
            DatePickerDialog(activity, { _, y, m, d ->
                activity.setPieceEntryDate(form, Calendar.getInstance().apply { clear(); set(y, m, d) })
            }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)).show()
        }

        // Save on the piece entry form.
        @JvmStatic
        fun onCatalogPieceEarningConfirmClick2(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, view: View?) = activity.savePieceEarning(form)

        // Adds the picked piece as a pending line.
        @JvmStatic
        fun onCatalogPieceEarningConfirmClick(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, view: View?) = activity.addPendingPieceLine(form)

        // Opens the piece dropdown.
        @JvmStatic
        fun onCatalogPieceEarningSheetClick(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, view: View?) =
            form.earningPieceRateInput.showDropDown()

        @JvmStatic
        fun onCatalogPieceEarningRowClick(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, view: View?) {
            // Never below 1: at 1, minus does nothing.
            activity.pieceQuantity = (activity.pieceQuantity - 1).coerceAtLeast(1)
            activity.quantityOf(form)
        }

        @JvmStatic
        fun onCatalogPieceEarningClick2(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, view: View?) {
            // Plus has no upper limit.
            activity.pieceQuantity += 1
            activity.quantityOf(form)
        }

        @JvmStatic
        fun onCatalogPieceEarningClick(activity: EmployeeDetailActivity, form: EmployeePieceEarningBinding, view: View?) {
            // Clears the pending lines and redraws the form; the picked piece stays.
            activity.pendingPieceLines.clear()
            activity.renderPendingPieceLines(form)
        }

        @JvmStatic
        fun onPieceEarningItemSelected(
            activity: EmployeeDetailActivity, items: List<*>, form: EmployeePieceEarningBinding, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) {
            // A position outside the list, or an item of another type, clears the pick.
            activity.selectedCatalogPiece = items.getOrNull(position) as? PieceRateItem
            activity.renderPendingPieceLines(form)
        }

        // Lines match only on both piece id and rate, so the same piece at a new rate stays a
        // separate line.
        @JvmStatic
        fun isSamePendingPieceLine(line: PendingPieceLine2, other: PendingPieceLine2): Boolean =
            line.pieceRateItemId == other.pieceRateItemId && line.rate == other.rate

        /** A new catalog piece saved from the form is picked in it (PieceRateCatalogSaver). */
        @JvmStatic
        fun onRateFormClick(rateForm: RateFormBinding, activity: EmployeeDetailActivity, dialog: BottomSheetDialog, form: EmployeePieceEarningBinding, view: View?) {
            // The name is trimmed; an empty name or a non-numeric rate is refused.
            val name = rateForm.nameInput.text?.toString()?.trim().orEmpty()
            val rate = rateForm.rateInput.text?.toString()?.toDoubleOrNull()
            if (name.isEmpty() || rate == null) {
                activity.employeeToast(activity.getString(R.string.employee_piece_line_required))
                return
            }
            // The loader stays up until the catalog saver finishes.
            AppUtils.showLoader(activity, activity.actionLoader)
            // The saver receives this sheet and the piece entry form, so it can close the sheet
            // and put the new piece into the form.
            activity.lifecycleScope.launch { app.listeners.PieceRateCatalogSaver(activity, name, rate, dialog, form).saveRate() }
        }

        // ---- Payment sheet ----

        @JvmStatic
        fun onPaymentFormClick(activity: EmployeeDetailActivity, form: PaymentFormBinding, item: EmployeePaymentItem?, dialog: BottomSheetDialog, view: View?) =
            activity.savePayment(form, dialog)

        /** A salary month picked: its unpaid balance becomes the gross, less the advance adjusted. */
        @JvmStatic
        fun onSalarySettlementItemSelected(
            items: List<*>, activity: EmployeeDetailActivity, form: PaymentFormBinding, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) {
            // Anything but an unpaid earning at that position is ignored.
            val earning = items.getOrNull(position) as? UnpaidEmployeeEarning ?: return
            // The earning id is kept on the field's tag, where `savePayment` reads it.
            form.salaryMonthInput.tag = earning.earningId
            // The gross is the earning's remaining balance, or its full amount when there is no
            // balance; a balance of 8000 with 1000 adjusted then pays 7000.00.
            form.grossSalaryInput.setText(String.format(Locale.US, "%.2f", earning.balance ?: earning.amount ?: 0.0))
            activity.recalcPayNowFromAdjust(form)
        }

        // ---- Statement filter (androidx/room/e1_2) ----

        /** Reversals are shown on their original's card (cancelled), not as cards of their own. */
        @JvmStatic
        fun isVisibleStatementEntry(entry: EmployeeStatementEntry): Boolean = !entry.isReversal

        @JvmStatic
        fun onDeleteOtEntry(activity: EmployeeDetailActivity, entry: EmployeeOtEntry) {
            // The overtime entry's id is deleted as an earning; an entry without an id does
            // nothing.
            val earningId = entry.id ?: return
            // The message names the entry's date; the confirm button gets kind 0.
            activity.confirmSheet(R.string.employee_ot_delete, activity.getString(R.string.employee_ot_delete_message, entry.entryDate.orEmpty()), earningId, 0)
        }

        // ---- EmployeeDetailClickListener6: the delete sheets' confirm buttons ----

        @JvmStatic
        fun onDeleteOtEntryConfirmed(dialog: BottomSheetDialog, activity: EmployeeDetailActivity, earningId: Int, view: View?) {
            // The sheet closes before the delete is sent.
            dialog.dismiss()
            onDeleteOtEntryConfirmed(activity, earningId)
        }

        @JvmStatic
        fun onConfirmDeleteEarningClick(dialog: BottomSheetDialog, activity: EmployeeDetailActivity, earningId: Int, view: View?) {
            // The earning delete shows the action loader; its result goes to dispatcher kind 10.
            dialog.dismiss()
            AppUtils.showLoader(activity, activity.actionLoader)
            activity.lifecycleScope.launch { EmployeeDetailDispatcher(activity, 10).invoke(activity.viewModel.deleteEarning(activity.employeeId, earningId)) }
        }

        @JvmStatic
        fun onConfirmPaymentDelete(dialog: BottomSheetDialog, activity: EmployeeDetailActivity, paymentId: Int, view: View?) {
            // The payment reversal shows the action loader; its result goes to dispatcher kind 11.
            dialog.dismiss()
            AppUtils.showLoader(activity, activity.actionLoader)
            activity.lifecycleScope.launch { EmployeeDetailDispatcher(activity, 11).invoke(activity.viewModel.reversePayment(activity.employeeId, paymentId)) }
        }

        @JvmStatic
        fun onDeleteOtEntryConfirmed(activity: EmployeeDetailActivity, earningId: Int) {
            // No loader is shown for an overtime delete; its result goes to dispatcher kind 13,
            // which reloads the list.
            activity.lifecycleScope.launch {
                EmployeeDetailDispatcher(activity, 13).invoke(activity.viewModel.deleteEarning(activity.employeeId, earningId))
            }
        }

        /** Writes the month's performance report and offers it to share, as the statement's slips are. */
        @JvmStatic
        fun onPerformanceReportClick(activity: EmployeeDetailActivity, view: View?) {
            activity.lifecycleScope.launch {
                // A failure in fetching or writing toasts the exception's message, or the generic
                // failure text, and shares nothing.
                val file = try {
                    activity.buildPerformanceReportFile(null)
                } catch (e: Exception) {
                    Toast.makeText(activity, e.message ?: activity.getString(R.string.employee_performance_failed), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // The authority must match a FileProvider declared for this package whose paths
                // include the cache's reports folder, or this call throws.
                val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                val share = Intent(Intent.ACTION_SEND).setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser lets the user pick any app that takes a PDF.
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.employee_performance_title)))
            }
        }

        /** A leave or payment may change the balance: the statement is reloaded from the server. */
        @JvmStatic
        fun onLeavesResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)

        // A payment made on the payments screen may change the balance.
        @JvmStatic
        fun onPaymentsResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)

        // The statement or piece entries screen may have changed entries.
        @JvmStatic
        fun onAccountStatementResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)
    }

    /**
     * Every amount uses the same Indian-English currency format.
     */
    private fun bindBalance(outstanding: Double, advance: Double, salaryDue: Double?) {
        binding.outstandingText.text = currency.format(outstanding)
        binding.advanceText.text = currency.format(advance)
        // Without a due amount, the outstanding amount is shown as due.
        binding.salaryDueText.text = currency.format(salaryDue ?: outstanding)
    }
}
