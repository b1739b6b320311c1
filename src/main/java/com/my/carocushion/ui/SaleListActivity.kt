package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.language.LocalizedStrings
import app.listeners.SaleDeleteCoroutine
import app.listeners.SaleFormController
import app.listeners.SaleInvoiceNavigator
import app.listeners.SaleListSearchDebouncer
import app.listeners.SaleListSearchObserver
import app.network.NetworkHelper
import app.viewmodel.SalesReportsViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.SaleSortOrder
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery
import com.my.carocushion.databinding.ActivitySaleListBinding
import com.my.carocushion.databinding.ItemSaleBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * The sale list: All/Cash/Credit filter, debounced search (server search while a query is set,
 * local filtering otherwise), paging as the list reaches its end, delete after a confirm (removed
 * at once, put back when the delete fails for connection reasons), the invoice, the sale form
 * for a new or an edited sale, and the sales reports.
 */
@AndroidEntryPoint
class SaleListActivity : Hilt_SaleListActivity() {

    @Inject
    lateinit var mobilePermissionManager: PermissionCache

    @Inject
    lateinit var appLanguageManager: LocalizedStrings

    @Inject
    lateinit var networkHelper: NetworkHelper

    lateinit var binding: ActivitySaleListBinding
    val viewModel: SalesReportsViewModel by viewModels()
    lateinit var loader: AlertDialog

    /** Every loaded sale; [shownItems] is what the filter and search leave of it. */
    val allItems = mutableListOf<SaleItem>()
    private val shownItems = mutableListOf<SaleItem>()
    private val adapter = SalesAdapter()
    private lateinit var saleFormController: SaleFormController
    var totalInvoices = 0
    private var totalAmount = 0.0
    var searchQuery = ""
    var isSearchActive = false
    var pendingDeleteId: Int? = null
    private var paymentFilter: String? = null
    private var sortOrder = SaleSortOrder.LATEST_FIRST
    private var currentPage = 1
    private var lastPage = 1
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaleListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = AppUtils.createLoaderDialog(this)
        saleFormController = SaleFormController(this, viewModel) { sale -> upsertSaleLocally(sale); loadList(1, false) }
        binding.saleRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.saleRecyclerView.adapter = adapter
        binding.saleRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && currentPage < lastPage && viewModel.loadJob?.isActive != true) {
                    loadList(currentPage + 1, true)
                }
            }
        })
        binding.saleListBackBtn.setOnClickListener { finish() }
        binding.btnSaleReports.setOnClickListener { startActivity(Intent(this, SaleReportsActivity::class.java)) }
        binding.btnCreateSale.visibility = if (mobilePermissionManager.hasPermission("sale.create")) View.VISIBLE else View.GONE
        binding.btnCreateSale.setOnClickListener { saleFormController.showForm(null, null) }
        binding.saleFilterAll.setOnClickListener { updateFilter(null) }
        binding.saleFilterCash.setOnClickListener { updateFilter("cash") }
        binding.saleFilterCredit.setOnClickListener { updateFilter("credit") }
        binding.root.requireViewById<View>(R.id.saleSortBtn).setOnClickListener { showSortMenu(it) }
        binding.root.requireViewById<TextView>(R.id.saleSortLabel).text = getString(R.string.sale_sort_by, getString(sortOrder.labelRes))
        binding.saleSwipeRefresh.setOnRefreshListener { loadList(1, false, true) }
        val debouncer = SaleListSearchDebouncer(this)
        binding.searchInput.doAfterTextChanged {
            searchJob?.cancel()
            searchJob = lifecycleScope.launch { debouncer.debounceSearch() }
        }
        lifecycleScope.launch { debouncer.observeSearch() }
        // Sales sent from the offline queue replace, update or drop their rows.
        lifecycleScope.launch { viewModel.saleSyncEvents.collect(SaleListSearchObserver(this@SaleListActivity)) }
        updateFilter(null)
    }

    fun currentQuery(): SalesQuery = SalesQuery(paymentFilter = paymentFilter, sort = sortOrder.key, searchQuery = if (isSearchActive) searchQuery else "")

    fun loadList(page: Int, append: Boolean, force: Boolean = false) {
        viewModel.loadSales(currentQuery().copy(page = page), force || (page == 1 && !append && isSearchActive))
    }

    private fun updateFilter(filter: String?) {
        paymentFilter = filter
        binding.saleFilterAll.isSelected = filter == null
        binding.saleFilterCash.isSelected = filter == "cash"
        binding.saleFilterCredit.isSelected = filter == "credit"
        loadList(1, false)
    }

    /** The sort popup under the sort button; a pick reloads the list in that order. */
    private fun showSortMenu(anchor: View) {
        val menuView = LayoutInflater.from(this).inflate(R.layout.sale_sort_menu_popup, null)
        val popup = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mapOf(
            R.id.saleSortLatest to SaleSortOrder.LATEST_FIRST,
            R.id.saleSortOldest to SaleSortOrder.OLDEST_FIRST,
            R.id.saleSortAmountHigh to SaleSortOrder.AMOUNT_HIGH,
            R.id.saleSortAmountLow to SaleSortOrder.AMOUNT_LOW,
        ).forEach { (viewId, order) ->
            menuView.requireViewById<View>(viewId).setOnClickListener {
                popup.dismiss()
                onSortOrderSelected(order)
            }
        }
        popup.showAsDropDown(anchor)
    }

    fun onSortOrderSelected(order: SaleSortOrder) {
        sortOrder = order
        binding.root.requireViewById<TextView>(R.id.saleSortLabel).text = getString(R.string.sale_sort_by, getString(order.labelRes))
        loadList(1, false)
    }

    fun handleSalesState(state: DataState<SalesListData>) {
        binding.saleSwipeRefresh.isRefreshing = false
        val data = state.valueOrNull
        if (data != null) {
            allItems.clear()
            allItems.addAll(data.sales)
            currentPage = data.currentPage
            lastPage = data.lastPage
            totalInvoices = data.summary?.totalSalesCount ?: data.total
            // Without a summary the rows are summed only when they are the whole list; a part
            // of it leaves the figure as it was until the server's summary comes.
            val summed = if (data.sales.size >= data.total) data.sales.sumOf { it.totalAmount ?: 0.0 } else null
            totalAmount = data.summary?.totalAmount ?: summed ?: totalAmount
        }
        binding.saleListStatus.text = (state as? DataState.Error)?.message.orEmpty()
        binding.saleListStatus.visibility = if (state is DataState.Error) View.VISIBLE else View.GONE
        applyLocalFilters()
    }

    /** Shows the loaded sales that match the payment filter and (when no server search runs) the query. */
    fun applyLocalFilters() {
        val q = searchQuery.trim().lowercase(Locale.getDefault())
        shownItems.clear()
        shownItems.addAll(allItems.filter { sale ->
            (paymentFilter == null || sale.paymentMode.equals(paymentFilter, ignoreCase = true)) &&
                (q.isEmpty() || listOfNotNull(sale.invoiceNumber, sale.customerName, sale.productSummary).any { it.lowercase(Locale.getDefault()).contains(q) })
        })
        adapter.notifyDataSetChanged()
        binding.saleListTotalCount.text = getString(R.string.sale_list_count_format, totalInvoices)
        binding.saleSummaryTotalAmount.text = money(totalAmount)
        binding.saleListEmpty.visibility = if (shownItems.isEmpty()) View.VISIBLE else View.GONE
    }

    fun adjustSummaryAfterDelete(removed: SaleItem) {
        totalAmount = (totalAmount - (removed.totalAmount ?: 0.0)).coerceAtLeast(0.0)
    }

    fun upsertSaleLocally(sale: SaleItem) {
        val index = allItems.indexOfFirst { it.id == sale.id }
        if (index >= 0) allItems[index] = sale else allItems.add(0, sale)
        applyLocalFilters()
    }

    /** A sale saved offline is on the server now: its waiting row gives way to the server's. */
    fun onPendingSaleSynced(tempId: Int, sale: SaleItem) {
        allItems.removeAll { it.id == tempId }
        upsertSaleLocally(sale)
    }

    fun removeSaleLocally(saleId: Int) {
        allItems.removeAll { it.id == saleId }
        applyLocalFilters()
    }

    fun clearSearchAndReloadFullList() {
        searchQuery = ""
        isSearchActive = false
        binding.searchInput.setText("")
        loadList(1, false)
    }

    fun onSaleClick(sale: SaleItem) {
        val id = sale.id ?: return
        // A sale still waiting to be sent has no invoice yet (its id is the negative local one).
        if (id <= 0) {
            Toast.makeText(this, getString(R.string.sale_invoice_after_sync), Toast.LENGTH_SHORT).show()
            return
        }
        SaleInvoiceNavigator.openSaleInvoice(this, id, sale)
    }

    fun onSaleEditClick(sale: SaleItem) = saleFormController.showForm(sale.id, sale)

    fun onSaleDeleteClick(sale: SaleItem) {
        val id = sale.id ?: return
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.sale_delete_confirm, sale.invoiceNumber.orEmpty()))
            .setPositiveButton(R.string.delete) { _, _ -> deleteSaleAsync(sale, id) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun deleteSaleAsync(sale: SaleItem, id: Int) {
        pendingDeleteId = id
        lifecycleScope.launch { SaleDeleteCoroutine(this@SaleListActivity, sale, id).run() }
    }

    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    private inner class SalesAdapter : RecyclerView.Adapter<SalesAdapter.Holder>() {
        inner class Holder(val row: ItemSaleBinding) : RecyclerView.ViewHolder(row.root)

        override fun getItemCount() = shownItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSaleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val sale = shownItems[position]
            val row = holder.row
            row.saleBillTitle.text = sale.invoiceNumber.orEmpty()
            row.saleBillAmount.text = money(sale.totalAmount ?: 0.0)
            row.saleBillRetailer.text = sale.customerName.orEmpty()
            row.saleBillSummary.text = sale.productSummary.orEmpty()
            row.saleBillDate.text = sale.saleDate?.take(10).orEmpty()
            row.saleBillStatus.text = when {
                sale.isPendingSync -> getString(R.string.sale_badge_pending_sync)
                sale.paymentMode.equals("credit", ignoreCase = true) -> getString(R.string.ledger_badge_on_credit)
                else -> getString(R.string.ledger_badge_paid_full)
            }
            row.btnSaleEdit.visibility = if (mobilePermissionManager.hasPermission("sale.edit")) View.VISIBLE else View.GONE
            row.btnSaleViewInvoice.setOnClickListener { onSaleClick(sale) }
            row.btnSaleEdit.setOnClickListener { onSaleEditClick(sale) }
            row.btnSaleDelete.setOnClickListener { onSaleDeleteClick(sale) }
            row.saleBillCard.setOnClickListener { onSaleClick(sale) }
        }
    }
}
