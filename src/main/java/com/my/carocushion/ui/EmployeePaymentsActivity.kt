package com.my.carocushion.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaymentFormBinding
import app.listeners.EmployeePaymentAdapter
import app.listeners.EmployeePaymentsStateHandler
import app.listeners.PaySlipShareCoroutine
import app.listeners.PaymentsClickListener
import app.listeners.loadEmployeePayments
import app.listeners.observePaymentsLifecycle
import app.viewmodel.EmployeeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.EmployeeSlipPdf
import com.my.carocushion.Utils.PdfField
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.data.response.EmployeePaymentsPayload
import com.my.carocushion.data.response.UnpaidEmployeeEarning
import com.my.carocushion.databinding.ActivityEmployeePaymentsBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One employee's payments: the list (searchable), a salary or advance payment recorded from a
 * sheet, a payment reversed from its menu, and its pay slip shared as a PDF.
 */
@AndroidEntryPoint
class EmployeePaymentsActivity : Hilt_EmployeePaymentsActivity() {

    lateinit var mobilePermissionManager: PermissionCache

    lateinit var tenantSessionManager: TenantSessionManager

    lateinit var binding: ActivityEmployeePaymentsBinding

    val viewModel: EmployeeViewModel by viewModels()

    @JvmField var employeeId = 0
    var employeeName = ""
    var isRecycled = false

    val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

    lateinit var actionLoader: AlertDialog

    @JvmField var searchJob: Job? = null

    /** The payment mode picked in the open payment sheet (ItemClickListener mode 2), if any. */
    var pickedPaymentMode: String? = null

    /** The unpaid earnings a salary payment can settle, as the last load gave them. */
    var lastUnpaidEarnings: List<UnpaidEmployeeEarning> = emptyList()

    private var allPayments: List<EmployeePaymentItem> = emptyList()
    private var searchText = ""
    private val adapter by lazy { EmployeePaymentAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeePaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        isRecycled = intent.getBooleanExtra("recycled", false)
        actionLoader = supplyLazyValue(this)

        binding.toolbar.subtitle = employeeName
        binding.toolbar.setNavigationOnClickListener(PaymentsClickListener(this, 0))
        binding.addPaymentButton.setOnClickListener(PaymentsClickListener(this, 1))
        binding.addPaymentButton.visibility =
            if (mobilePermissionManager.hasPermission("employee.manage") && !isRecycled) View.VISIBLE else View.GONE
        binding.paymentList.layoutManager = LinearLayoutManager(this)
        binding.paymentList.adapter = adapter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(400L)
                    applySearch(newText ?: "")
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                applySearch(query ?: "")
                return true
            }
        })

        lifecycleScope.launch { observePaymentsLifecycle() }
        lifecycleScope.launch { loadEmployeePayments() }
    }

    /** Loads the payments; the progress shows only when asked (nothing fresh to show). */
    fun reload(showLoader: Boolean, userTriggered: Boolean) {
        if (showLoader) showSkeleton()
        viewModel.refreshPayments(employeeId, userTriggered)
    }

    fun onPaymentsState(state: DataState<Any?>?) {
        if (state == null) return
        EmployeePaymentsStateHandler(this, 0).invoke(state)
    }

    fun showSkeleton() {
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    fun bindAll(payments: List<EmployeePaymentItem>) {
        allPayments = payments
        binding.progressBar.visibility = View.GONE
        applySearch(searchText)
    }

    /** Matches the payment number, the earning label, the mode or the amount. */
    fun applySearch(text: String) {
        searchText = text.trim()
        val query = searchText.lowercase(Locale.ROOT)
        adapter.items = if (query.isEmpty()) allPayments else allPayments.filter {
            listOfNotNull(it.paymentNumber, it.earningLabel, it.paymentMode, it.amount?.toString(), it.paymentDate)
                .any { field -> field.lowercase(Locale.ROOT).contains(query) }
        }
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun paymentDateTimeLabel(item: EmployeePaymentItem): String {
        val date = item.paymentDate ?: return ""
        return try {
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.take(10))!!)
        } catch (e: Exception) {
            date
        }
    }

    fun sharePaySlip(item: EmployeePaymentItem) {
        AppUtils.showLoader(this, actionLoader)
        lifecycleScope.launch { PaySlipShareCoroutine(this@EmployeePaymentsActivity, item).share() }
    }

    fun showPaymentActions(item: EmployeePaymentItem, anchor: View) {
        val menu = PopupMenu(this, anchor)
        menu.menu.add(R.string.employee_payment_reverse)
        menu.setOnMenuItemClickListener {
            confirmReverse(item)
            true
        }
        menu.show()
    }

    fun openPaymentDetailsSheet(item: EmployeePaymentItem) = sharePaySlip(item)

    private fun confirmReverse(item: EmployeePaymentItem) {
        val paymentId = item.id ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.employee_payment_reverse)
            .setMessage(getString(R.string.employee_payment_reverse_message, currency.format(item.amount ?: 0.0)))
            .setPositiveButton(R.string.employee_payment_reverse) { _, _ ->
                AppUtils.showLoader(this, actionLoader)
                lifecycleScope.launch {
                    EmployeePaymentsStateHandler(this@EmployeePaymentsActivity, 2)
                        .invoke(viewModel.reversePayment(employeeId, paymentId))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The pay slip of one payment as a PDF in the cache folder. */
    fun buildPaySlipFile(item: EmployeePaymentItem): File {
        val file = File(File(cacheDir, "slips"), "pay_slip_${item.paymentNumber ?: item.id}.pdf")
        val fields = listOf(
            PdfField(getString(R.string.employee_slip_label_pay_no), item.paymentNumber.orEmpty()),
            PdfField(getString(R.string.employee_slip_label_date), paymentDateTimeLabel(item)),
            PdfField(getString(R.string.employee_slip_label_mode), item.paymentMode.orEmpty()),
            PdfField(getString(R.string.employee_slip_label_paid_by), item.paidByName.orEmpty()),
        )
        val statusText = getString(
            when {
                item.isCancelledPayment -> R.string.employee_slip_stamp_cancelled
                item.isAdvance -> R.string.employee_slip_stamp_advance
                else -> R.string.employee_slip_stamp_paid
            }
        )
        EmployeeSlipPdf.writeSlipPdf(
            this, file, tenantSessionManager.companyName.orEmpty(),
            getString(if (item.isAdvance) R.string.employee_card_advance else R.string.employee_card_salary_payment),
            item.paymentNumber.orEmpty(), employeeName, item.earningLabel.orEmpty(), fields,
            getString(R.string.employee_slip_amount_paid), item.amount ?: 0.0, statusText, true, "",
            item.isCancelledPayment, null, EmployeeSlipPdf.buildSlipLabels(this),
        )
        return file
    }

    companion object {
        /** The action loader, made when first needed. */
        @JvmStatic
        fun supplyLazyValue(activity: EmployeePaymentsActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        @JvmStatic
        fun onBackClick(activity: EmployeePaymentsActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onFilterClick(activity: EmployeePaymentsActivity, view: View?) = activity.binding.searchView.requestFocus()

        @JvmStatic
        fun onAddPaymentClick(activity: EmployeePaymentsActivity, view: View?) = activity.openPaymentSheet()

        @JvmStatic
        fun onStatementLoaded(activity: EmployeePaymentsActivity, state: DataState<*>) {
            val payload = state.valueOrNull as? EmployeePaymentsPayload
            if (payload != null) {
                activity.lastUnpaidEarnings = payload.unpaidEarnings
                activity.bindAll(payload.payments)
            } else {
                activity.binding.progressBar.visibility = View.GONE
            }
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onPaymentSaved(activity: EmployeePaymentsActivity, state: DataState<*>) {
            AppUtils.hideLoader(activity, activity.actionLoader)
            if (state is DataState.Error) {
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(activity, R.string.employee_payment_saved, Toast.LENGTH_SHORT).show()
            activity.setResult(RESULT_OK)
            activity.reload(showLoader = false, userTriggered = true)
        }

        @JvmStatic
        fun onPaymentDeleted(activity: EmployeePaymentsActivity, state: DataState<*>) {
            AppUtils.hideLoader(activity, activity.actionLoader)
            val message = if (state is DataState.Error) state.message else activity.getString(R.string.employee_payment_reversed)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            if (state !is DataState.Error) {
                activity.setResult(RESULT_OK)
                activity.reload(showLoader = false, userTriggered = true)
            }
        }

        @JvmStatic
        fun onPaymentPreviewLoaded(activity: EmployeePaymentsActivity, state: DataState<*>) = onStatementLoaded(activity, state)

        /** For a salary, the amount paid now is the gross less the advance adjusted. */
        @JvmStatic
        fun `openPaymentSheet$recalcPayNow`(isAdvance: Ref.BooleanRef, activity: EmployeePaymentsActivity, form: PaymentFormBinding, gross: Ref.DoubleRef) {
            if (isAdvance.element) return
            gross.element = form.grossSalaryInput.text?.toString()?.toDoubleOrNull() ?: 0.0
            val adjusted = form.advanceAdjustInput.text?.toString()?.toDoubleOrNull() ?: 0.0
            val payNow = (gross.element - adjusted).coerceAtLeast(0.0)
            val text = String.format(Locale.US, "%.2f", payNow)
            if (form.amountInput.text?.toString() != text) form.amountInput.setText(text)
        }

        /** A salary month picked: its unpaid balance becomes the gross. */
        @JvmStatic
        fun onPaymentTypeSelected(
            rows: List<*>, activity: EmployeePaymentsActivity, gross: Ref.DoubleRef, form: PaymentFormBinding,
            item: EmployeePaymentItem?, isAdvance: Ref.BooleanRef, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) {
            val earning = rows.getOrNull(position) as? UnpaidEmployeeEarning ?: return
            form.salaryMonthInput.tag = earning.earningId
            form.grossSalaryInput.setText(String.format(Locale.US, "%.2f", earning.balance ?: earning.amount ?: 0.0))
            `openPaymentSheet$recalcPayNow`(isAdvance, activity, form, gross)
        }

        @JvmStatic
        fun onSlipRowSelected(
            activity: EmployeePaymentsActivity, rows: List<*>, gross: Ref.DoubleRef, form: PaymentFormBinding,
            item: EmployeePaymentItem?, isAdvance: Ref.BooleanRef, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) = onPaymentTypeSelected(rows, activity, gross, form, item, isAdvance, parent, view, position, id)

        @JvmStatic
        fun onPaymentSheetDismissed(activity: EmployeePaymentsActivity, dialog: DialogInterface) =
            AppUtils.hideLoader(activity, activity.actionLoader)

        @JvmStatic
        fun onDialogCancelClick(dialog: AlertDialog, view: View?) = dialog.dismiss()

        /** The payment mode dropdown's pick: that mode is the one sent. */
        @JvmStatic
        fun onPaymentListItemClick(activity: EmployeePaymentsActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            activity.pickedPaymentMode = parent?.getItemAtPosition(position) as? String
        }
    }

    /** The sheet to record a salary (settling an unpaid earning) or an advance. */
    fun openPaymentSheet() {
        val form = PaymentFormBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.rootView)
        val isAdvance = Ref.BooleanRef()
        val gross = Ref.DoubleRef()
        val earnings = lastUnpaidEarnings
        form.salaryMonthInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, earnings.map { it.label.orEmpty() }))
        form.salaryMonthInput.setOnItemClickListener { parent, view, position, id ->
            onPaymentTypeSelected(earnings, this, gross, form, null, isAdvance, parent, view, position, id)
        }
        val modes = listOf("cash", "upi", "bank")
        form.paymentModeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, modes))
        form.paymentModeInput.setText(modes[0], false)
        pickedPaymentMode = null
        form.paymentModeInput.onItemClickListener = app.listeners.ItemClickListener(this, 2)
        (form.paidByInput.parent?.parent as? View)?.visibility = View.GONE
        form.advanceLabel.text = ""
        fun selectType(advance: Boolean) {
            isAdvance.element = advance
            form.salarySettlement.visibility = if (advance) View.GONE else View.VISIBLE
            form.typeSelectedHint.text = getString(
                R.string.employee_leave_type_selected,
                getString(if (advance) R.string.employee_badge_advance else R.string.employee_badge_salary),
            )
        }
        selectType(earnings.isEmpty())
        form.salaryTypeButton.setOnClickListener { selectType(false) }
        form.advanceTypeButton.setOnClickListener { selectType(true) }
        val watcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = `openPaymentSheet$recalcPayNow`(isAdvance, this@EmployeePaymentsActivity, form, gross)
        }
        form.grossSalaryInput.addTextChangedListener(watcher)
        form.advanceAdjustInput.addTextChangedListener(watcher)
        form.cancelButton.setOnClickListener { dialog.dismiss() }
        form.saveButton.setOnClickListener {
            val amount = form.amountInput.text?.toString()?.toDoubleOrNull()
            if (amount == null || amount <= 0.0) {
                form.amountLayout.error = getString(R.string.employee_payment_amount_required)
                return@setOnClickListener
            }
            val request = EmployeePaymentRequest(
                paymentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
                amount = amount,
                paymentMode = pickedPaymentMode ?: form.paymentModeInput.text.toString().ifBlank { "cash" },
                paymentType = if (isAdvance.element) "advance" else "salary",
                grossAmount = if (isAdvance.element) null else gross.element.takeIf { it > 0.0 },
                advanceAdjusted = if (isAdvance.element) null else form.advanceAdjustInput.text?.toString()?.toDoubleOrNull(),
                earningId = if (isAdvance.element) null else form.salaryMonthInput.tag as? Int,
                notes = form.createdByInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            )
            dialog.dismiss()
            AppUtils.showLoader(this, actionLoader)
            lifecycleScope.launch {
                EmployeePaymentsStateHandler(this@EmployeePaymentsActivity, 1).invoke(viewModel.recordPayment(employeeId, request))
            }
        }
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        dialog.show()
    }
}
