/*
 * Runs the sale list screen, where a single RecyclerView stacks the summary skeleton, the summary
 * header, the row skeletons and the sale rows. Every reload goes through currentQuery and loadList
 * into the view model, and each result comes back through handleSalesState. That method refills
 * allItems, updates the paging and summary figures, and calls applyLocalFilters, which rebuilds
 * the visible rows and the header. Local edits (upsert, synced pending sale, removal) change
 * allItems and then rerun the same applyLocalFilters path. The companion's static entries let the
 * separate listener classes call into the activity, including its private members.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LedgerBillDetailBinding
import app.ledger.ui.SaleListAdapter
import app.ledger.ui.SaleSkeletonAdapter
import app.ledger.ui.SaleSummaryAdapter
import app.ledger.ui.SaleSummarySkeletonAdapter
import app.language.LocalizedStrings
import app.listeners.ActionClickListener
import app.listeners.ExpenseTabClickListener
import app.listeners.SaleActionHandler
import app.listeners.SaleDeleteCoroutine
import app.listeners.SaleFormController
import app.listeners.SaleInvoiceNavigator
import app.listeners.SaleItemClickListener
import app.listeners.SaleListClickListener
import app.listeners.SaleListRunnable
import app.listeners.SaleListSearchDebouncer
import app.listeners.SaleListSearchObserver
import app.listeners.SaleListSupplier
import app.listeners.SaleRecencyComparator
import app.network.NetworkHelper
import app.viewmodel.SalesReportsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.DateUtils2
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.SaleSortOrder
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleListSummary
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery
import com.my.carocushion.databinding.ActivitySaleListBinding
import app.binding.BillDetailProductBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The sale list: the summary header (sales, total, paid, discount, count and the sort button),
 * skeletons while the first page loads, All/Cash/Credit filter, debounced search (server search
 * while a query is set, local filtering otherwise), paging as the list reaches its end, a sale's
 * bill detail sheet (its lines, edit and invoice), delete after a confirm (removed at once, put
 * back when the delete fails for connection reasons), the invoice, the sale form for a new or an
 * edited sale, and the sales reports. Rows, header and skeletons are the first commit's adapters.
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

    /** Every loaded sale; the rows are what the filter and search leave of it. */
    val allItems = mutableListOf<SaleItem>()
    private lateinit var saleAdapter: SaleListAdapter
    private lateinit var summaryAdapter: SaleSummaryAdapter
    /**
     * Created with the activity rather than in onCreate, so showSkeletons can toggle it before the
     * first load; it sits first in the ConcatAdapter, above the header.
     */
    private val summarySkeletonAdapter = SaleSummarySkeletonAdapter()
    private val skeletonAdapter = SaleSkeletonAdapter()
    private lateinit var saleFormController: SaleFormController
    private var billDetailDialog: BottomSheetDialog? = null
    /**
     * Count shown in the header; taken from the server summary when one arrives, otherwise from
     * the page's total.
     */
    var totalInvoices = 0
    /**
     * The last server summary; a response without one leaves the previous summary in place.
     */
    private var summary: SaleListSummary? = null
    /**
     * Header total; kept across responses that carry neither a summary nor the whole list, and
     * lowered locally by adjustSummaryAfterDelete.
     */
    private var totalAmount = 0.0
    var searchQuery = ""
    var isSearchActive = false
    /**
     * Id of the sale whose delete was launched last; it is set before the delete coroutine starts.
     */
    var pendingDeleteId: Int? = null
    /**
     * Null means all payment modes; otherwise "cash" or "credit", the only values the filter sheet
     * sets.
     */
    private var paymentFilter: String? = null
    private var sortOrder = SaleSortOrder.LATEST_FIRST
    var currentPage = 1
    var lastPage = 1
    var isLoadingMore = false
    /** Set again after each page lands (SaleListRunnable), so one scroll asks for one page. */
    var loadMoreEnabled = false
    /**
     * False until the first response with data; until then the skeletons stay up and neither the
     * header nor the empty message is shown.
     */
    private var hasLoaded = false
    /**
     * The running debounce; each text change cancels it and starts a fresh one, so only the last
     * edit's wait completes.
     */
    private var searchJob: Job? = null
    /**
     * Indian-locale currency formatter used for the summary's paid and discount figures and for
     * every amount in the bill sheet.
     */
    private val currency = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaleListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = AppUtils.createLoaderDialog(this)
        // Once the form saves, the sale shows in the list at once through upsertSaleLocally, and
        // page 1 is then reloaded to bring in the server's view.
        saleFormController = SaleFormController(this, viewModel) { sale -> upsertSaleLocally(sale); loadList(1, false) }
        saleAdapter = SaleListAdapter(
            mobilePermissionManager.hasPermission("sale.edit"), true,
            { sale: SaleItem -> showBillDetail(sale) },
            SaleActionHandler(this, 3), SaleActionHandler(this, 4), SaleActionHandler(this, 0)
        )
        summaryAdapter = SaleSummaryAdapter(SaleActionHandler(this, 2))
        summaryAdapter.visible = false
        binding.saleRecyclerView.layoutManager = LinearLayoutManager(this)
        // Order matters: the header adapters come before the row adapters, so the summary always
        // sits above the list and its skeleton sits above the row skeletons.
        binding.saleRecyclerView.adapter = ConcatAdapter(summarySkeletonAdapter, summaryAdapter, skeletonAdapter, saleAdapter)
        binding.saleRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // All five conditions must hold: a downward scroll, paging armed, no page in
                // flight, pages left, and the list's bottom reached; canScrollVertically(1) is
                // false only when nothing more lies below.
                if (dy > 0 && loadMoreEnabled && !isLoadingMore && currentPage < lastPage && !recyclerView.canScrollVertically(1)) {
                    // Both flags go down before the request so that further scroll callbacks
                    // during the same fling cannot ask for the same page again.
                    loadMoreEnabled = false
                    isLoadingMore = true
                    loadList(currentPage + 1, true)
                }
            }
        })
        binding.saleListBackBtn.setOnClickListener(SaleListClickListener(this, 3))
        binding.btnSaleReports.setOnClickListener(SaleListClickListener(this, 0))
        binding.saleSearchClear.setOnClickListener(SaleListClickListener(this, 1))
        // Only the visibility depends on the permission; the click listener is attached either
        // way.
        binding.btnCreateSale.visibility = if (mobilePermissionManager.hasPermission("sale.create")) View.VISIBLE else View.GONE
        binding.btnCreateSale.setOnClickListener(SaleListClickListener(this, 4))
        binding.saleFilterBtn.setOnClickListener { showFilterSheet() }
        binding.saleSwipeRefresh.setOnRefreshListener { loadList(1, false, true) }
        val debouncer = SaleListSearchDebouncer(this)
        binding.searchInput.doAfterTextChanged {
            searchJob?.cancel()
            searchJob = lifecycleScope.launch { debouncer.debounceSearch() }
        }
        // The search observer is started once for the activity's lifetime, unlike the debounce
        // job, which restarts on every edit.
        lifecycleScope.launch { debouncer.observeSearch() }
        // Sales sent from the offline queue replace, update or drop their rows.
        lifecycleScope.launch { viewModel.saleSyncEvents.collect(SaleListSearchObserver(this@SaleListActivity)) }
        // Skeletons go up before the first request; handleSalesState takes them down on the first
        // data or on an error.
        showSkeletons(true)
        // Sets the filter button's label and starts the first load of page 1 with no payment
        // filter.
        updateFilter(null)
    }

    /**
     * The search text reaches the server only while isSearchActive; otherwise the query carries an
     * empty search and searchQuery is only matched locally.
     */
    fun currentQuery(): SalesQuery = SalesQuery(paymentFilter = paymentFilter, sort = sortOrder.key, searchQuery = if (isSearchActive) searchQuery else "")

    fun loadList(page: Int, append: Boolean, force: Boolean = false) {
        // A forced load happens on request (pull to refresh) or on a fresh first page during an
        // active search; for example, loadList(1, false) while searching is forced, but
        // loadList(2, true) is not.
        viewModel.loadSales(currentQuery().copy(page = page), force || (page == 1 && !append && isSearchActive))
    }

    private fun updateFilter(filter: String?) {
        paymentFilter = filter
        // The button text takes the filter's label as its argument, so a null or unknown filter
        // reads as All.
        binding.saleFilterBtn.text = getString(R.string.sale_filter_button, getString(filterLabel(filter)))
        // Any filter change restarts from page 1 rather than filtering only the rows already
        // loaded.
        loadList(1, false)
    }

    /**
     * The filter sheet: the All/Cash/Credit tabs (ExpenseTabClickListener kinds 3-5) mark a pick,
     * which becomes the list's filter on apply; clear drops the filter.
     */
    private fun showFilterSheet() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sale_filter, null)
        val dialog = AlertDialog.Builder(this).setCancelable(true).setView(view).create()
        dialog.show()
        val allTab = view.requireViewById<LinearLayout>(R.id.saleFilterAll)
        val cashTab = view.requireViewById<LinearLayout>(R.id.saleFilterCash)
        val creditTab = view.requireViewById<LinearLayout>(R.id.saleFilterCredit)
        val allCheck = view.requireViewById<ImageView>(R.id.saleFilterAllCheck)
        val cashCheck = view.requireViewById<ImageView>(R.id.saleFilterCashCheck)
        val creditCheck = view.requireViewById<ImageView>(R.id.saleFilterCreditCheck)
        // The sheet's pick is held in this box, apart from paymentFilter, so tapping tabs changes
        // nothing until apply; cancelling the dialog discards it.
        val selected = Ref.ObjectRef<String?>()
        selected.element = paymentFilter
        // The sheet opens with the current filter's tab marked.
        markFilterTabs(selected.element, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck)
        allTab.setOnClickListener(ExpenseTabClickListener(selected, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck, 3))
        cashTab.setOnClickListener(ExpenseTabClickListener(selected, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck, 4))
        creditTab.setOnClickListener(ExpenseTabClickListener(selected, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck, 5))
        view.requireViewById<View>(R.id.saleFilterClearBtn).setOnClickListener { onClearFilterClicked(dialog, this, it) }
        view.requireViewById<View>(R.id.saleFilterApplyBtn).setOnClickListener { onApplyFilterClicked(dialog, this, selected, it) }
    }

    /**
     * Any value other than "cash" or "credit", null included, gets the All label.
     */
    private fun filterLabel(filter: String?) = when (filter) {
        "cash" -> R.string.sale_filter_cash
        "credit" -> R.string.sale_filter_credit
        else -> R.string.sale_filter_all
    }

    private fun showSkeletons(show: Boolean) {
        summarySkeletonAdapter.showSkeleton = show
        skeletonAdapter.loading = show
        // Both skeleton adapters are refreshed in full because their item counts change with the
        // flag.
        summarySkeletonAdapter.notifyDataSetChanged()
        skeletonAdapter.notifyDataSetChanged()
    }

    /** The sort popup under the header's sort button; a pick goes to [onSortOrderSelected]. */
    private fun showSortMenu(anchor: View) {
        val menuView = LayoutInflater.from(this).inflate(R.layout.sale_sort_menu_popup, null)
        // Sized to its content and created focusable.
        val popup = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val onPicked = SaleActionHandler(this, 1)
        SaleSortOrder.entries.forEach { order ->
            val viewId = when (order) {
                // The when is exhaustive over SaleSortOrder, so adding an order will not compile
                // until it is given a menu view here.
                SaleSortOrder.LATEST_FIRST -> R.id.saleSortLatest
                SaleSortOrder.OLDEST_FIRST -> R.id.saleSortOldest
                SaleSortOrder.AMOUNT_HIGH -> R.id.saleSortAmountHigh
                SaleSortOrder.AMOUNT_LOW -> R.id.saleSortAmountLow
            }
            menuView.requireViewById<View>(viewId).setOnClickListener {
                // The popup closes before the pick is handled, so the reload does not run with the
                // menu still shown.
                popup.dismiss()
                onPicked.invoke(order)
            }
        }
        popup.showAsDropDown(anchor)
    }

    fun onSortOrderSelected(order: SaleSortOrder) {
        sortOrder = order
        // The header is rebound first so that the sort label changes at once, before the reload
        // returns.
        bindSummary()
        loadList(1, false)
    }

    fun handleSalesState(state: DataState<SalesListData>) {
        // The refresh spinner is stopped on every state, whether loading, error or data.
        binding.saleSwipeRefresh.isRefreshing = false
        val data = state.valueOrNull
        if (data != null) {
            hasLoaded = true
            // allItems is replaced by this response's sales and not added to, so whatever
            // data.sales holds becomes the whole loaded list.
            allItems.clear()
            allItems.addAll(data.sales)
            currentPage = data.currentPage
            lastPage = data.lastPage
            // Clearing this flag lets the scroll listener ask for more pages again, once
            // SaleListRunnable has re-armed loadMoreEnabled.
            isLoadingMore = false
            data.summary?.let { summary = it }
            // The summary's count wins; without a summary the response's total is used, e.g. 57.
            totalInvoices = data.summary?.totalSalesCount ?: data.total
            // Without a summary the rows are summed only when they are the whole list; a part
            // of it leaves the figure as it was until the server's summary comes.
            val summed = if (data.sales.size >= data.total) data.sales.sumOf { it.totalAmount ?: 0.0 } else null
            // Example: with no summary, 20 sales out of a total of 20 are summed; 20 out of 57
            // give null, so the old totalAmount stays.
            totalAmount = data.summary?.totalAmount ?: summed ?: totalAmount
            // Posted so that it runs after the RecyclerView has handled the new rows.
            binding.saleRecyclerView.post(SaleListRunnable(this, 1))
        }
        // While the first load is still pending, a non-error state keeps the skeletons up.
        if (hasLoaded || state is DataState.Error) showSkeletons(false)
        binding.saleListStatus.text = (state as? DataState.Error)?.message.orEmpty()
        binding.saleListStatus.visibility = if (state is DataState.Error) View.VISIBLE else View.GONE
        // Runs on every state, including errors, so the rows and header always match allItems.
        applyLocalFilters()
    }

    /** Shows the loaded sales that match the payment filter and (when no server search runs) the query. */
    fun applyLocalFilters() {
        // The text filter applies whenever the trimmed query is non-empty, including while a
        // server search is active, so server results are also narrowed by the same text.
        val q = searchQuery.trim().lowercase(Locale.getDefault())
        // A sale passes when its payment mode equals the filter (ignoring case) and some non-null
        // field among invoice number, customer name and product summary contains the query;
        // missing fields cannot match.
        val shown = allItems.filter { sale ->
            (paymentFilter == null || sale.paymentMode.equals(paymentFilter, ignoreCase = true)) &&
                (q.isEmpty() || listOfNotNull(sale.invoiceNumber, sale.customerName, sale.productSummary).any { it.lowercase(Locale.getDefault()).contains(q) })
        }
        saleAdapter.submitList(shown)
        bindSummary()
        // The empty message shows only after a first load, so an empty list during the skeleton
        // phase does not show it.
        binding.saleListEmpty.visibility = if (hasLoaded && shown.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Puts the figures into the summary header (its fields are named apart from the views they fill). */
    private fun bindSummary() {
        // The header stays hidden until the first data arrives.
        summaryAdapter.visible = hasLoaded
        summaryAdapter.salesValue = totalInvoices.toString()
        summaryAdapter.totalValue = money(totalAmount)
        summaryAdapter.paidValue = summary?.totalDiscountAmount?.let { currency.format(it) } ?: "—"
        summaryAdapter.discountValue = summary?.totalPaidAmount?.let { currency.format(it) } ?: "—"
        summaryAdapter.countText = getString(R.string.sale_sort_by, getString(sortOrder.labelRes))
        summaryAdapter.sortLabel = getString(R.string.sale_list_count_format, totalInvoices)
        // Redrawn in full because the header is a single item whose fields were all changed.
        summaryAdapter.notifyDataSetChanged()
    }

    fun adjustSummaryAfterDelete(removed: SaleItem) {
        // The result never drops below zero: 500 minus a 120 sale gives 380, a sale with no amount
        // leaves 500, and 100 minus 150 gives 0. The header is not rebound here; that happens on
        // the next bindSummary.
        totalAmount = (totalAmount - (removed.totalAmount ?: 0.0)).coerceAtLeast(0.0)
    }

    /** The order of the date sorts: sale date, then id, a sale still waiting (negative id) last made. */
    fun saleRecencyKey(sale: SaleItem): String {
        val id = sale.id ?: 0
        // The prefix "0" puts server ids before waiting sales marked "1", and the ten-digit
        // padding makes string order match numeric order. For example, id 42 gives "0000000000042"
        // and id -7 gives "10000000007"; an id of null counts as 0.
        val order = if (id < 0) "1" + String.format(Locale.US, "%010d", -id.toLong()) else "0" + String.format(Locale.US, "%010d", id.toLong())
        // Only the first ten characters of saleDate are used, so sales from the same day are
        // ordered by the id part.
        return sale.saleDate.orEmpty().take(10) + "#" + order
    }

    fun upsertSaleLocally(sale: SaleItem) {
        // Matches by id, so a sale with a null id matches the first row that also has a null id.
        val index = allItems.indexOfFirst { it.id == sale.id }
        // An existing row is replaced where it stands; a new sale is put first.
        if (index >= 0) allItems[index] = sale else allItems.add(0, sale)
        when (sortOrder) {
            SaleSortOrder.LATEST_FIRST -> allItems.sortWith(SaleRecencyComparator(this, 1))
            // The amount orders are not re-sorted, so a new sale stays at the top and an edited
            // one keeps its position.
            SaleSortOrder.OLDEST_FIRST -> allItems.sortWith(SaleRecencyComparator(this, 0))
            else -> Unit
        }
        applyLocalFilters()
    }

    /** A sale saved offline is on the server now: its waiting row gives way to the server's. */
    fun onPendingSaleSynced(tempId: Int, sale: SaleItem) {
        // The waiting row is dropped first so that the upsert cannot match it; the server's sale
        // then replaces its own row if one is loaded, or is inserted.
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
        // Setting the text fires the text watcher, so a debounce run starts for the empty query as
        // well.
        binding.searchInput.setText("")
        loadList(1, false)
    }

    fun onSaleClick(sale: SaleItem) {
        // A sale with no id is ignored without any message.
        val id = sale.id ?: return
        // A sale still waiting to be sent has no invoice yet (its id is the negative local one).
        if (id <= 0) {
            Toast.makeText(this, getString(R.string.sale_invoice_after_sync), Toast.LENGTH_SHORT).show()
            return
        }
        SaleInvoiceNavigator.openSaleInvoice(this, id, sale)
    }

    fun onSaleEditClick(sale: SaleItem) = saleFormController.showForm(sale.id, sale)

    /** The delete asked first: its button is ActionClickListener 3 (onSaleActionClick), its cancel Utils.ActionClickListener 14. */
    fun onSaleDeleteClick(sale: SaleItem) {
        // Without an id no confirmation is shown.
        sale.id ?: return
        val view = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
        view.requireViewById<TextView>(R.id.alert_title).setText(R.string.delete_confirm_title)
        view.requireViewById<TextView>(R.id.alert_msg).text = getString(R.string.sale_delete_confirm, sale.invoiceNumber.orEmpty())
        val done = view.requireViewById<MaterialButton>(R.id.operation_done_btn)
        val cancel = view.requireViewById<MaterialButton>(R.id.operation_cancel_btn)
        done.setText(R.string.delete)
        cancel.setText(R.string.cancel)
        // The dialog is created before the listeners because both of them need it in order to
        // close it.
        val dialog = AlertDialog.Builder(this).setView(view).create()
        done.setOnClickListener(ActionClickListener(sale, this, done, dialog, 3))
        cancel.setOnClickListener(com.my.carocushion.Utils.ActionClickListener(dialog, 14))
        dialog.show()
    }

    fun deleteSaleAsync(sale: SaleItem, id: Int) {
        pendingDeleteId = id
        // The delete runs in lifecycleScope, so it is cancelled if the activity is destroyed while
        // it is in flight.
        lifecycleScope.launch { SaleDeleteCoroutine(this@SaleListActivity, sale, id).run() }
    }

    /** A row's tap: the bill's detail (lines, totals, status) with edit and invoice. */
    fun showBillDetail(sale: SaleItem) {
        // A second tap while the sheet is open does nothing; the field is cleared on dismiss and
        // in dismissBillDetailThen.
        if (billDetailDialog?.isShowing == true) return
        val sheetBinding = LedgerBillDetailBinding.inflate(LayoutInflater.from(this))
        // An overpaid sale (negative remaining) shows zero due, and a missing value also counts as
        // zero.
        val due = (sale.remainingAmount ?: 0.0).coerceAtLeast(0.0)
        (sheetBinding.titleView as TextView).text = sale.invoiceNumber?.takeIf { it.isNotBlank() }
            ?: if ((sale.id ?: 0) < 0) "INV-PENDING" else "—"
        sheetBinding.dateText.text = DateUtils2.formatDate(sale.saleDate)
        (sheetBinding.totalView as TextView).text = currency.format(sale.totalAmount ?: 0.0)
        val discount = (sale.discount ?: 0.0).coerceAtLeast(0.0)
        // The 0.009 threshold hides the discount row for zero and for sub-paisa remainders such as
        // 0.004.
        sheetBinding.discountDivider.visibility = if (discount > 0.009) View.VISIBLE else View.GONE
        sheetBinding.discountRow.visibility = if (discount > 0.009) View.VISIBLE else View.GONE
        sheetBinding.discountText.text = currency.format(discount)
        sheetBinding.paidText.text = currency.format(sale.paidAmount ?: 0.0)
        sheetBinding.dueText.text = currency.format(due)
        (sheetBinding.statusView as TextView).text = getString(
            when {
                sale.isPendingSync -> R.string.sale_badge_pending_sync
                // Precedence runs as follows: pending sync first, then credit whenever anything is
                // due or the mode is credit (even with zero due), and paid in full otherwise.
                due > 0.0 || sale.paymentMode.equals("credit", ignoreCase = true) -> R.string.ledger_badge_on_credit
                else -> R.string.ledger_badge_paid_full
            }
        )
        // The product rows are cleared before being added, so a binding is never filled twice.
        sheetBinding.productsRow.removeAllViews()
        sale.items.orEmpty().forEach { line ->
            val row = BillDetailProductBinding.inflate(LayoutInflater.from(this), sheetBinding.productsRow, false)
            val qty = line.quantity ?: 0
            val rate = line.sellingPrice ?: 0.0
            row.primaryText.text = line.productName.orEmpty().ifBlank { "—" }
            row.secondaryText.text = getString(R.string.ledger_product_qty_rate, qty, currency.format(rate))
            // Without a line total, quantity times rate is shown; e.g. 3 at 250.0 gives 750.0, and
            // missing values count as 0.
            row.amountText.text = currency.format(line.lineTotal ?: (qty * rate))
            sheetBinding.productsRow.addView(row.root)
        }
        sheetBinding.recordPaymentRow.visibility = View.GONE
        sheetBinding.editBillRow.visibility = if (mobilePermissionManager.hasPermission("sale.edit")) View.VISIBLE else View.GONE
        sheetBinding.closeButton.setOnClickListener(SaleListClickListener(this, 2))
        sheetBinding.editBillRow.setOnClickListener(SaleItemClickListener(this, 1, sale))
        sheetBinding.viewInvoiceRow.setOnClickListener(SaleItemClickListener(this, 0, sale))
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(sheetBinding.root)
        // The field is cleared on any dismiss, so the guard at the top allows the next sheet.
        sheet.setOnDismissListener { billDetailDialog = null }
        // Stored before show so that the close, edit and invoice handlers can reach the open
        // sheet.
        billDetailDialog = sheet
        sheet.show()
    }

    /** Closes the bill sheet, then runs the detail's action. */
    private fun dismissBillDetailThen(action: () -> Any?) {
        billDetailDialog?.let { sheet ->
            billDetailDialog = null
            sheet.setOnDismissListener(null)
            sheet.dismiss()
        }
        // Runs even when no sheet is open.
        action()
    }

    /**
     * Locale.US fixes a dot as the decimal separator and applies no grouping: 1234.5 gives
     * "₹1234.50", unlike the currency formatter used elsewhere.
     */
    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    companion object {
        // ── Entries named by the first commit's listeners (SaleActionHandler, SaleListClickListener,
        // SaleItemClickListener, SaleListSupplier, SaleListRunnable) ──

        @JvmStatic fun onSaleClick(activity: SaleListActivity, sale: SaleItem): Any { activity.onSaleClick(sale); return Unit }

        // The listener-facing entries return Unit as Any so that they can serve as value-returning
        // callbacks.
        @JvmStatic fun onSortOrderSelected(activity: SaleListActivity, order: SaleSortOrder): Any { activity.onSortOrderSelected(order); return Unit }

        /** Marks the filter sheet's picked tab and shows its check. */
        @JvmStatic fun markFilterTabs(
            filter: String?, allTab: LinearLayout, cashTab: LinearLayout, creditTab: LinearLayout,
            allCheck: ImageView, cashCheck: ImageView, creditCheck: ImageView,
        ) {
            // Exactly one tab is selected for null, "cash" or "credit"; any other value leaves all
            // three unselected and all checks hidden.
            allTab.isSelected = filter == null
            cashTab.isSelected = filter == "cash"
            creditTab.isSelected = filter == "credit"
            allCheck.visibility = if (allTab.isSelected) View.VISIBLE else View.GONE
            cashCheck.visibility = if (cashTab.isSelected) View.VISIBLE else View.GONE
            creditCheck.visibility = if (creditTab.isSelected) View.VISIBLE else View.GONE
        }

        /** The filter sheet's All tab (ExpenseTabClickListener kind 3). */
        @JvmStatic fun updateFilterSelectionAll(
            selected: Ref.ObjectRef<String?>, allTab: LinearLayout, cashTab: LinearLayout, creditTab: LinearLayout,
            allCheck: ImageView, cashCheck: ImageView, creditCheck: ImageView, view: View?,
        ) {
            // Only the sheet's pick changes; the list filter waits for apply.
            selected.element = null
            markFilterTabs(selected.element, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck)
        }

        /** The Cash tab (kind 4). */
        @JvmStatic fun updateFilterSelectionCash(
            selected: Ref.ObjectRef<String?>, allTab: LinearLayout, cashTab: LinearLayout, creditTab: LinearLayout,
            allCheck: ImageView, cashCheck: ImageView, creditCheck: ImageView, view: View?,
        ) {
            selected.element = "cash"
            markFilterTabs(selected.element, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck)
        }

        /** The Credit tab (kind 5). */
        @JvmStatic fun updateFilterSelectionCredit(
            selected: Ref.ObjectRef<String?>, allTab: LinearLayout, cashTab: LinearLayout, creditTab: LinearLayout,
            allCheck: ImageView, cashCheck: ImageView, creditCheck: ImageView, view: View?,
        ) {
            selected.element = "credit"
            markFilterTabs(selected.element, allTab, cashTab, creditTab, allCheck, cashCheck, creditCheck)
        }

        /** The filter sheet's apply: the picked tab becomes the list's filter. */
        @JvmStatic fun onApplyFilterClicked(dialog: AlertDialog, activity: SaleListActivity, selected: Ref.ObjectRef<String?>, view: View?) {
            dialog.dismiss()
            // Choosing the same filter again just closes the sheet without reloading.
            if (activity.paymentFilter != selected.element) activity.updateFilter(selected.element)
        }

        /** The filter sheet's clear: the list shows every sale again. */
        @JvmStatic fun onClearFilterClicked(dialog: AlertDialog, activity: SaleListActivity, view: View?) {
            dialog.dismiss()
            // Reloads only when a filter was set; clearing an unfiltered list just closes the
            // sheet.
            if (activity.paymentFilter != null) activity.updateFilter(null)
        }

        /** The header's sort button. */
        @JvmStatic fun onFilterButtonClick(activity: SaleListActivity, view: View): Any { activity.showSortMenu(view); return Unit }

        @JvmStatic fun onSaleEditClick(activity: SaleListActivity, sale: SaleItem): Any { activity.onSaleEditClick(sale); return Unit }

        @JvmStatic fun onSaleDeleteClick(activity: SaleListActivity, sale: SaleItem): Any { activity.onSaleDeleteClick(sale); return Unit }

        /** The delete dialog's button: it is disabled against a second tap, the dialog closes and the sale is deleted. */
        @JvmStatic fun onSaleActionClick(sale: SaleItem, activity: SaleListActivity, button: MaterialButton, dialog: AlertDialog, view: View?) {
            val id = sale.id ?: return
            // Disabled before the dialog closes, so a quick second tap cannot start a second
            // delete.
            button.isEnabled = false
            dialog.dismiss()
            activity.deleteSaleAsync(sale, id)
        }

        @JvmStatic fun onSaleReportsClick(activity: SaleListActivity, view: View) =
            activity.startActivity(Intent(activity, SaleReportsActivity::class.java))

        @JvmStatic fun onClearSearchClick(activity: SaleListActivity, view: View) = activity.clearSearchAndReloadFullList()

        @JvmStatic fun onBillDetailCloseClick(activity: SaleListActivity, view: View) {
            // The sheet's dismiss listener then clears billDetailDialog.
            activity.billDetailDialog?.dismiss()
        }

        @JvmStatic fun onBackClick(activity: SaleListActivity, view: View) = activity.finish()

        // Passing null for both the id and the sale opens the form for a new sale.
        @JvmStatic fun onCreateSaleClick(activity: SaleListActivity, view: View) = activity.saleFormController.showForm(null, null)

        /** The bill sheet's edit: the sheet closes and the sale form opens on the sale. */
        @JvmStatic fun onBillDetailEditClick(sale: SaleItem, activity: SaleListActivity, view: View) {
            // The position is -1 when the sale is no longer among the loaded items.
            val position = activity.allItems.indexOfFirst { it.id == sale.id }
            // The sheet closes before the form opens, so the two are never shown together.
            activity.dismissBillDetailThen { SaleListSupplier(activity, position, sale, 0).invoke() }
        }

        /** The bill sheet's invoice: the sheet closes and the invoice opens. */
        @JvmStatic fun viewSaleFromDetail(sale: SaleItem, activity: SaleListActivity, view: View) {
            val position = activity.allItems.indexOfFirst { it.id == sale.id }
            activity.dismissBillDetailThen { SaleListSupplier(activity, position, sale, 1).invoke() }
        }

        @JvmStatic fun editSaleFromDetail(activity: SaleListActivity, position: Int, sale: SaleItem): Any {
            activity.onSaleEditClick(sale)
            return Unit
        }

        @JvmStatic fun onSaleItemAction(activity: SaleListActivity, position: Int, sale: SaleItem): Any {
            activity.onSaleClick(sale)
            return Unit
        }

        /** After a page lands: paging is armed again while pages are left. */
        @JvmStatic fun updateLoadMoreFlag(activity: SaleListActivity) {
            // Armed only while pages remain, so the scroll listener stays idle on the last page.
            activity.loadMoreEnabled = activity.currentPage < activity.lastPage
        }

        /** Arms paging once the new rows are laid out. */
        @JvmStatic fun scheduleLoadMoreEnable(activity: SaleListActivity) {
            // The post defers the flag until after the new rows are laid out, which keeps the end
            // of the list from being read from the old layout.
            activity.binding.saleRecyclerView.post(SaleListRunnable(activity, 0))
        }
    }
}
