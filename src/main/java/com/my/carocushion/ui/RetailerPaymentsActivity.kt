package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentFormBinding2
import app.language.PreferenceStore
import app.sync.RetailerLedgerRepository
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
import com.my.carocushion.data.response.RetailerPaymentItem
import com.my.carocushion.data.response.RetailerPaymentPayload
import com.my.carocushion.data.retailers.RetailerLedgerListData
import com.my.carocushion.data.retailers.RetailerPaymentsListData
import com.my.carocushion.databinding.ActivityRetailerPaymentsBinding
import com.my.carocushion.databinding.ItemRetailerPaymentBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * A retailer's payments: the list with its totals, and recording a payment (amount, date, mode,
 * received by, notes) allocated to one open bill, with an optional settlement discount on it.
 * Offline, the repository queues the payment and the list shows it as pending.
 */
@AndroidEntryPoint
class RetailerPaymentsActivity : Hilt_RetailerPaymentsActivity() {

    @Inject
    lateinit var mobilePermissionManager: PermissionCache

    @Inject
    lateinit var sharedPrefManager: PreferenceStore

    lateinit var binding: ActivityRetailerPaymentsBinding
    val viewModel: LedgerViewModel by viewModels()

    private var retailerId = 0
    private var retailerName = ""
    private val payments = mutableListOf<RetailerPaymentItem>()
    private val adapter = PaymentsAdapter()
    private var ledgerBills: List<LedgerBill> = emptyList()
    private var allocationOptions: List<AllocationOption> = emptyList()
    private var receivers: List<ExpenseUserItem> = emptyList()
    private var paymentDialog: BottomSheetDialog? = null
    private var formBinding: PaymentFormBinding2? = null
    private var selectedOption: AllocationOption? = null
    private var selectedReceivedByUserId: Int? = null
    private var editingPayment: RetailerPaymentItem? = null
    private var currentPage = 1
    private var lastPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetailerPaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        retailerId = intent.getIntExtra(EXTRA_RETAILER_ID, 0)
        retailerName = intent.getStringExtra(EXTRA_RETAILER_NAME).orEmpty()
        binding.paymentsToolbarTitle.text = retailerName
        binding.paymentsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.paymentsRecyclerView.adapter = adapter
        binding.paymentsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && currentPage < lastPage) onLoadMore()
            }
        })
        binding.paymentsBackBtn.setOnClickListener { onBackClick() }
        binding.btnAddPayment.setOnClickListener { onAddPaymentClick() }
        binding.paymentsSwipeRefresh.setOnRefreshListener { viewModel.loadPayments(retailerId, 1, PAGE_SIZE, true) }
        viewModel.listState.observe(this) { it?.let { state -> onPaymentsState(state) } }
        viewModel.balanceState.observe(this) { it?.let { state -> onPaymentMutationState(state) } }
        viewModel.deleteState.observe(this) { it?.let { state -> onPaymentDeleteState(state) } }
        viewModel.receiversState.observe(this) { it?.let { state -> onReceiversState(state) } }
        viewModel.ledgerState.observe(this) { state -> onLedgerState(state) }
        viewModel.loadPayments(retailerId, 1, PAGE_SIZE, false)
        viewModel.loadLedger(retailerId, 1, BILLS_PAGE_SIZE, false)
        viewModel.loadReceivers()
    }

    fun onPaymentsState(state: DataState<RetailerPaymentsListData>) {
        binding.paymentsSwipeRefresh.isRefreshing = false
        val data = state.valueOrNull
        if (data != null) {
            payments.clear()
            payments.addAll(data.payments)
            adapter.notifyDataSetChanged()
            currentPage = data.currentPage
            lastPage = data.lastPage
            val received = data.payments.sumOf { it.amount ?: 0.0 }
            binding.paymentsHeroAmount.text = money(data.summary?.totalPaidAmount ?: received)
            binding.paymentsHeroHint.text = getString(R.string.payment_bill_due, money(data.summary?.totalOutstandingUdhaar ?: 0.0))
            binding.paymentsStatCountValue.text = getString(R.string.payments_count_format, data.total)
            binding.paymentsStatReceivedValue.text = money(received)
        }
        binding.paymentsEmpty.visibility = if (payments.isEmpty()) View.VISIBLE else View.GONE
        if (state is DataState.Error) onErrorMessage(state.message) else onErrorMessage(null)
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
        state.valueOrNull?.data?.users?.let { receivers = it }
    }

    fun onPaymentMutationState(state: DataState<RetailerPaymentPayload>) {
        when (state) {
            is DataState.Error -> { toast(state.message); return }
            is DataState.Cached -> toast(getString(R.string.payment_saved_offline_format, state.data.payment?.amount ?: 0.0))
            is DataState.Fresh -> toast(getString(if (editingPayment == null) R.string.payment_recorded else R.string.payment_updated))
        }
        paymentDialog?.dismiss()
        viewModel.loadPayments(retailerId, 1, PAGE_SIZE, true)
        viewModel.loadLedger(retailerId, 1, BILLS_PAGE_SIZE, true)
    }

    fun onPaymentDeleteState(state: DataState<Unit>) {
        if (state is DataState.Error) toast(state.message) else toast(getString(R.string.payment_deleted))
        viewModel.loadPayments(retailerId, 1, PAGE_SIZE, true)
        viewModel.loadLedger(retailerId, 1, BILLS_PAGE_SIZE, true)
    }

    fun onLoadMore() = viewModel.loadPayments(retailerId, currentPage + 1, PAGE_SIZE, false)

    fun onBackClick() = finish()

    fun onAddPaymentClick() = showAddPaymentDialog(null)

    fun onEditAction(payment: RetailerPaymentItem) = showAddPaymentDialog(payment)

    fun onDeleteAction(payment: RetailerPaymentItem) {
        val id = payment.id ?: return
        AlertDialog.Builder(this)
            .setMessage(R.string.payment_delete_confirm)
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deletePayment(retailerId, id) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> onCancelDelete(dialog) }
            .show()
    }

    fun onCancelDelete(dialog: DialogInterface) = dialog.dismiss()

    /** The payment form; [payment] fills it for an edit. */
    fun showAddPaymentDialog(payment: RetailerPaymentItem?) {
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
        val linkedSaleId = payment?.allocations?.firstOrNull()?.saleId ?: payment?.saleId?.takeIf { it > 0 }
        form.modeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, MODE_LABELS))
        form.modeInput.setText(modeLabel(payment?.paymentMode), false)
        form.receivedByInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, receivers.map { it.name.orEmpty() }))
        form.receivedByInput.setOnItemClickListener { _, _, position, _ -> onReceivedBySelected(position) }
        receivers.firstOrNull { it.id == payment?.receivedByUserId }?.let { form.receivedByInput.setText(it.name, false) }
        form.dateInput.setText(payment?.paymentDate?.take(10) ?: today())
        form.dateInput.setOnClickListener { showDatePicker() }
        payment?.amount?.let { form.amountInput.setText(String.format(Locale.US, "%.2f", it)) }
        payment?.notes?.let { form.notesInput.setText(it) }
        onBillSelected(allocationOptions.indexOfFirst { linkedSaleId != null && it.saleId == linkedSaleId }.coerceAtLeast(0))
        form.saveButton.setOnClickListener { onSavePaymentClick() }
        form.cancelButton.setOnClickListener { onDialogCancel() }
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.rootView)
        dialog.setOnDismissListener { onPaymentDialogDismissed(it) }
        paymentDialog = dialog
        dialog.show()
    }

    /** Position 0 is "don't link to a bill"; the rest follow [allocationOptions]. */
    fun onBillSelected(position: Int) {
        val form = formBinding ?: return
        val option = allocationOptions.getOrNull(position)
        form.allocateBillInput.setText(option?.label.orEmpty(), false)
        selectedOption = option?.takeIf { it.saleId != null }
        val bill = selectedOption
        form.billDueText.visibility = if (bill == null) View.GONE else View.VISIBLE
        if (bill != null) form.billDueText.text = getString(R.string.payment_bill_due, money(bill.due))
    }

    fun onReceivedBySelected(position: Int) {
        selectedReceivedByUserId = receivers.getOrNull(position)?.id
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day -> onDateSet(year, month, day) },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun onDateSet(year: Int, month: Int, day: Int) {
        formBinding?.dateInput?.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
    }

    /**
     * Checks the amount, the discount and the receiver, then sends the payment; with a bill
     * chosen, the amount (up to the bill's due) is allocated to it.
     */
    private fun onSavePaymentClick() {
        val form = formBinding ?: return
        val amount = form.amountInput.text?.toString()?.trim()?.toDoubleOrNull()
        if (amount == null || amount <= 0.0) {
            toast(getString(R.string.toast_valid_payment_amount))
            return
        }
        val discountText = form.discountInput.text?.toString()?.trim().orEmpty()
        val discount = if (discountText.isEmpty()) null else discountText.toDoubleOrNull()
        val bill = selectedOption
        val due = bill?.due ?: 0.0
        if (discountText.isNotEmpty() && (discount == null || discount < 0.0 || bill == null || discount + amount > due + 0.005)) {
            toast(getString(R.string.toast_payment_discount_invalid))
            return
        }
        if (bill != null && due <= 0.005) {
            toast(getString(R.string.toast_payment_allocate_bill_no_due))
            return
        }
        val receivedBy = selectedReceivedByUserId
        if (receivedBy == null || receivedBy <= 0) {
            toast(getString(R.string.toast_select_received_by))
            return
        }
        val allocations = bill?.saleId?.let { listOf(PaymentAllocationRequest(it, minOf(amount, due))) }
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
        viewModel.savePayment(retailerId, editingPayment?.id, request)
    }

    fun onDialogCancel() {
        paymentDialog?.dismiss()
    }

    fun onPaymentDialogDismissed(dialog: DialogInterface) {
        paymentDialog = null
        formBinding = null
    }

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

    private fun today(): String {
        val c = Calendar.getInstance()
        return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    private fun money(value: Double) = String.format(Locale.US, "₹%.2f", value)

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private inner class PaymentsAdapter : RecyclerView.Adapter<PaymentsAdapter.Holder>() {
        inner class Holder(val row: ItemRetailerPaymentBinding) : RecyclerView.ViewHolder(row.root)

        override fun getItemCount() = payments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemRetailerPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = payments[position]
            val row = holder.row
            val pending = RetailerLedgerRepository.isPendingPayment(item)
            row.paymentTitle.text = if (pending) getString(R.string.sale_badge_pending_sync) else item.paymentNumber.orEmpty()
            row.paymentAmount.text = money(item.amount ?: 0.0)
            val receiver = item.receivedByName?.let { getString(R.string.payment_received_by_format, it) }
            row.paymentMeta.text = listOfNotNull(item.paymentDate?.take(10), modeLabel(item.paymentMode), receiver).joinToString(" · ")
            row.paymentNotes.text = item.notes.orEmpty()
            row.paymentNotes.visibility = if (item.notes.isNullOrBlank()) View.GONE else View.VISIBLE
            row.btnPaymentMore.setOnClickListener { onDeleteAction(item) }
            row.root.setOnClickListener { onEditAction(item) }
        }
    }

    companion object {
        const val EXTRA_RETAILER_ID = "retailer_id"
        const val EXTRA_RETAILER_NAME = "retailer_name"
        private const val PAGE_SIZE = 20
        private const val BILLS_PAGE_SIZE = 50
        private val MODE_LABELS = listOf("Cash", "UPI", "Bank Transfer", "Cheque", "Other")

        /** Opens the payments of one retailer. */
        @JvmStatic
        fun openRetailerPayments(context: Context, retailerId: Int, retailerName: String) {
            val intent = Intent(context, RetailerPaymentsActivity::class.java)
            intent.putExtra(EXTRA_RETAILER_ID, retailerId)
            intent.putExtra(EXTRA_RETAILER_NAME, retailerName)
            context.startActivity(intent)
        }
    }
}
