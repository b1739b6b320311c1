/*
 * Shows the company's invoices as rows added directly to a container layout, from a list the
 * CompanyViewModel loads in onCreate. Taps, the dialog choice and the view-model observer are
 * routed through shared listener classes to the companion's static handlers. Those handlers change
 * the status index or the date bounds and then call renderInvoices. renderInvoices always rebuilds
 * every row from allInvoices through visibleInvoices, so changing a filter works on the list
 * already held and never starts a new request.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.listeners.ActivityObserver
import app.listeners.BillingHistoryClickListener
import app.listeners.DialogClickListener
import app.viewmodel.CompanyViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.response.InvoiceModel
import com.my.carocushion.data.response.InvoicesResponse
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBillingHistoryBinding
import databinding.ItemManagePaymentInvoiceBinding
import java.util.Calendar
import java.util.Locale

/**
 * The company's subscription invoices, newest first as the server sends them, narrowed on screen
 * by status and by an issue-date range (either end may stay open).
 */
@AndroidEntryPoint
class BillingHistoryActivity : Hilt_BillingHistoryActivity() {

    private lateinit var binding: ActivityBillingHistoryBinding
    private val companyViewModel: CompanyViewModel by viewModels()

    /**
     * Replaced as a whole on each Success or Error from the view model; an Error empties it.
     */
    private var allInvoices: List<InvoiceModel> = emptyList()

    /** Index into STATUS_FILTERS; 0 shows every status. */
    private var statusFilter = 0

    /** Issue-date bounds as yyyy-MM-dd, both inclusive; null leaves that end open. */
    private var fromDate: String? = null
    private var toDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityBillingHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // All four sides are padded, so content stays clear of the status and navigation bars
            // that enableEdgeToEdge draws over.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        binding.billingHistoryBackBtn.setOnClickListener(BillingHistoryClickListener(this, 0))
        binding.billingHistoryFilterBtn.setOnClickListener(BillingHistoryClickListener(this, 1))
        binding.billingHistoryFromDate.setOnClickListener(BillingHistoryClickListener(this, 2))
        binding.billingHistoryToDate.setOnClickListener(BillingHistoryClickListener(this, 3))

        // Observed with this activity as the lifecycle owner, so updates stop reaching it once it
        // is destroyed.
        companyViewModel.invoices.observe(this, ActivityObserver(this, 0))
        // Called on every onCreate, so a recreated activity, for example after rotation, loads the
        // invoices again.
        companyViewModel.loadInvoices()
    }

    private fun showFilterOptions() {
        // The labels keep the order of STATUS_FILTERS, so the index the dialog reports is directly
        // the new statusFilter.
        val options = STATUS_FILTERS.map { getString(it.second) }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(R.string.billing_history_filter_title)
            .setSingleChoiceItems(options, statusFilter, DialogClickListener(this, options, 0))
            .show()
    }

    private fun pickDate(current: String?, onPicked: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        // A stored yyyy-MM-dd string splits into year, month and day, and the month is lowered by
        // one because Calendar counts months from 0. Anything that does not give exactly three
        // numbers leaves the picker on today.
        current?.split("-")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }?.let { (y, m, d) ->
            calendar.set(y, m - 1, d)
        }
        DatePickerDialog(
            this,
            { _, year, month, day -> onPicked(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    private fun bindDateButtons() {
        // A null bound shows its placeholder label instead of a date.
        binding.billingHistoryFromDate.text = fromDate ?: getString(R.string.billing_history_from)
        binding.billingHistoryToDate.text = toDate ?: getString(R.string.billing_history_to)
    }

    /** The invoices that pass the status filter and whose issue day lies in the date range. */
    fun visibleInvoices(): List<InvoiceModel> {
        // statusFilter stays a valid index because onFilterOptionSelected only stores indices of
        // the options array, which has one entry per filter.
        val statuses = STATUS_FILTERS[statusFilter].first
        // The first 10 characters of issuedAt are its yyyy-MM-dd part when a time follows the
        // date. A blank issuedAt becomes an empty string, which is below any fromDate, so that
        // invoice is hidden when a start is set but still passes a lone end bound. Statuses are
        // lowercased, so PAID matches the paid filter.
        return allInvoices.filter { invoice ->
            val day = invoice.issuedAt.trim().take(10)
            (statuses.isEmpty() || invoice.status.lowercase(Locale.ROOT) in statuses) &&
                (fromDate == null || day >= fromDate!!) &&
                (toDate == null || day <= toDate!!)
        }
    }

    private fun renderInvoices() {
        // Clearing first keeps repeated renders from stacking a second copy of every row.
        binding.billingHistoryList.removeAllViews()
        val shown = visibleInvoices()
        // Exactly one of the empty message and the list is visible at any time.
        binding.billingHistoryEmptyText.isVisible = shown.isEmpty()
        binding.billingHistoryList.isVisible = shown.isNotEmpty()
        val inflater = LayoutInflater.from(this)
        shown.forEach { invoice ->
            val row = ItemManagePaymentInvoiceBinding.inflate(inflater, binding.billingHistoryList, false)
            row.invoiceDateText.text = invoice.issuedAt.ifBlank { getString(R.string.subscription_dash) }
            // Fallback order: the trimmed plan label, then the due text built from dueAt, then a
            // dash.
            row.invoicePlanText.text = invoice.planLabel.orEmpty().trim().ifBlank {
                invoice.dueAt?.let { getString(R.string.invoice_due, it) } ?: getString(R.string.subscription_dash)
            }
            row.invoiceAmountText.text = invoice.displayAmount().ifBlank { getString(R.string.subscription_dash) }
            row.invoiceStatusText.text = invoice.statusLabel.ifBlank { invoice.status }
                .ifBlank { getString(R.string.subscription_dash) }
            // Only an exact, case-insensitive paid status gets the paid background; every other
            // status, failed ones included, gets the pending one.
            row.invoiceStatusText.setBackgroundResource(
                if (invoice.status.equals("paid", ignoreCase = true)) R.drawable.payment_status_paid_bg
                else R.drawable.payment_status_pending_bg,
            )
            binding.billingHistoryList.addView(row.root)
        }
    }

    /**
     * The handlers are static and take the activity as an argument, so the shared listener classes
     * can reach its private state through them.
     */
    companion object {
        /** Status filter: the statuses it shows (empty = all) and its label. */
        private val STATUS_FILTERS = listOf(
            emptySet<String>() to R.string.billing_history_filter_all,
            setOf("paid") to R.string.billing_history_filter_paid,
            setOf("pending", "unpaid", "due") to R.string.billing_history_filter_pending,
            setOf("failed", "overdue", "cancelled") to R.string.billing_history_filter_failed,
        )

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BillingHistoryActivity::class.java))
        }

        @JvmStatic
        fun onBackClick(activity: BillingHistoryActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onFilterClick(activity: BillingHistoryActivity, view: View) {
            activity.showFilterOptions()
        }

        @JvmStatic
        fun onFromDateClick(activity: BillingHistoryActivity, view: View) {
            // The picker opens on the current start date, else on the end date, else on today.
            activity.pickDate(activity.fromDate ?: activity.toDate) { picked ->
                activity.fromDate = picked
                // A start after the end would show nothing, so the end moves with it.
                if (activity.toDate != null && activity.toDate!! < picked) activity.toDate = picked
                activity.bindDateButtons()
                activity.renderInvoices()
            }
        }

        @JvmStatic
        fun onToDateClick(activity: BillingHistoryActivity, view: View) {
            activity.pickDate(activity.toDate ?: activity.fromDate) { picked ->
                activity.toDate = picked
                // The mirror of the start rule: an end date picked before the current start pulls
                // the start back to the same day.
                if (activity.fromDate != null && activity.fromDate!! > picked) activity.fromDate = picked
                activity.bindDateButtons()
                activity.renderInvoices()
            }
        }

        @JvmStatic
        fun onFilterOptionSelected(activity: BillingHistoryActivity, options: Array<String>, dialog: DialogInterface, which: Int) {
            // An index outside the options, such as a negative one, leaves the filter as it was,
            // but the dialog is dismissed either way.
            if (which in options.indices) {
                activity.statusFilter = which
                activity.renderInvoices()
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun onInvoicesChanged(activity: BillingHistoryActivity, state: ApiResult<*>) {
            when (state) {
                is ApiResult.Success -> {
                    // A null response or null data gives an empty list, which shows the empty
                    // message.
                    activity.allInvoices = (state.data as InvoicesResponse?)?.data.orEmpty()
                    activity.renderInvoices()
                }
                is ApiResult.Error -> {
                    // The old rows are cleared on error instead of being kept on screen. The toast
                    // appears only when the message has text.
                    activity.allInvoices = emptyList()
                    activity.renderInvoices()
                    state.message?.takeIf { it.isNotBlank() }?.let {
                        android.widget.Toast.makeText(activity, it, android.widget.Toast.LENGTH_SHORT).show()
                    }
                }
                is ApiResult.Loading, is ApiResult.Idle -> Unit
            }
        }
    }
}
