/*
 * Shows one retailer's payments, keyed by the retailer id and name extras that
 * openRetailerPayments puts on the intent. onCreate stacks the summary skeleton, summary, row
 * skeletons and rows in a ConcatAdapter, observes LedgerViewModel's states, starts the sync
 * collector and posts its start-up runnables to the RecyclerView. All payments loaded for the
 * retailer stay in payments; modeFilter only narrows what showPayments copies into the adapter, so
 * changing the filter never reloads. The payment form keeps its own state (formBinding,
 * editingPayment, selectedOption, selectedReceivedByUserId) from showAddPaymentDialog until it
 * closes. A save that succeeds, and every delete result, reload the first page of payments and the
 * bills, so the amounts due stay current.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentFormBinding2
import app.language.PreferenceStore
import app.ledger.ui.PaymentSkeletonAdapter
import app.ledger.ui.PaymentsSkeletonAdapter
import app.ledger.ui.PaymentsSummaryAdapter
import app.ledger.ui.RetailerPaymentAdapter
import app.listeners.ActivityClickListener
import app.listeners.AutoCompleteClickListener
import app.listeners.MenuItemClickListener
import app.listeners.RetailerClickListener2
import app.listeners.RetailerDateSetListener2
import app.listeners.RetailerPaymentsClickListener
import app.listeners.RetailerPaymentsCollector
import app.listeners.RetailerPaymentsObserver
import app.listeners.RetailerPaymentsRunnable
import app.listeners.RetailerPaymentsSupplier
import app.viewmodel.LedgerViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AllocationOption
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.PaymentAllocationRequest
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.ExpenseUserItem
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.LedgerBill
import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.RetailerPaymentItem
import com.my.carocushion.data.response.RetailerPaymentPayload
import com.my.carocushion.data.retailers.RetailerLedgerListData
import com.my.carocushion.data.retailers.RetailerPaymentsListData
import com.my.carocushion.databinding.ActivityRetailerPaymentsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * A retailer's payments: the summary header (received, due, count), skeletons while the first
 * page loads, the list (filtered by payment mode from the toolbar) with each row's menu (edit,
 * delete), paging, and recording a payment (amount, date, mode, received by, notes) allocated to
 * one bill, with an optional settlement discount on it. Offline, the repository queues the payment
 * and the list shows it as pending; when the queue is sent the row gives way to the server's
 * (PaymentSyncCollector). Rows, header, skeletons, observers and clicks are the first commit's.
 */
@AndroidEntryPoint
class RetailerPaymentsActivity : Hilt_RetailerPaymentsActivity() {

    @Inject
    lateinit var mobilePermissionManager: PermissionCache

    @Inject
    lateinit var sharedPrefManager: PreferenceStore

    lateinit var binding: ActivityRetailerPaymentsBinding
    val viewModel: LedgerViewModel by viewModels()

    /**
     * Read from the intent in onCreate and 0 when the extra is absent; the companion loaders pass
     * it to the view model.
     */
    @JvmField var retailerId = 0
    private var retailerName = ""
    /**
     * Every payment held for the retailer before the mode filter; showPayments copies the matching
     * rows into the adapter's own list.
     */
    private val payments = mutableListOf<RetailerPaymentItem>()
    /**
     * The last server summary; while it is null the header shows a due of 0 and falls back to the
     * local sum for the amount paid.
     */
    private var summary: LedgerSummary? = null
    /**
     * The server's count, adjusted locally when rows are added or removed between loads.
     */
    private var totalPayments = 0
    private lateinit var adapter: RetailerPaymentAdapter
    private val summaryAdapter = PaymentsSummaryAdapter()
    private val summarySkeletonAdapter = PaymentsSkeletonAdapter()
    private val rowSkeletonAdapter = PaymentSkeletonAdapter()
    /**
     * null means all modes; otherwise a stored mode value such as "upi".
     */
    private var modeFilter: String? = null
    private var ledgerBills: List<LedgerBill> = emptyList()
    /**
     * Rebuilt every time the form opens; position 0 is the no-bill choice.
     */
    private var allocationOptions: List<AllocationOption> = emptyList()
    private var receivers: List<ExpenseUserItem> = emptyList()
    private var paymentDialog: BottomSheetDialog? = null
    private var formBinding: PaymentFormBinding2? = null
    /**
     * null when no bill is linked, which includes picking option 0.
     */
    private var selectedOption: AllocationOption? = null
    private var selectedReceivedByUserId: Int? = null
    private var editingPayment: RetailerPaymentItem? = null
    /**
     * currentPage and lastPage come from the last list with data; loadingMore blocks a second
     * next-page request until any list result arrives.
     */
    private var currentPage = 1
    private var lastPage = 1
    private var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetailerPaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        retailerId = intent.getIntExtra(EXTRA_RETAILER_ID, 0)
        retailerName = intent.getStringExtra(EXTRA_RETAILER_NAME).orEmpty()
        binding.paymentsToolbarTitle.text = retailerName
        adapter = RetailerPaymentAdapter(true) { item: RetailerPaymentItem, view: View -> showPaymentMenu(item, view) }
        summarySkeletonAdapter.showSkeleton = true
        rowSkeletonAdapter.loading = true
        binding.paymentsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.paymentsRecyclerView.adapter = ConcatAdapter(summarySkeletonAdapter, summaryAdapter, rowSkeletonAdapter, adapter)
        binding.paymentsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on a downward scroll that has reached the bottom
                // (canScrollVertically(1) is false), with pages left and no page request pending.
                // Example: on page 2 of 5, reaching the end asks once for page 3.
                if (dy > 0 && !loadingMore && currentPage < lastPage && !recyclerView.canScrollVertically(1)) {
                    loadingMore = true
                    // Posted instead of run inside onScrolled, so the load starts after the
                    // current scroll pass.
                    recyclerView.post(RetailerPaymentsRunnable(this@RetailerPaymentsActivity, 1))
                }
            }
        })
        binding.paymentsModeFilterBtn.setOnClickListener(RetailerPaymentsClickListener(this, 0))
        binding.btnAddPayment.setOnClickListener(RetailerPaymentsClickListener(this, 1))
        binding.paymentsBackBtn.setOnClickListener(RetailerPaymentsClickListener(this, 3))
        // A refresh always starts again at page 1.
        binding.paymentsSwipeRefresh.setOnRefreshListener { viewModel.loadPayments(retailerId, 1, PAGE_SIZE, true) }
        // Null values are skipped before they reach the observers.
        viewModel.listState.observe(this) { it?.let { state -> RetailerPaymentsObserver(this, 0).onChanged(state) } }
        viewModel.balanceState.observe(this) { it?.let { state -> RetailerPaymentsObserver(this, 1).onChanged(state) } }
        viewModel.deleteState.observe(this) { it?.let { state -> RetailerPaymentsObserver(this, 2).onChanged(state) } }
        viewModel.receiversState.observe(this) { it?.let { state -> RetailerPaymentsObserver(this, 3).onChanged(state) } }
        // Anything other than an Error reaches the observer as an empty string.
        viewModel.errorState.observe(this) { state -> RetailerPaymentsObserver(this, 4).onChanged((state as? DataState.Error)?.message.orEmpty()) }
        viewModel.ledgerState.observe(this) { state -> onLedgerState(state) }
        // Payments sent from the offline queue replace, update or drop their rows.
        lifecycleScope.launch { RetailerPaymentsCollector(this@RetailerPaymentsActivity).collectWhenStarted() }
        binding.paymentsRecyclerView.post(RetailerPaymentsRunnable(this, 0))
        binding.paymentsRecyclerView.post(RetailerPaymentsRunnable(this, 2))
        // Receivers are fetched once here, so a form opened before they arrive has an empty
        // received-by list.
        viewModel.loadReceivers()
    }

    fun onPaymentsState(state: DataState<RetailerPaymentsListData>) {
        binding.paymentsSwipeRefresh.isRefreshing = false
        // Any result, errors included, ends the pending next-page load, so scrolling can ask
        // again.
        loadingMore = false
        val data = state.valueOrNull
        // Only a state with data replaces the rows and the paging numbers; an error keeps the
        // previous list on screen.
        if (data != null) {
            payments.clear()
            payments.addAll(data.payments)
            currentPage = data.currentPage
            lastPage = data.lastPage
            totalPayments = data.total
            summary = data.summary
        }
        if (data != null || state is DataState.Error) {
            summarySkeletonAdapter.showSkeleton = false
            rowSkeletonAdapter.loading = false
            summarySkeletonAdapter.notifyDataSetChanged()
            rowSkeletonAdapter.notifyDataSetChanged()
        }
        showPayments()
        // A result that is not an error clears the status line.
        if (state is DataState.Error) onErrorMessage(state.message) else onErrorMessage(null)
    }

    /** The rows the mode filter leaves, and the header's figures. */
    private fun showPayments() {
        adapter.items.clear()
        // The mode compare ignores case, so filter "upi" keeps rows stored as "UPI" or "upi"; a
        // row with a null mode shows only when there is no filter.
        adapter.items.addAll(payments.filter { modeFilter == null || it.paymentMode.equals(modeFilter, ignoreCase = true) })
        adapter.notifyDataSetChanged()
        // received sums every payment held, not just the filtered ones, and a null amount counts
        // as 0.
        val received = payments.sumOf { it.amount ?: 0.0 }
        // A due above 0.005 turns the amount orange, so a due of 0.004 counts as settled and stays
        // black. The main amount prefers the server's totalPaidAmount and falls back to received.
        val due = summary?.totalOutstandingUdhaar ?: 0.0
        summaryAdapter.hasSummary = true
        // Its arguments fill, in order: the label, the amount (in the colour), the hint, the received and the count views.
        summaryAdapter.setSummary(
            if (due > 0.005) getColor(R.color.brand_orange) else Color.BLACK,
            getString(R.string.payments_total_received),
            money(summary?.totalPaidAmount ?: received),
            getString(R.string.payment_bill_due, money(due)),
            money(received),
            getString(R.string.payments_count_format, totalPayments)
        )
        summaryAdapter.notifyDataSetChanged()
        // The empty view follows the filtered rows, so a filter with no matches shows it even when
        // payments exist.
        binding.paymentsEmpty.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun onErrorMessage(message: String?) {
        binding.paymentsStatus.text = message.orEmpty()
        binding.paymentsStatus.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun onLedgerState(state: DataState<RetailerLedgerListData>?) {
        // The form offers the bills with something due (and, on an edit, the payment's own bill).
        ledgerBills = state?.valueOrNull?.bills.orEmpty()
    }

    fun onReceiversState(state: DataState<ExpenseUsersResModel>) {
        // A state that carries users replaces the list; any other state keeps the earlier
        // receivers.
        state.valueOrNull?.data?.users?.let { receivers = it }
    }

    fun onPaymentMutationState(state: DataState<RetailerPaymentPayload>) {
        // An error only shows a toast and returns, leaving the form open and reloading nothing.
        when (state) {
            is DataState.Error -> { toast(state.message); return }
            is DataState.Cached -> toast(getString(R.string.payment_saved_offline_format, state.data.payment?.amount ?: 0.0))
            is DataState.Fresh -> toast(getString(if (editingPayment == null) R.string.payment_recorded else R.string.payment_updated))
        }
        paymentDialog?.dismiss()
        // Reloads the first page and the bills, because a payment changes what each bill still
        // owes.
        viewModel.loadPayments(retailerId, 1, PAGE_SIZE, true)
        viewModel.loadLedger(retailerId, 1, BILLS_PAGE_SIZE, true)
    }

    fun onPaymentDeleteState(state: DataState<Unit>) {
        // A delete reloads on an error as well as on success.
        if (state is DataState.Error) toast(state.message) else toast(getString(R.string.payment_deleted))
        viewModel.loadPayments(retailerId, 1, PAGE_SIZE, true)
        viewModel.loadLedger(retailerId, 1, BILLS_PAGE_SIZE, true)
    }

    /** A payment queued offline was sent: its waiting row gives way to the server's. */
    fun onPendingPaymentSynced(tempId: Int, payment: RetailerPaymentItem, updated: LedgerSummary?) {
        // The waiting row is found by its temporary id; the server's row then goes through the
        // normal upsert.
        payments.removeAll { it.id == tempId }
        upsertPaymentInList(payment, updated)
    }

    fun upsertPaymentInList(payment: RetailerPaymentItem, updated: LedgerSummary?) {
        // A row with the same id is replaced in place; an unknown id goes to the top and adds 1 to
        // totalPayments. A summary passed in replaces the header's figures.
        val index = payments.indexOfFirst { it.id == payment.id }
        if (index >= 0) payments[index] = payment else payments.add(0, payment)
        if (index < 0) totalPayments++
        updated?.let { summary = it }
        showPayments()
    }

    fun removePaymentFromList(paymentId: Int) {
        // The count drops only when a row was actually removed, and never below 0.
        if (payments.removeAll { it.id == paymentId }) totalPayments = (totalPayments - 1).coerceAtLeast(0)
        showPayments()
    }

    /** A row's menu: edit or delete that payment. */
    private fun showPaymentMenu(item: RetailerPaymentItem, anchor: View) {
        val menu = PopupMenu(this, anchor)
        // The ids 0 and 1 are also the positions in the action list, which onMenuItemSelected
        // looks up by itemId: 0 edits and 1 deletes.
        menu.menu.add(0, 0, 0, R.string.retailer_menu_edit)
        menu.menu.add(0, 1, 1, R.string.delete)
        menu.setOnMenuItemClickListener(MenuItemClickListener(this, listOf(RetailerPaymentsSupplier(this, item, 0), RetailerPaymentsSupplier(this, item, 1))))
        menu.show()
    }

    /** The toolbar's mode filter: all modes or one. */
    private fun showModeFilter(anchor: View) {
        val menu = PopupMenu(this, anchor)
        // Position 0 is null for all modes; the rest are the stored values of MODE_LABELS, so menu
        // ids and actions line up by index.
        val modes = listOf<String?>(null) + MODE_LABELS.map { modeValue(it) }
        modes.forEachIndexed { index, mode -> menu.menu.add(0, index, index, mode?.let { modeLabel(it) } ?: getString(R.string.payments_mode_all)) }
        // One closure per position, each applying its own mode.
        menu.setOnMenuItemClickListener(MenuItemClickListener(this, modes.map { mode -> { applyModeFilter(mode) } }))
        menu.show()
    }

    private fun applyModeFilter(mode: String?) {
        modeFilter = mode
        binding.paymentsModeFilterBtn.text = mode?.let { modeLabel(it) } ?: getString(R.string.payments_mode_all)
        // Only redraws from the rows held; nothing is reloaded.
        showPayments()
    }

    fun onEditAction(payment: RetailerPaymentItem) = showAddPaymentDialog(payment)

    /** The confirm's Delete goes through ActivityClickListener's default kind (onDeleteConfirmed). */
    fun onDeleteAction(payment: RetailerPaymentItem) {
        // A payment without an id opens no dialog.
        val id = payment.id ?: return
        val dialog = AlertDialog.Builder(this)
            .setMessage(R.string.payment_delete_confirm)
            .setPositiveButton(R.string.delete, null)
            .setNegativeButton(R.string.cancel) { dialog, _ -> onCancelDelete(dialog) }
            .show()
        // The positive listener is replaced only after show(), because getButton returns the
        // button only once the dialog exists.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ActivityClickListener(dialog, this, id, 7))
    }

    fun onCancelDelete(dialog: DialogInterface) = dialog.dismiss()

    /** The payment form; [payment] fills it for an edit. */
    fun showAddPaymentDialog(payment: RetailerPaymentItem?) {
        // The form's selections are reset on every open; the receiver starts from the edited
        // payment's, or null for a new one.
        editingPayment = payment
        selectedOption = null
        selectedReceivedByUserId = payment?.receivedByUserId
        val form = PaymentFormBinding2.inflate(layoutInflater)
        formBinding = form
        form.formTitle.setText(if (payment == null) R.string.payment_add_title else R.string.payment_edit_title)
        form.saveButton.setText(if (payment == null) R.string.payment_save else R.string.payment_update)
        // Option 0 is "don't link to a bill"; an edited payment's bill is offered with what the
        // payment put on it counted as still due, and is chosen.
        @Suppress("UNCHECKED_CAST")
        allocationOptions = AppUtils.buildAllocationOptions(this, ledgerBills, payment, null) as List<AllocationOption>
        val billLabels = allocationOptions.map { it.label }
        form.allocateBillInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, billLabels))
        form.allocateBillInput.setOnItemClickListener { _, _, position, _ -> onBillSelected(position) }
        // The linked bill is the first allocation's sale, otherwise the payment's saleId when it
        // is above 0; it is null for a new payment.
        val linkedSaleId = payment?.allocations?.firstOrNull()?.saleId ?: payment?.saleId?.takeIf { it > 0 }
        form.modeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, MODE_LABELS))
        // modeLabel turns null or an unknown value into Cash, so a new payment starts on Cash.
        form.modeInput.setText(modeLabel(payment?.paymentMode), false)
        form.modeInput.setOnClickListener(AutoCompleteClickListener(form.modeInput, 3))
        // Positions in names match receivers, which onReceivedBySelected relies on to turn a
        // position back into an id.
        val names = ArrayList(receivers.map { it.name.orEmpty() })
        form.receivedByInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, names))
        form.receivedByInput.setOnClickListener(RetailerClickListener2(names, form, 1))
        form.receivedByInput.setOnItemClickListener { _, _, position, _ -> onReceivedBySelected(position) }
        // The field is filled only when the edited payment's receiver is among those loaded;
        // selectedReceivedByUserId was set above either way.
        receivers.firstOrNull { it.id == payment?.receivedByUserId }?.let { form.receivedByInput.setText(it.name, false) }
        // An edit keeps the first 10 characters of its date, the yyyy-MM-dd part; a new payment
        // gets today.
        form.dateInput.setText(payment?.paymentDate?.take(10) ?: today())
        form.dateInput.setOnClickListener { showDatePicker(form) }
        payment?.amount?.let { form.amountInput.setText(String.format(Locale.US, "%.2f", it)) }
        payment?.notes?.let { form.notesInput.setText(it) }
        // Picks the linked bill's option, or option 0 when nothing matches (indexOfFirst gives -1,
        // clamped to 0); this also sets selectedOption and the due line.
        onBillSelected(allocationOptions.indexOfFirst { linkedSaleId != null && it.saleId == linkedSaleId }.coerceAtLeast(0))
        form.saveButton.setOnClickListener { onSavePaymentClick() }
        form.cancelButton.setOnClickListener(RetailerPaymentsClickListener(this, 2))
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.rootView)
        dialog.setOnDismissListener { onPaymentDialogDismissed(it) }
        paymentDialog = dialog
        dialog.show()
    }

    /** Position 0 is "don't link to a bill"; the rest follow [allocationOptions]. */
    fun onBillSelected(position: Int) {
        val form = formBinding ?: return
        // A position out of range gives null, which empties the field and clears the choice.
        val option = allocationOptions.getOrNull(position)
        form.allocateBillInput.setText(option?.label.orEmpty(), false)
        // An option without a saleId, such as the no-bill entry, leaves selectedOption null.
        selectedOption = option?.takeIf { it.saleId != null }
        val bill = selectedOption
        form.billDueText.visibility = if (bill == null) View.GONE else View.VISIBLE
        if (bill != null) form.billDueText.text = getString(R.string.payment_bill_due, money(bill.due))
    }

    fun onReceivedBySelected(position: Int) {
        // A position out of range leaves no receiver selected, and the save then asks for one.
        selectedReceivedByUserId = receivers.getOrNull(position)?.id
    }

    private fun showDatePicker(form: PaymentFormBinding2) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, RetailerDateSetListener2(calendar, form, 1),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Checks the amount, the discount and the receiver, then sends the payment; with a bill
     * chosen, the amount (up to the bill's due) is allocated to it.
     */
    private fun onSavePaymentClick() {
        val form = formBinding ?: return
        val amount = form.amountInput.text?.toString()?.trim()?.toDoubleOrNull()
        // The amount must parse and be above 0.
        if (amount == null || amount <= 0.0) {
            toast(getString(R.string.toast_valid_payment_amount))
            return
        }
        val discountText = form.discountInput.text?.toString()?.trim().orEmpty()
        // An empty field means no discount; text that fails to parse also gives null but is
        // rejected below.
        val discount = if (discountText.isEmpty()) null else discountText.toDoubleOrNull()
        val bill = selectedOption
        val due = bill?.due ?: 0.0
        // A discount needs a bill, and the amount plus the discount must fit within its due, with
        // 0.005 of slack. Example: due 1000, amount 950 and discount 50 pass; a discount of 51
        // fails.
        if (discountText.isNotEmpty() && (discount == null || discount < 0.0 || bill == null || discount + amount > due + 0.005)) {
            toast(getString(R.string.toast_payment_discount_invalid))
            return
        }
        // A chosen bill with 0.005 or less due is refused, even without a discount.
        if (bill != null && due <= 0.005) {
            toast(getString(R.string.toast_payment_allocate_bill_no_due))
            return
        }
        val receivedBy = selectedReceivedByUserId
        // A receiver must be chosen, with an id above 0.
        if (receivedBy == null || receivedBy <= 0) {
            toast(getString(R.string.toast_select_received_by))
            return
        }
        // Only the part of the amount that fits the bill is allocated: 1200 paid on a bill due
        // 1000 allocates 1000. With no bill there are no allocations.
        val allocations = bill?.saleId?.let { listOf(PaymentAllocationRequest(it, minOf(amount, due))) }
        // The mode goes back through modeValue, so an unknown label is sent as cash, and a blank
        // date falls back to today.
        val request = RetailerPaymentRequest(
            amount = amount,
            paymentMode = modeValue(form.modeInput.text?.toString()),
            paymentDate = form.dateInput.text?.toString()?.trim()?.ifBlank { null } ?: today(),
            notes = form.notesInput.text?.toString()?.trim()?.ifBlank { null },
            saleId = bill?.saleId,
            receivedByUserId = receivedBy,
            allocations = allocations,
            settlementDiscount = discount
        )
        // A null id adds a payment and an existing id updates it.
        viewModel.savePayment(retailerId, editingPayment?.id, request)
    }

    fun onPaymentDialogDismissed(dialog: DialogInterface) {
        // Only the sheet and the binding are cleared; editingPayment and the selections stay until
        // the next form resets them.
        paymentDialog = null
        formBinding = null
    }

    /**
     * Turns a stored value into its display label; the reverse of modeValue, with Cash as the
     * default both ways.
     */
    private fun modeLabel(mode: String?): String = when (mode) {
        "upi" -> "UPI"
        "bank" -> "Bank Transfer"
        "cheque" -> "Cheque"
        "other" -> "Other"
        else -> "Cash"
    }

    private fun modeValue(label: String?): String = when (label) {
        "UPI" -> "upi"
        "Bank Transfer" -> "bank"
        "Cheque" -> "cheque"
        "Other" -> "other"
        else -> "cash"
    }

    /**
     * The local date as yyyy-MM-dd; Calendar months are zero-based, hence + 1.
     */
    private fun today(): String {
        val c = Calendar.getInstance()
        return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Two decimals in Locale.US with a rupee sign, so 1234.5 gives ₹1234.50.
     */
    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    companion object {
        const val EXTRA_RETAILER_ID = "retailer_id"
        const val EXTRA_RETAILER_NAME = "retailer_name"
        // Payments load 20 per page; the bills for the form always come from a single first page
        // of 50.
        private const val PAGE_SIZE = 20
        private const val BILLS_PAGE_SIZE = 50
        // Display labels in menu and dropdown order; their stored values come from modeValue.
        private val MODE_LABELS = listOf("Cash", "UPI", "Bank Transfer", "Cheque", "Other")

        /** Opens the payments of one retailer. */
        @JvmStatic
        fun openRetailerPayments(context: Context, retailerId: Int, retailerName: String) {
            val intent = Intent(context, RetailerPaymentsActivity::class.java)
            intent.putExtra(EXTRA_RETAILER_ID, retailerId)
            intent.putExtra(EXTRA_RETAILER_NAME, retailerName)
            context.startActivity(intent)
        }

        // ── Entries named by the first commit's listeners (RetailerPaymentsObserver,
        // RetailerPaymentsClickListener, RetailerPaymentsSupplier, RetailerPaymentsRunnable,
        // MenuItemClickListener, RetailerClickListener2, RetailerDateSetListener2) ──

        @JvmStatic fun onPaymentsState(activity: RetailerPaymentsActivity, state: DataState<RetailerPaymentsListData>) = activity.onPaymentsState(state)

        @JvmStatic fun onPaymentMutationState(activity: RetailerPaymentsActivity, state: DataState<RetailerPaymentPayload>) = activity.onPaymentMutationState(state)

        @JvmStatic fun onPaymentDeleteState(activity: RetailerPaymentsActivity, state: DataState<Unit>) = activity.onPaymentDeleteState(state)

        @JvmStatic fun onReceiversState(activity: RetailerPaymentsActivity, state: DataState<ExpenseUsersResModel>) = activity.onReceiversState(state)

        @JvmStatic fun onErrorMessage(activity: RetailerPaymentsActivity, message: String) {
            // Blank messages are dropped, so this path never hides the status line.
            if (message.isNotBlank()) activity.onErrorMessage(message)
        }

        @JvmStatic fun onModeFilterClick(activity: RetailerPaymentsActivity, view: View) = activity.showModeFilter(view)

        @JvmStatic fun onAddPaymentClick(activity: RetailerPaymentsActivity, view: View) = activity.showAddPaymentDialog(null)

        @JvmStatic fun onDialogCancel(activity: RetailerPaymentsActivity, view: View) {
            activity.paymentDialog?.dismiss()
        }

        @JvmStatic fun onBackClick(activity: RetailerPaymentsActivity, view: View) = activity.finish()

        @JvmStatic fun onEditAction(activity: RetailerPaymentsActivity, item: RetailerPaymentItem): Any { activity.onEditAction(item); return Unit }

        @JvmStatic fun onDeleteAction(activity: RetailerPaymentsActivity, item: RetailerPaymentItem): Any { activity.onDeleteAction(item); return Unit }

        /** A menu pick runs the action at the item's position. */
        @JvmStatic fun onMenuItemSelected(activity: RetailerPaymentsActivity, actions: List<*>, item: MenuItem): Boolean {
            (actions.getOrNull(item.itemId) as? Function0<*>)?.invoke()
            // Always reports the click as handled, even when no action sits at that position.
            return true
        }

        /** The first page of payments. */
        @JvmStatic fun openFirstPage(activity: RetailerPaymentsActivity) =
            activity.viewModel.loadPayments(activity.retailerId, 1, PAGE_SIZE, false)

        /** The retailer's bills, which the payment form allocates to. */
        @JvmStatic fun loadOpenBills(activity: RetailerPaymentsActivity) =
            activity.viewModel.loadLedger(activity.retailerId, 1, BILLS_PAGE_SIZE, false)

        // Asks for the page after currentPage.
        @JvmStatic fun loadNextPage(activity: RetailerPaymentsActivity) =
            activity.viewModel.loadPayments(activity.retailerId, activity.currentPage + 1, PAGE_SIZE, false)

        @JvmStatic
        fun onDeleteConfirmed(dialog: AlertDialog, activity: RetailerPaymentsActivity, paymentId: Int, view: View) {
            // The confirmation closes before the delete is sent; the result arrives on the view
            // model's delete state.
            dialog.dismiss()
            activity.viewModel.deletePayment(activity.retailerId, paymentId)
        }

        @JvmStatic
        fun `onPaymentTypeClick$lambda$11`(field: AutoCompleteTextView, view: View?) {
            field.showDropDown()
        }

        @JvmStatic fun openDropdownIfNotEmpty(names: ArrayList<*>, form: PaymentFormBinding2, view: View) {
            // Skipped when no receivers are loaded, since the dropdown would be empty.
            if (names.isNotEmpty()) form.receivedByInput.showDropDown()
        }

        @JvmStatic fun onDateSet(calendar: Calendar, form: PaymentFormBinding2, picker: DatePicker, year: Int, month: Int, day: Int) {
            calendar.set(year, month, day)
            // The picker's month is zero-based, hence month + 1 in the field's text.
            form.dateInput.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
        }
    }
}
