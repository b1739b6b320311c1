/*
 * Loads one employee's statement for a chosen period, shows it, and turns it into PDFs. onCreate
 * reads the employee id and name from the intent, wires the toolbar and buttons, places a skeleton
 * adapter ahead of the entry adapter, and starts with the current month through
 * onDateRangeSelected. Each period choice rebuilds query and calls loadStatement, which shows the
 * loading state and asks the view model. handleStatementState clears that state and binds the
 * result into the totals and the entry rows. lastStatement keeps the bound statement for the PDF
 * actions, while isGeneratingPdf and the two disabled buttons keep exports from overlapping. A
 * tapped row writes a slip PDF off the main thread and opens a share chooser.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ledger.ui.EmployeeStatementSkeletonAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEmployeeStatementLineBinding
import app.listeners.EmployeeStatementClickListener
import app.listeners.EmployeeStatementFunction
import app.listeners.StatementPdfCoroutine
import app.listeners.EmployeeStatementTask
import app.viewmodel.EmployeeViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.DateRange
import com.my.carocushion.Utils.EmployeeSlipPdf
import com.my.carocushion.Utils.PdfField
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.response.EmployeeStatementData
import com.my.carocushion.data.response.EmployeeStatementEntry
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.databinding.ActivityEmployeeStatementBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One employee's statement for a period (this month, last month or all time): the opening and
 * closing balance, the period's debits and credits, and every entry with its running balance; an
 * entry tapped is shared as a slip PDF; the period's statement is viewed or shared as a PDF.
 */
@AndroidEntryPoint
class EmployeeStatementActivity : Hilt_EmployeeStatementActivity() {

    /**
     * Supplies the company name printed on both the statement PDF and each slip.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    lateinit var binding: ActivityEmployeeStatementBinding

    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Both values come from the intent in onCreate; a missing id gives 0 and a missing name gives
     * an empty string.
     */
    @JvmField var employeeId = 0
    @JvmField var employeeName = ""

    /** The query shown now; null dates mean the whole statement. */
    var query = EmployeeStatementQuery(0)

    /**
     * Set by bindStatement; the PDF export reads it, so no export starts before the first
     * statement is bound.
     */
    var lastStatement: EmployeeStatementData? = null

    /** Shown while the statement PDF is written (StatementPdfCoroutine dismisses it). */
    val loader by lazy { AppUtils.createLoaderDialog(this) }

    /** Set while a statement PDF is being written, so only one is requested at a time. */
    var isGeneratingPdf = false

    /**
     * Totals and row amounts are formatted as currency in the en-IN locale.
     */
    private val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    /**
     * Turns a Calendar time into the yyyy-MM-dd text that goes into the query.
     */
    private val apiDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * The rows LineAdapter draws; bindStatement replaces the contents and then notifies the
     * adapter.
     */
    private val entries = mutableListOf<EmployeeStatementEntry>()
    private val adapter = LineAdapter()
    private val skeleton = EmployeeStatementSkeletonAdapter()

    /** Placeholder rows while the statement loads. */
    private fun showSkeleton(loading: Boolean) {
        // An unchanged value returns early, so the skeleton is not rebound needlessly.
        if (skeleton.loading == loading) return
        skeleton.loading = loading
        skeleton.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        binding.toolbar.subtitle = employeeName
        binding.toolbar.setNavigationOnClickListener(EmployeeStatementClickListener(this, 0))
        binding.periodButton.setOnClickListener(EmployeeStatementClickListener(this, 1))
        binding.viewPdfButton.setOnClickListener(EmployeeStatementClickListener(this, 2))
        binding.sharePdfButton.setOnClickListener(EmployeeStatementClickListener(this, 3))
        binding.statementList.layoutManager = LinearLayoutManager(this)
        binding.statementList.adapter = ConcatAdapter(skeleton, adapter)

        // Started in lifecycleScope, so it is cancelled along with the activity.
        lifecycleScope.launch { EmployeeStatementTask(this@EmployeeStatementActivity, 1).execute() }
        // The screen opens on the current month; monthRange(0) gives its first to last day.
        onDateRangeSelected(this, monthRange(0))
    }

    fun loadStatement(forceRefresh: Boolean) {
        // Every load shows the spinner and skeleton; handleStatementState hides both, whatever the
        // result.
        binding.progressBar.visibility = View.VISIBLE
        showSkeleton(true)
        viewModel.loadStatement(query, forceRefresh)
    }

    private fun showPeriodMenu(anchor: View) {
        val periods = listOf(
            getString(R.string.employee_statement_period_month),
            getString(R.string.employee_statement_period_last_month),
            getString(R.string.employee_statement_period_all),
        )
        val menu = PopupMenu(this, anchor)
        // Each item's id is its index in periods, which is the value onPeriodItemSelected switches
        // on.
        periods.forEachIndexed { i, label -> menu.menu.add(0, i, i, label) }
        menu.setOnMenuItemClickListener { onPeriodItemSelected(periods, this, it) }
        menu.show()
    }

    /** The calendar month [monthsBack] months before this one, from its first to its last day. */
    private fun monthRange(monthsBack: Int): DateRange {
        // Stepping back the months first and then setting day 1 gives the month's start. Run in
        // March with monthsBack 1, from is the 1st of February, to is its 28th or 29th, and the
        // previous range covers all of January.
        val from = Calendar.getInstance().apply {
            add(Calendar.MONTH, -monthsBack)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // Each bound is a clone because Calendar is mutable and apply changes it in place.
        val to = (from.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
        val previousFrom = (from.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        val previousTo = (previousFrom.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
        return DateRange(from, to, previousFrom, previousTo)
    }

    private fun bindStatement(statement: EmployeeStatementData) {
        lastStatement = statement
        // Missing totals show as zero amounts rather than blanks.
        binding.openingText.text = currency.format(statement.openingBalance ?: 0.0)
        binding.closingText.text = currency.format(statement.closingBalance ?: 0.0)
        binding.debitText.text = currency.format(statement.totalDebit ?: 0.0)
        binding.creditText.text = currency.format(statement.totalCredit ?: 0.0)
        entries.clear()
        entries.addAll(statement.entries)
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
        // While a PDF is being written, the buttons stay disabled even if a new statement arrives;
        // otherwise they follow whether the statement has entries.
        if (!isGeneratingPdf) setStatementActionsEnabled(entries.isNotEmpty())
    }

    /** View and share PDF act only on a statement with entries, and not while one is written. */
    fun setStatementActionsEnabled(enabled: Boolean) {
        binding.viewPdfButton.isEnabled = enabled
        binding.sharePdfButton.isEnabled = enabled
    }

    /** The shown statement written as a PDF (StatementPdfCoroutine); [onComplete] views or shares it. */
    @Suppress("UNCHECKED_CAST")
    private fun buildStatementPdf(onComplete: EmployeeStatementFunction) {
        // Nothing happens without a bound statement, while another PDF is in progress, or for a
        // statement with no entries.
        val statement = lastStatement ?: return
        if (isGeneratingPdf || statement.entries.isEmpty()) return
        // The flag and the disabled buttons are set before the coroutine starts, so a quick second
        // tap cannot begin another export.
        isGeneratingPdf = true
        setStatementActionsEnabled(false)
        AppUtils.showLoader(this, loader)
        // The whole statement has no fromDate, so its period text is the button's label; a month
        // shows as its from and to dates joined by a dash.
        val period = if (query.fromDate.isNullOrBlank()) binding.periodButton.text.toString()
            else "${query.fromDate} – ${query.toDate.orEmpty()}"
        lifecycleScope.launch {
            StatementPdfCoroutine(
                this@EmployeeStatementActivity, onComplete as (File) -> Unit, getString(R.string.employee_statement_title), statement,
                period, tenantSessionManager.companyName.orEmpty(), getString(R.string.employee_statement_title), "",
            )
        }
    }

    /** The slip of one entry: what was earned (credit) or paid (debit), with its period and payment details. */
    fun buildEntrySlipFile(entry: EmployeeStatementEntry): File {
        // Slips go under cacheDir/slips, named by entry id, so writing the same entry again
        // replaces its file.
        val file = File(File(cacheDir, "slips"), "slip_${entry.id}.pdf")
        // An entry counts as earned only when its credit is above zero; otherwise the debit is the
        // amount. Credit 0 and debit 500 gives a paid slip of 500, and both null gives 0.
        val earned = (entry.credit ?: 0.0) > 0.0
        val amount = if (earned) entry.credit ?: 0.0 else entry.debit ?: 0.0
        // listOfNotNull drops each optional field whose value is null; the date line is always
        // present and is empty when the entry has no date.
        val fields = listOfNotNull(
            PdfField(getString(R.string.employee_slip_label_date), entry.entryDate.orEmpty()),
            entry.periodFrom?.let { PdfField(getString(R.string.employee_slip_label_period), "$it – ${entry.periodTo.orEmpty()}") },
            entry.leaveDays?.let { PdfField(getString(R.string.employee_slip_label_leave_days), formatDays(it)) },
            entry.paymentNumber?.let { PdfField(getString(R.string.employee_slip_label_pay_no), it) },
            entry.paymentMode?.let { PdfField(getString(R.string.employee_slip_label_mode), it) },
            entry.paidByName?.let { PdfField(getString(R.string.employee_slip_label_paid_by), it) },
        )
        // A null flag counts as not cancelled.
        val cancelled = entry.isCancelled == true
        val status = getString(
            when {
                cancelled -> R.string.employee_slip_stamp_cancelled
                earned -> R.string.employee_slip_status_earned
                else -> R.string.employee_slip_stamp_paid
            }
        )
        EmployeeSlipPdf.writeSlipPdf(
            this, file, tenantSessionManager.companyName.orEmpty(), entry.particulars.orEmpty(), entry.paymentNumber.orEmpty(),
            employeeName, entry.earningLabel.orEmpty(), fields,
            getString(if (earned) R.string.employee_slip_amount_earned else R.string.employee_slip_amount_paid), amount,
            status, true, "", cancelled, null, EmployeeSlipPdf.buildSlipLabels(this),
        )
        return file
    }

    /**
     * Whole numbers lose the decimal part, so 2.0 prints as 2, while 1.5 stays 1.5.
     */
    private fun formatDays(days: Double): String = if (days % 1.0 == 0.0) days.toLong().toString() else days.toString()

    private fun shareSlip(entry: EmployeeStatementEntry) {
        lifecycleScope.launch {
            // The file is written on the IO dispatcher. Any exception shows a toast and stops;
            // sharing resumes on the main thread only once a file exists.
            val file = try {
                withContext(Dispatchers.IO) { buildEntrySlipFile(entry) }
            } catch (e: Exception) {
                Toast.makeText(this@EmployeeStatementActivity, R.string.employee_slip_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            onStatementFileShared(this@EmployeeStatementActivity, file)
        }
    }

    private inner class LineAdapter : RecyclerView.Adapter<LineHolder>() {
        /**
         * Reads entries directly, so the notifyDataSetChanged call in bindStatement is all a
         * rebind needs.
         */
        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
            LineHolder(ItemEmployeeStatementLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: LineHolder, position: Int) {
            val entry = entries[position]
            val line = holder.binding
            line.dateText.text = entry.entryDate.orEmpty()
            // Blank or missing particulars fall back to the earning label.
            line.particularsText.text = entry.particulars?.takeIf { it.isNotBlank() } ?: entry.earningLabel.orEmpty()
            // Zero, negative or missing amounts leave the column empty, so each row shows only the
            // side it moves.
            line.debitText.text = entry.debit?.takeIf { it > 0.0 }?.let { currency.format(it) }.orEmpty()
            line.creditText.text = entry.credit?.takeIf { it > 0.0 }?.let { currency.format(it) }.orEmpty()
            // A null balance leaves the column empty, but a zero balance is still formatted,
            // unlike debit and credit.
            line.balanceText.text = entry.balance?.let { currency.format(it) }.orEmpty()
            // The listener is set on every bind, so a recycled row shares the entry now at its
            // position.
            holder.itemView.setOnClickListener { shareSlip(entry) }
        }
    }

    private class LineHolder(val binding: ItemEmployeeStatementLineBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun onCloseClicked(activity: EmployeeStatementActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onPeriodFilterClicked(activity: EmployeeStatementActivity, view: View) = activity.showPeriodMenu(view)

        @JvmStatic
        fun onViewPdfClicked(activity: EmployeeStatementActivity, view: View?) = activity.buildStatementPdf(EmployeeStatementFunction(activity, 2))

        @JvmStatic
        fun onSharePdfClicked(activity: EmployeeStatementActivity, view: View?) = activity.buildStatementPdf(EmployeeStatementFunction(activity, 3))

        /** Period 0 is this month, 1 last month, 2 the whole statement. */
        @JvmStatic
        fun onPeriodItemSelected(periods: List<*>, activity: EmployeeStatementActivity, item: MenuItem): Boolean {
            // getOrNull leaves the label empty for an id outside the list instead of throwing.
            activity.binding.periodButton.text = periods.getOrNull(item.itemId)?.toString().orEmpty()
            // Ids 0 and 1 become monthRange(0) and monthRange(1), this month and last month.
            when (item.itemId) {
                // The whole statement is a query carrying only the employee id, whose null dates
                // mean no range.
                2 -> {
                    activity.query = EmployeeStatementQuery(activity.employeeId)
                    activity.loadStatement(false)
                }
                else -> onDateRangeSelected(activity, activity.monthRange(item.itemId))
            }
            return true
        }

        @JvmStatic
        fun onDateRangeSelected(activity: EmployeeStatementActivity, range: DateRange) {
            // Only the range's from and to bounds are sent, as yyyy-MM-dd text.
            activity.query = EmployeeStatementQuery(
                activity.employeeId, activity.apiDate.format(range.from.time), activity.apiDate.format(range.to.time),
            )
            // Period changes never force a refresh.
            activity.loadStatement(false)
        }

        @JvmStatic
        fun handleStatementState(activity: EmployeeStatementActivity, state: DataState<*>) {
            // The loading state is cleared first for every state. A cached statement is bound even
            // when the state is an error, and the error message is also shown as a toast.
            activity.binding.progressBar.visibility = View.GONE
            activity.showSkeleton(false)
            (state.valueOrNull as? EmployeeStatementCacheData)?.let { activity.bindStatement(it.statement) }
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        /** A statement file written for this screen: the state carries it, or the error. */
        @JvmStatic
        fun handleExportState(activity: EmployeeStatementActivity, state: DataState<*>) {
            (state.valueOrNull as? File)?.let { onStatementFileReady(activity, it) }
            // A File value opens in a viewer, and an error shows its message.
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onStatementFileReady(activity: EmployeeStatementActivity, file: File) {
            // The authority is the package name plus .provider; getUriForFile throws if the file
            // sits outside that provider's configured paths.
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
            // Read permission on the URI lets the chosen PDF viewer open the file.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }

        @JvmStatic
        fun onStatementFileShared(activity: EmployeeStatementActivity, file: File) {
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
            // The PDF is sent as a stream extra with read permission, and the chooser is titled
            // with the statement title.
            val share = Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.employee_statement_title)))
        }
    }
}
