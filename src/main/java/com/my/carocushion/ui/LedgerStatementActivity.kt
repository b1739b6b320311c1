/*
 * Shows one retailer's account statement for a chosen period and turns it into a PDF to preview or
 * share. onCreate reads the retailer from the intent extras and sets the period to run from the
 * 1st of this month to today. loadStatement sends retailerId, fromDate and toDate to
 * LedgerViewModel. Each statement state that the view model emits goes to onStatementStateChanged,
 * which refills statementEntries and the summary figures. EntriesAdapter reads statementEntries
 * directly. The period menu and the range picker rewrite fromDate and toDate and then call
 * loadStatement again. buildPdf writes the PDF on the IO dispatcher and hands the file to the view
 * or share step.
 */
package com.my.carocushion.ui

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.recyclerview.widget.ConcatAdapter
import app.ledger.ui.SkeletonStatementAdapter
import app.listeners.LedgerClickListener
import app.listeners.LedgerReportDownloader
import app.listeners.ledgerStatementAction
import app.listeners.LedgerStatementFunction
import app.listeners.MenuItemClickListener
import app.listeners.RetailerLedgerLauncher
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LedgerStatementBinding
import app.viewmodel.LedgerViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.LedgerStatementEntry
import com.my.carocushion.data.response.LedgerStatementSummary
import com.my.carocushion.data.retailers.RetailerStatementListData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A retailer's statement for a date range (this month by default): opening, billed, received and
 * closing balance, the entries with their running balance, and the statement as a PDF to view
 * (in the PDF preview) or share. Opened with the extras retailer_id and retailer_name.
 */
@AndroidEntryPoint
class LedgerStatementActivity : Hilt_LedgerStatementActivity() {

    lateinit var binding: LedgerStatementBinding
    val viewModel: LedgerViewModel by viewModels()

    var retailerId = 0
    var retailerName = ""
    /**
     * Both ends of the period are held as yyyy-MM-dd text. They are sent to the view model as they
     * are and also shown in periodLabel, so any code that changes them must call loadStatement
     * afterwards.
     */
    var fromDate = ""
    var toDate = ""
    /**
     * This is the list the adapter shows. It is cleared and refilled on every state, and
     * EntriesAdapter indexes it directly, so every change to it must be followed by a notify on
     * adapter.
     */
    val statementEntries = mutableListOf<LedgerStatementEntry>()
    var statementSummary: LedgerStatementSummary? = null
    /**
     * True while a PDF is being written. buildPdf returns early while it is set, so a second tap
     * on view or share cannot start a second file.
     */
    var isGeneratingPdf = false
    /** Writes the statement PDF (ledgerStatementAction, app/listeners/ActionCoroutine.kt). */
    val ledgerReportDownloader = LedgerReportDownloader()
    /**
     * Its rows come after the placeholder rows in the same ConcatAdapter.
     */
    private val adapter = EntriesAdapter()
    /** Placeholder rows while the first statement loads. */
    private val skeletonAdapter = SkeletonStatementAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LedgerStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing retailer_id extra gives 0 and a missing name gives an empty string. Both are
        // passed on unchecked.
        retailerId = intent.getIntExtra(EXTRA_RETAILER_ID, 0)
        retailerName = intent.getStringExtra(EXTRA_RETAILER_NAME).orEmpty()
        binding.toolbarTitle.text = getString(R.string.statement_title, retailerName)
        // The default period is this month up to today. For example, opening the screen on the
        // 17th sends the 1st as fromDate and the 17th as toDate. Both dates use ISO, which formats
        // in the device time zone.
        val today = Calendar.getInstance()
        toDate = ISO.format(today.time)
        today.set(Calendar.DAY_OF_MONTH, 1)
        fromDate = ISO.format(today.time)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The placeholder rows start hidden. Only onStatementStateChanged changes this flag later
        // on.
        skeletonAdapter.hidden = true
        // ConcatAdapter joins the placeholder rows and the entry rows into one list, with the
        // placeholders first.
        binding.recyclerView.adapter = ConcatAdapter(skeletonAdapter, adapter)
        binding.backButton.setOnClickListener(LedgerClickListener(this, 2))
        binding.toolbarTitle.setOnClickListener(LedgerClickListener(this, 3))
        binding.filterButton.setOnClickListener(LedgerClickListener(this, 0))
        binding.viewButton.setOnClickListener(LedgerClickListener(this, 4))
        binding.downloadButton.setOnClickListener(LedgerClickListener(this, 4))
        binding.shareButton.setOnClickListener(LedgerClickListener(this, 1))
        // A pull to refresh forces a reload. Loads from opening the screen and from period changes
        // pass false.
        binding.swipeRefresh.setOnRefreshListener { loadStatement(true) }
        // Null states are skipped, so the screen is only updated by a real state.
        viewModel.statementState.observe(this) { it?.let { state -> onStatementStateChanged(state) } }
        // Preview, share and download stay off until a state with entries arrives.
        setStatementPdfActionsEnabled(false)
        loadStatement(false)
    }

    private fun loadStatement(force: Boolean) {
        // The label is set before the request, so it shows the requested period even while the
        // answer is pending.
        binding.periodLabel.text = getString(R.string.statement_period_format, fromDate, toDate)
        viewModel.loadStatement(retailerId, fromDate, toDate, force)
    }

    /**
     * Every state rebuilds the whole screen. A state with no value clears the entries and shows
     * ₹0.00 for every figure. An error also shows its message in statusBanner. The swipe spinner
     * is stopped on any state.
     */
    fun onStatementStateChanged(state: DataState<RetailerStatementListData>) {
        binding.swipeRefresh.isRefreshing = false
        val data = state.valueOrNull
        statementEntries.clear()
        // Null entries leave the list empty rather than keeping the entries of the previous
        // period.
        data?.entries?.let { statementEntries.addAll(it) }
        statementSummary = data?.summary
        if (data != null || state is DataState.Error) {
            skeletonAdapter.hidden = false
            skeletonAdapter.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
        val summary = statementSummary
        // When there is no summary, each of the four figures falls back to 0.0 and shows as ₹0.00.
        binding.stat1Value.text = money(summary?.openingBalance ?: 0.0)
        binding.stat2Value.text = money(summary?.totalDebit ?: 0.0)
        binding.stat3Value.text = money(summary?.totalCredit ?: 0.0)
        binding.closingBalance.text = money(summary?.closingBalance ?: 0.0)
        binding.meta.text = getString(R.string.statement_entries_count, statementEntries.size)
        // The empty view shows whenever no entries are held, including while a load is still
        // pending.
        binding.emptyState.visibility = if (statementEntries.isEmpty()) View.VISIBLE else View.GONE
        // Only an error state fills the banner text, and the next line shows the banner only in
        // that case.
        binding.statusBanner.text = (state as? DataState.Error)?.message.orEmpty()
        binding.statusBanner.visibility = if (state is DataState.Error) View.VISIBLE else View.GONE
        // The PDF actions follow the entry count, so an empty statement can never start buildPdf.
        setStatementPdfActionsEnabled(statementEntries.isNotEmpty())
    }

    /**
     * All three PDF buttons are switched together. buildPdf turns them off for the time it runs.
     */
    fun setStatementPdfActionsEnabled(enabled: Boolean) {
        binding.viewButton.isEnabled = enabled
        binding.shareButton.isEnabled = enabled
        binding.downloadButton.isEnabled = enabled
    }

    /**
     * Picks a start and end day in the Material range calendar.
     */
    private fun showRangePicker() {
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.statement_pick_range)
            .build()
        val onPicked = LedgerStatementFunction(this, 1)
        // The chosen range is handed to LedgerStatementFunction with index 1.
        picker.addOnPositiveButtonClickListener { range: Pair<Long, Long> -> onPicked.invoke(range) }
        picker.show(supportFragmentManager, "statement_range")
    }

    /** The period menu: this month, last month or a range picked in the calendar. */
    private fun showPeriodMenu(anchor: View) {
        val periods = listOf(
            getString(R.string.statement_period_this_month),
            getString(R.string.statement_period_last_month),
            getString(R.string.statement_period_custom),
        )
        val menu = PopupMenu(this, anchor)
        periods.forEachIndexed { index, label -> menu.menu.add(0, index, index, label) }
        menu.setOnMenuItemClickListener(MenuItemClickListener(1, periods, this))
        menu.show()
    }

    /** The calendar month [monthsBack] months before this one, from its first day to its last (or today). */
    private fun showMonth(monthsBack: Int) {
        // First the month is stepped back, then the day is set to the 1st. For example, with
        // monthsBack 1 on 10 March, from becomes 1 February.
        val from = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, 1) }
        // The copy keeps the year and month of from. getActualMaximum gives that month's own last
        // day, so February ends on the 28th or 29th.
        val to = (from.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
        fromDate = ISO.format(from.time)
        // For the current month (monthsBack 0) the period ends today, not on the last day of the
        // month.
        toDate = ISO.format(if (monthsBack == 0) Calendar.getInstance().time else to.time)
        loadStatement(false)
    }

    /** The picker's range comes in UTC milliseconds; both ends are formatted as UTC days. */
    fun onCustomRangePicked(range: Pair<Long, Long>) {
        // A range without a start changes nothing. A range without an end becomes a single day.
        val start = range.first ?: return
        val end = range.second ?: start
        // The picker reports days as UTC midnight in milliseconds. Formatting them in UTC keeps
        // the chosen day, whereas the device zone could move it by one day.
        val utc = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fromDate = utc.format(start)
        toDate = utc.format(end)
        loadStatement(false)
    }

    /** Writes the statement PDF off the main thread, then hands the file on. */
    private fun buildPdf(onReady: (File) -> Any?) {
        // Nothing is done while another PDF is being written or when there are no entries to
        // print.
        if (isGeneratingPdf || statementEntries.isEmpty()) return
        isGeneratingPdf = true
        setStatementPdfActionsEnabled(false)
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Any exception thrown while writing becomes null. The null then leads to the
                // retry toast below instead of a crash.
                runCatching { ledgerStatementAction("${fromDate}_$toDate", "", fromDate, toDate) }.getOrNull()
            }
            // The guard is reset and the buttons are re-enabled before checking the file, so a
            // failure leaves the actions usable.
            isGeneratingPdf = false
            setStatementPdfActionsEnabled(statementEntries.isNotEmpty())
            // A null result and a file that does not exist on disk are both treated as failures.
            if (file == null || !file.exists()) {
                Toast.makeText(this@LedgerStatementActivity, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
            } else {
                onReady(file)
            }
        }
    }

    fun onViewPdfFileReady(file: File) {
        // The preview gets the statement title, the shown period text and a name made from the
        // retailer name and toDate.
        PdfPreviewActivity.launch(this, file, getString(R.string.statement_title, retailerName), binding.periodLabel.text.toString(), "statement_${retailerName}_$toDate")
    }

    fun onSharePdfFileReady(file: File) {
        // The authority is the package name plus .provider, so it must match a FileProvider
        // declared under that authority that covers this file's folder.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.statement_title, retailerName))
            // The flag lets the app that receives the share read the content Uri without access to
            // our files.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(send, getString(R.string.statement_share_pdf)))
    }

    /**
     * Locale.US fixes the decimal point and there is no digit grouping. For example, 1234.5
     * becomes ₹1234.50.
     */
    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    /**
     * Renders statementEntries as two-line rows. The row count is read live from that list.
     */
    private inner class EntriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = statementEntries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = statementEntries[position]
            // A positive debit shows as "+ ₹debit". Any other entry shows its credit as "-
            // ₹credit", so an entry with neither amount shows "- ₹0.00".
            val amount = when {
                (entry.debit ?: 0.0) > 0.0 -> "+ " + money(entry.debit ?: 0.0)
                else -> "- " + money(entry.credit ?: 0.0)
            }
            // The first line joins the date cut to its first 10 characters, the particulars, and
            // the invoice number or else the payment number, with " · ". Null parts are left out.
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text =
                listOfNotNull(entry.entryDate?.take(10), entry.particulars, entry.invoiceNumber ?: entry.paymentNumber).joinToString(" · ")
            // The second line shows the amount and then the running balance, with a missing
            // balance shown as ₹0.00.
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text = "$amount   " + money(entry.balance ?: 0.0)
        }
    }

    /**
     * These static entries receive the activity as an argument and forward to its members. Those
     * that return Any return Unit.
     */
    companion object {
        // ── Entries named by the first commit's listeners (LedgerClickListener,
        // LedgerStatementFunction, MenuItemClickListener) ──

        @JvmStatic fun onStatementTypeClick(activity: LedgerStatementActivity, view: View) = activity.showPeriodMenu(view)

        /**
         * The PDF is built first, and only a written file is passed on to LedgerStatementFunction
         * with index 2.
         */
        @JvmStatic fun onShareClick(activity: LedgerStatementActivity, view: View) =
            activity.buildPdf { file -> LedgerStatementFunction(activity, 2).invoke(file) }

        @JvmStatic fun onBackClick(activity: LedgerStatementActivity, view: View) = activity.finish()

        /** The title leads to the retailer's ledger. */
        @JvmStatic fun onTitleClick(activity: LedgerStatementActivity, view: View) =
            RetailerLedgerLauncher.launchRetailerLedger(activity, activity.retailerId, activity.retailerName)

        /**
         * This works the same way as share, but the file goes to LedgerStatementFunction with
         * index 0.
         */
        @JvmStatic fun onViewPdfClick(activity: LedgerStatementActivity, view: View) =
            activity.buildPdf { file -> LedgerStatementFunction(activity, 0).invoke(file) }

        @JvmStatic fun onViewPdfFileReady(activity: LedgerStatementActivity, file: File): Any { activity.onViewPdfFileReady(file); return Unit }

        /**
         * The pair arrives untyped and is cast to Long ends. A pair holding anything else would
         * fail inside onCustomRangePicked.
         */
        @JvmStatic fun onCustomRangePicked(activity: LedgerStatementActivity, range: Pair<*, *>): Any {
            @Suppress("UNCHECKED_CAST")
            activity.onCustomRangePicked(range as Pair<Long, Long>)
            return Unit
        }

        @JvmStatic fun onSharePdfFileReady(activity: LedgerStatementActivity, file: File): Any { activity.onSharePdfFileReady(file); return Unit }

        /** Period 0 is this month, 1 last month, 2 a range from the calendar. */
        @JvmStatic fun onMenuItemSelected(periods: List<*>, activity: LedgerStatementActivity, item: MenuItem): Boolean {
            // The item ids are the list indices given in showPeriodMenu. Id 2 opens the calendar,
            // and 0 or 1 is used directly as the number of months to step back.
            when (item.itemId) {
                2 -> activity.showRangePicker()
                else -> activity.showMonth(item.itemId)
            }
            return true
        }

        const val EXTRA_RETAILER_ID = "retailer_id"
        const val EXTRA_RETAILER_NAME = "retailer_name"
        /**
         * One shared formatter in the device time zone. The code here calls it only on the main
         * thread.
         */
        private val ISO = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
