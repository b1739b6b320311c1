package com.my.carocushion.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.SalesReportsViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.CollectionReportData
import com.my.carocushion.data.response.CollectionReportRow
import com.my.carocushion.databinding.ActivityLedgerReportBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The collection report: the payments received from all retailers in a date range (this month
 * by default), with the total collected, how much of it is allocated to bills, and each payment.
 */
@AndroidEntryPoint
class LedgerReportActivity : Hilt_LedgerReportActivity() {

    lateinit var binding: ActivityLedgerReportBinding
    val viewModel: SalesReportsViewModel by viewModels()

    var fromDate = ""
    var toDate = ""
    private val rows = mutableListOf<CollectionReportRow>()
    private val adapter = RowsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLedgerReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val today = Calendar.getInstance()
        toDate = ISO.format(today.time)
        today.set(Calendar.DAY_OF_MONTH, 1)
        fromDate = ISO.format(today.time)
        binding.ledgerReportRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.ledgerReportRecyclerView.adapter = adapter
        binding.ledgerReportBackBtn.setOnClickListener { finish() }
        binding.ledgerReportRangeBtn.setOnClickListener { showRangePicker() }
        binding.ledgerReportSwipeRefresh.setOnRefreshListener { loadReport(true) }
        viewModel.collectionReportState.observe(this) { onReportState(it) }
        loadReport(false)
    }

    private fun loadReport(force: Boolean) {
        binding.ledgerReportPeriod.text = getString(R.string.statement_period_format, fromDate, toDate)
        viewModel.loadCollectionReport(fromDate, toDate, force)
    }

    fun onReportState(state: DataState<CollectionReportData>) {
        binding.ledgerReportSwipeRefresh.isRefreshing = false
        val data = state.valueOrNull
        rows.clear()
        data?.rows?.let { rows.addAll(it) }
        adapter.notifyDataSetChanged()
        binding.ledgerReportTotalCollected.text = money(data?.totalCollected ?: 0.0)
        binding.ledgerReportAllocation.text = getString(
            R.string.collection_report_allocation, money(data?.totalAllocated ?: 0.0), money(data?.totalUnallocated ?: 0.0)
        )
        binding.ledgerReportCount.text = getString(R.string.payments_count_format, data?.paymentCount ?: rows.size)
        binding.ledgerReportEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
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
        val start = range.first ?: return
        val utc = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fromDate = utc.format(start)
        toDate = utc.format(range.second ?: start)
        loadReport(false)
    }

    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text =
                listOfNotNull(row.customerName, money(row.amount ?: 0.0)).joinToString(" · ")
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text =
                listOfNotNull(row.paymentDate?.take(10), row.paymentNumber, row.receivedByName, row.invoiceLabels.joinToString(", ").ifBlank { null })
                    .joinToString(" · ")
        }
    }

    companion object {
        private val ISO = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
