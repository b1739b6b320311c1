package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResult
import app.listeners.EmployeeDetailResultListener
import app.listeners.EmployeeOtAdapter
import app.listeners.EmployeeLeavesIntents
import app.listeners.EmployeePieceEntriesIntents
import app.listeners.observeEmployeeDetailLifecycle
import app.sync.fetchPerformanceReport
import app.viewmodel.EmployeeViewModel
import app.viewmodel.reportFilter
import com.my.carocushion.R
import com.my.carocushion.Utils.PdfReportPainter
import com.my.carocushion.data.response.EmployeeAttendanceCalendarPayload
import com.my.carocushion.data.response.EmployeeOtEntry
import com.my.carocushion.data.response.EmployeePerformanceReport
import com.my.carocushion.data.response.EmployeeStatementEntry
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.databinding.ActivityEmployeeDetailBinding
import dagger.hilt.android.AndroidEntryPoint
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
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One employee: wage type and the balance from the statement (outstanding, advance, salary due),
 * and the ways on to the employee's payments, leaves, statement and (piece rate) piece entries; each reloads the balance on return.
 */
@AndroidEntryPoint
class EmployeeDetailActivity : Hilt_EmployeeDetailActivity() {

    lateinit var binding: ActivityEmployeeDetailBinding

    val viewModel: EmployeeViewModel by viewModels()

    @JvmField var employeeId = 0
    var employeeName = ""
    var isRecycled = false

    private val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

    /** The month the attendance, overtime and performance report cover: the current one (month 1-based). */
    var selectedYear = Calendar.getInstance().get(Calendar.YEAR)
    var selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    /** What the loaded attendance calendar is shown as: 0 the calendar, 1 the overtime list. */
    private var attendanceTarget = 0
    private var otSheet: BottomSheetDialog? = null
    private var otFormSheet: BottomSheetDialog? = null

    private val leavesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 0).onActivityResult(it) }
    private val paymentsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 1).onActivityResult(it) }
    private val statementLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 2).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        isRecycled = intent.getBooleanExtra("recycled", false)

        binding.toolbar.title = employeeName
        binding.toolbar.setNavigationOnClickListener { finish() }
        val pieceRate = intent.getStringExtra("wage_type") == "piece_rate"
        binding.wageTypeText.text = getString(if (pieceRate) R.string.employee_wage_piece else R.string.employee_wage_monthly)
        binding.pieceEntriesButton.visibility = if (pieceRate) View.VISIBLE else View.GONE
        binding.pieceEntriesButton.setOnClickListener {
            statementLauncher.launch(EmployeePieceEntriesIntents.createPieceEntriesIntent(this, employeeId, employeeName, isRecycled))
        }
        binding.recycledNotice.visibility = if (isRecycled) View.VISIBLE else View.GONE
        bindBalance(intent.getDoubleExtra("outstanding", 0.0), intent.getDoubleExtra("advance", 0.0), null)

        binding.paymentsButton.setOnClickListener {
            paymentsLauncher.launch(
                Intent(this, EmployeePaymentsActivity::class.java)
                    .putExtra("employee_id", employeeId)
                    .putExtra("employee_name", employeeName)
                    .putExtra("recycled", isRecycled)
            )
        }
        binding.leavesButton.setOnClickListener {
            leavesLauncher.launch(EmployeeLeavesIntents.createLeavesIntent(this, employeeId, employeeName, isRecycled))
        }

        binding.statementButton.setOnClickListener {
            statementLauncher.launch(
                Intent(this, EmployeeStatementActivity::class.java)
                    .putExtra("employee_id", employeeId)
                    .putExtra("employee_name", employeeName)
                    .putExtra("recycled", isRecycled)
            )
        }

        binding.attendanceButton.setOnClickListener { onRenderAttendanceCalendarClick(this, it) }
        binding.otListButton.setOnClickListener { onOtListSheetClick(this, it) }
        binding.performanceButton.setOnClickListener { onPerformanceReportClick(this, it) }
        // reportFilter hands the attendance calendar to the notices state.
        viewModel.notices.observe(this) { onAttendanceLoaded(it) }
        // The view model posts an overtime save's result here.
        viewModel.payslips.observe(this) { onOvertimeSaved(it) }

        lifecycleScope.launch { observeEmployeeDetailLifecycle() }
        loadStatement(false)
    }

    /** The statement's state: its balance replaces the one the list passed in. */
    fun observeDataState(state: DataState<Any?>?) {
        val data = state?.valueOrNull as? EmployeeStatementCacheData
        if (state != null) binding.progressBar.visibility = View.GONE
        if (data != null) {
            bindBalance(data.statement.outstanding ?: 0.0, data.statement.advance ?: 0.0, data.statement.salaryDue)
        }
        if (state is DataState.Error) Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
    }

    fun loadStatement(forceRefresh: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadStatement(EmployeeStatementQuery(employeeId), forceRefresh)
    }

    /** The month's attendance calendar, from the server (it counts the stored leaves) or the cache when offline. */
    fun loadAttendance(target: Int) {
        attendanceTarget = target
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch { reportFilter(viewModel, employeeId, selectedYear, selectedMonth, "", "", true) }
    }

    private fun onAttendanceLoaded(state: DataState<Any?>?) {
        if (state == null) return
        binding.progressBar.visibility = View.GONE
        if (state is DataState.Error) Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
        val payload = state.valueOrNull as? EmployeeAttendanceCalendarPayload ?: return
        if (attendanceTarget == 0) showAttendanceCalendar(payload) else showOtList(payload.otEntries)
    }

    /** Each day of the month with its status, then the month's overtime. */
    private fun showAttendanceCalendar(payload: EmployeeAttendanceCalendarPayload) {
        val lines = payload.days.map { day ->
            val status = when (day.status) {
                "present" -> R.string.employee_attendance_present
                "leave" -> R.string.employee_attendance_absent
                "half_day" -> R.string.employee_attendance_half_day
                "weekly_off" -> R.string.employee_attendance_weekly_off
                else -> R.string.employee_attendance_upcoming
            }
            "${day.date.orEmpty()} · ${getString(status)}"
        }
        val ot = getString(
            R.string.employee_attendance_ot_total, formatOtHoursPlain(payload.otHours ?: 0.0),
            formatMoney(payload.otAmount ?: 0.0), payload.otDays ?: 0,
        )
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.employee_attendance_month_title, String.format(Locale.US, "%04d-%02d", selectedYear, selectedMonth)))
            .setMessage((lines + "" + ot).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The month's overtime entries in a sheet; a row's delete button removes the entry. */
    private fun showOtList(entries: List<EmployeeOtEntry>) {
        otSheet?.dismiss()
        val adapter = EmployeeOtAdapter(this, { entry: Any? -> onDeleteOtEntry(this, entry as EmployeeOtEntry) }, { _: Any? -> })
        adapter.entries = entries
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(this).apply {
            text = getString(if (entries.isEmpty()) R.string.employee_ot_list_empty else R.string.employee_ot_list_title)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, padding / 2)
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@EmployeeDetailActivity)
            this.adapter = adapter
        }
        val add = MaterialButton(this).apply {
            setText(R.string.employee_ot_add)
            setOnClickListener { otSheet?.dismiss(); showOtForm() }
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
            addView(add)
        }
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(content)
        sheet.setOnDismissListener { if (otSheet === sheet) otSheet = null }
        otSheet = sheet
        sheet.show()
    }

    /** Date (today), hours, rate (blank: the employee's default) and note of a new overtime entry. */
    private fun showOtForm() {
        val form = layoutInflater.inflate(R.layout.dialog_employee_overtime, null)
        val date = form.requireViewById<EditText>(R.id.inputOtDate)
        val hours = form.requireViewById<EditText>(R.id.inputOtHours)
        date.setText(String.format(Locale.US, "%1\$tY-%1\$tm-%1\$td", Calendar.getInstance()))
        date.setOnClickListener {
            val now = Calendar.getInstance()
            DatePickerDialog(this, { _, y, m, d -> date.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)) },
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        }
        val save = form.requireViewById<View>(R.id.btnOtSave)
        save.setOnClickListener {
            val otHours = hours.text.toString().trim().toDoubleOrNull()
            if (otHours == null) {
                hours.error = getString(R.string.employee_ot_hours_required)
                return@setOnClickListener
            }
            save.isEnabled = false
            val rate = form.requireViewById<EditText>(R.id.inputOtRate).text.toString().trim().toDoubleOrNull()
            val note = form.requireViewById<EditText>(R.id.inputOtNote).text.toString().trim().ifEmpty { null }
            viewModel.saveOvertime(employeeId, EmployeeOvertimeRequest(date.text.toString(), otHours, rate, note))
        }
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(form)
        sheet.setOnDismissListener { if (otFormSheet === sheet) otFormSheet = null }
        otFormSheet = sheet
        sheet.show()
    }

    /** A saved entry closes the form and reloads the month's overtime list and the balance. */
    private fun onOvertimeSaved(state: DataState<Any?>?) {
        if (state == null) return
        if (state is DataState.Error) {
            Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
            otFormSheet?.findViewById<View>(R.id.btnOtSave)?.isEnabled = true
            return
        }
        otFormSheet?.dismiss()
        Toast.makeText(this, R.string.employee_ot_saved, Toast.LENGTH_SHORT).show()
        loadAttendance(1)
        loadStatement(true)
    }

    fun formatOtHoursPlain(hours: Double): String = PdfReportPainter.formatDecimal(hours)

    fun formatMoney(amount: Double): String = currency.format(amount)

    /**
     * The month's performance report from the server, written as a PDF: the days with their
     * status, the totals, the legend and the notes. [item] is not used: the month is the
     * screen's.
     */
    suspend fun buildPerformanceReportFile(item: EmployeeStatementEntry?): File {
        val state = viewModel.repository.fetchPerformanceReport(employeeId, selectedYear, selectedMonth, "", "")
        val report = state.valueOrNull ?: throw IllegalStateException((state as? DataState.Error)?.message)
        return withContext(Dispatchers.IO) { writePerformanceReport(report) }
    }

    private fun writePerformanceReport(report: EmployeePerformanceReport): File {
        val file = File(File(cacheDir, "reports"), "performance_${employeeId}_${selectedYear}_$selectedMonth.pdf")
        file.parentFile?.mkdirs()
        val document = PdfDocument()
        try {
            val page = document.startPage(PdfDocument.PageInfo.Builder(842, 595, 1).create())
            val canvas = page.canvas
            val text = Paint(Paint.ANTI_ALIAS_FLAG)
            val fill = Paint(Paint.ANTI_ALIAS_FLAG)
            val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = PdfReportPainter.borderGray }
            val code = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE }
            text.color = PdfReportPainter.navy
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
            canvas.drawText(
                "Present ${PdfReportPainter.formatDecimal(summary?.presentDays)} · Leave ${PdfReportPainter.formatDecimal(summary?.leaveDays)}" +
                    " · Weekly off ${summary?.weeklyOff ?: 0} · Working ${PdfReportPainter.formatHoursAsHhMm(summary?.workingHours)}" +
                    " · OT ${PdfReportPainter.formatHoursAsHhMm(summary?.otHours)}", 28f, 66f, text,
            )
            text.textSize = 6.5f
            var y = 86f
            for (day in report.days) {
                canvas.drawText(day.date.orEmpty(), 28f, y + 2f, text)
                PdfReportPainter.drawStatusBadge(100f, y, canvas, fill, code, statusCode(day.status))
                canvas.drawText(
                    "${PdfReportPainter.dashIfBlank(day.inTime)}  ${PdfReportPainter.dashIfBlank(day.outTime)}  " +
                        "${PdfReportPainter.formatHoursAsHhMm(day.workingHours)}  OT ${PdfReportPainter.formatHoursAsHhMm(day.otHours)}",
                    120f, y + 2f, text,
                )
                y += 10.5f
            }
            y = PdfReportPainter.drawNotes(canvas, text, y + 4f, PdfReportPainter.collectReportNotes(report))
            PdfReportPainter.drawLegend(canvas, fill, line, text, code, maxOf(y, 462f), report.legend)
            PdfReportPainter.drawPoweredByFooter(this, canvas, fill, text, getString(R.string.app_name))
            document.finishPage(page)
            FileOutputStream(file).use { document.writeTo(it) }
        } finally {
            document.close()
        }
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

    companion object {
        @JvmStatic
        fun onRenderAttendanceCalendarClick(activity: EmployeeDetailActivity, view: View?) = activity.loadAttendance(0)

        @JvmStatic
        fun onOtListSheetClick(activity: EmployeeDetailActivity, view: View?) = activity.loadAttendance(1)

        @JvmStatic
        fun onDeleteOtEntry(activity: EmployeeDetailActivity, entry: EmployeeOtEntry) {
            val earningId = entry.id ?: return
            AlertDialog.Builder(activity)
                .setTitle(R.string.employee_ot_delete)
                .setMessage(activity.getString(R.string.employee_ot_delete_message, entry.entryDate.orEmpty()))
                .setPositiveButton(R.string.employee_ot_delete) { _, _ -> onDeleteOtEntryConfirmed(activity, earningId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        @JvmStatic
        fun onDeleteOtEntryConfirmed(activity: EmployeeDetailActivity, earningId: Int) {
            activity.lifecycleScope.launch {
                val state = activity.viewModel.deleteEarning(activity.employeeId, earningId)
                if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                activity.loadAttendance(1)
                activity.loadStatement(true)
            }
        }

        /** Writes the month's performance report and offers it to share, as the statement's slips are. */
        @JvmStatic
        fun onPerformanceReportClick(activity: EmployeeDetailActivity, view: View?) {
            activity.lifecycleScope.launch {
                val file = try {
                    activity.buildPerformanceReportFile(null)
                } catch (e: Exception) {
                    Toast.makeText(activity, e.message ?: activity.getString(R.string.employee_performance_failed), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                val share = Intent(Intent.ACTION_SEND).setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.employee_performance_title)))
            }
        }

        /** A leave or payment may change the balance: the statement is reloaded from the server. */
        @JvmStatic
        fun onLeavesResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)

        @JvmStatic
        fun onPaymentsResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)

        @JvmStatic
        fun onAccountStatementResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)
    }

    private fun bindBalance(outstanding: Double, advance: Double, salaryDue: Double?) {
        binding.outstandingText.text = currency.format(outstanding)
        binding.advanceText.text = currency.format(advance)
        binding.salaryDueText.text = currency.format(salaryDue ?: outstanding)
    }
}
