/*
 * Shows the collection report for a date range, from the first of the current month to today
 * unless a range is picked. loadReport updates the period label and asks the view model, forcing a
 * reload only on swipe-to-refresh. Every state then reaches onReportState, which refills rows,
 * renders them as an HTML table and fills the totals, count, empty view and error text.
 * onRangePicked swaps in both dates and loads again.
 */
package com.my.carocushion.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.util.Pair
import app.binding.ActivityLedgerReportBinding
import app.listeners.LoadingBarWebClient
import app.viewmodel.SalesReportsViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.CollectionReportData
import com.my.carocushion.data.response.CollectionReportRow
import com.my.carocushion.Utils.HtmlFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The collection report: the payments received from all retailers in a date range (this month
 * by default), with the total collected, how much of it is allocated to bills, and each payment
 * on the report page (a WebView whose loading bar [LoadingBarWebClient] hides once it is shown).
 */
@AndroidEntryPoint
class LedgerReportActivity : Hilt_LedgerReportActivity() {

    lateinit var binding: ActivityLedgerReportBinding
    val viewModel: SalesReportsViewModel by viewModels()

    var fromDate = ""
    var toDate = ""
    /**
     * Emptied and refilled on every delivered state, so it holds only the latest rows.
     */
    private val rows = mutableListOf<CollectionReportRow>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLedgerReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses the device's time zone: toDate is today, then the same calendar moves to day 1, so
        // on the 17th the range runs from the 1st to the 17th.
        val today = Calendar.getInstance()
        toDate = ISO.format(today.time)
        today.set(Calendar.DAY_OF_MONTH, 1)
        fromDate = ISO.format(today.time)
        binding.reportWebView.webViewClient = LoadingBarWebClient(this, 0)
        binding.ledgerReportBackBtn.setOnClickListener { finish() }
        binding.ledgerReportRangeBtn.setOnClickListener { showRangePicker() }
        binding.ledgerReportSwipeRefresh.setOnRefreshListener { loadReport(true) }
        viewModel.collectionReportState.observe(this) { onReportState(it) }
        loadReport(false)
    }

    private fun loadReport(force: Boolean) {
        // The label changes before the request, so it shows the requested range even when the
        // result is an error.
        binding.ledgerReportPeriod.text = getString(R.string.statement_period_format, fromDate, toDate)
        viewModel.loadCollectionReport(fromDate, toDate, force)
    }

    fun onReportState(state: DataState<CollectionReportData>) {
        binding.ledgerReportSwipeRefresh.isRefreshing = false
        // With no value, totals fall back to 0.0, shown as ₹0.00, and rows stays empty.
        val data = state.valueOrNull
        rows.clear()
        data?.rows?.let { rows.addAll(it) }
        showReportPage()
        binding.ledgerReportTotalCollected.text = money(data?.totalCollected ?: 0.0)
        binding.ledgerReportAllocation.text = getString(
            R.string.collection_report_allocation, money(data?.totalAllocated ?: 0.0), money(data?.totalUnallocated ?: 0.0)
        )
        // The server's paymentCount wins; without it the row count is shown, e.g. 3 rows and no
        // count give 3.
        binding.ledgerReportCount.text = getString(R.string.payments_count_format, data?.paymentCount ?: rows.size)
        binding.ledgerReportEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        // Error text appears only for DataState.Error; any other state hides the status line.
        binding.ledgerReportStatus.text = (state as? DataState.Error)?.message.orEmpty()
        binding.ledgerReportStatus.visibility = if (state is DataState.Error) View.VISIBLE else View.GONE
    }

    private fun showRangePicker() {
        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
        picker.addOnPositiveButtonClickListener { range: Pair<Long, Long> -> onRangePicked(range) }
        picker.show(supportFragmentManager, "collection_range")
    }

    /** The picker's range comes in UTC milliseconds; both ends are formatted as UTC days. */
    fun onRangePicked(range: Pair<Long, Long>) {
        // No start leaves the range unchanged; a missing end uses the start, giving a one-day
        // range.
        val start = range.first ?: return
        // A UTC formatter, unlike ISO, so a picker value at UTC midnight keeps its day in time
        // zones behind UTC.
        val utc = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fromDate = utc.format(start)
        toDate = utc.format(range.second ?: start)
        loadReport(false)
    }

    /**
     * US locale keeps a dot decimal and no grouping: 1234.5 becomes ₹1234.50.
     */
    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    /** The payments as the report page's table; the loading bar shows until the page is loaded. */
    private fun showReportPage() {
        val body = rows.joinToString("") { row ->
            val cells = listOf(
                row.paymentDate?.take(10), row.customerName, row.paymentNumber, row.receivedByName,
                row.invoiceLabels.joinToString(", "), money(row.amount ?: 0.0),
            )
            // Every cell is escaped and nulls become empty cells; paymentDate is cut to its first
            // 10 characters, the yyyy-MM-dd part.
            cells.joinToString("", "<tr>", "</tr>") { "<td>" + HtmlFormatter.escapeHtml(it.orEmpty()) + "</td>" }
        }
        val html = "<html><body><table>$body</table></body></html>"
        binding.reportLoadingBar.visibility = View.VISIBLE
        // No base URL; an empty rows list still loads an empty table while the empty view shows.
        binding.reportWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    companion object {
        private val ISO = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
