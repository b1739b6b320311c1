/*
 * The screen reads the employee from its launch extras and wires the toolbar, search, filter and
 * add buttons. It then starts observing and loading the payment list in lifecycleScope. Each list,
 * save or reversal result goes to EmployeePaymentsStateHandler with a kind number: 0 for the list,
 * 1 after recording a payment, 2 after a reversal. The full list, the search text and the filter
 * together decide what the adapter shows, and applySearch always recomputes it from all three. The
 * payment sheet keeps its salary-or-advance choice and its gross in Ref holders shared by all its
 * listeners, and salary is offered only when the last load returned unpaid earnings.
 */
package com.my.carocushion.ui

import android.content.DialogInterface
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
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
import app.listeners.ActivityClickListener
import app.listeners.ActivityClickListener2
import app.listeners.FilterMode
import app.listeners.MenuItemClickHandler
import app.listeners.SalaryAdvanceClickListener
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
import com.my.carocushion.Utils.SalarySlipPdf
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
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One employee's payments: the list (searchable), a salary or advance payment recorded from a
 * sheet, a payment reversed from its menu, and its slip shared as a PDF (a salary payment's
 * payment slip, an advance's pay slip).
 */
@AndroidEntryPoint
class EmployeePaymentsActivity : Hilt_EmployeePaymentsActivity() {

    /**
     * Checked once in onCreate for "employee.manage" to decide whether the add payment button
     * appears.
     */
    @Inject
    lateinit var mobilePermissionManager: PermissionCache

    /**
     * Supplies the company name printed on both kinds of slip PDF; an absent name prints as empty.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    /**
     * Set in onCreate before anything reads it; the companion handlers reach the views through it.
     */
    lateinit var binding: ActivityEmployeePaymentsBinding

    /**
     * Carries all server work: refreshPayments for the list, and recordPayment and reversePayment,
     * which are awaited inside lifecycleScope.
     */
    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Comes from the "employee_id" extra and is 0 when the extra is absent; every view model call
     * is made for this id.
     */
    @JvmField var employeeId = 0
    /**
     * Shown as the toolbar subtitle and printed on both slips; empty when the extra is missing.
     */
    var employeeName = ""
    /**
     * True when the "recycled" extra was set; it hides the add payment button even for a user with
     * the manage permission.
     */
    var isRecycled = false

    /**
     * Formats money with the en-IN locale; here it formats the amount in the reversal confirmation
     * message.
     */
    val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

    /**
     * A single loader dialog reused by saves, reversals and slip shares: shown before the work
     * starts and hidden when its result is handled.
     */
    lateinit var actionLoader: AlertDialog

    /**
     * Holds the pending debounced search so the next keystroke can cancel it before it fires.
     */
    @JvmField var searchJob: Job? = null

    /** The payment mode picked in the open payment sheet (ItemClickListener mode 2), if any. */
    var pickedPaymentMode: String? = null

    /** The unpaid earnings a salary payment can settle, as the last load gave them. */
    var lastUnpaidEarnings: List<UnpaidEmployeeEarning> = emptyList()

    /**
     * The unfiltered list from the last load; applySearch derives the shown rows from it and never
     * changes it.
     */
    private var allPayments: List<EmployeePaymentItem> = emptyList()
    /**
     * The trimmed query last applied, reused when the list reloads or the filter changes so the
     * user's search survives both.
     */
    var searchText = ""
    /**
     * Starts at ALL; the filter menu replaces it and matchesFilter reads it for every row.
     */
    var paymentFilter = FilterMode.ALL
    /**
     * Built on first access in onCreate and then reused; applySearch swaps its items on every
     * rebinding.
     */
    private val adapter by lazy { EmployeePaymentAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeePaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extras are read before any listener or load can use them.
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        isRecycled = intent.getBooleanExtra("recycled", false)
        // The loader is built once here, so every later show and hide acts on the same dialog.
        actionLoader = supplyLazyValue(this)

        binding.toolbar.subtitle = employeeName
        // The toolbar and the two buttons share PaymentsClickListener, told apart by kinds 0, 1
        // and 2.
        binding.toolbar.setNavigationOnClickListener(PaymentsClickListener(this, 0))
        binding.addPaymentButton.setOnClickListener(PaymentsClickListener(this, 1))
        binding.filterButton.setOnClickListener(PaymentsClickListener(this, 2))
        // Both conditions must hold: the user has the manage permission and the employee is not
        // recycled.
        binding.addPaymentButton.visibility =
            if (mobilePermissionManager.hasPermission("employee.manage") && !isRecycled) View.VISIBLE else View.GONE
        binding.paymentList.layoutManager = LinearLayoutManager(this)
        binding.paymentList.adapter = adapter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Cancelling first means only the last change within 400 ms reaches applySearch;
                // typing "upi" quickly applies "upi" alone, never "u" or "up".
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(400L)
                    applySearch(newText ?: "")
                }
                return true
            }

            // Submitting filters at once instead of waiting out the delay.
            override fun onQueryTextSubmit(query: String?): Boolean {
                applySearch(query ?: "")
                return true
            }
        })

        // Both coroutines start after the views and the adapter are set, so the first state can
        // bind straight into them.
        lifecycleScope.launch { observePaymentsLifecycle() }
        lifecycleScope.launch { loadEmployeePayments() }
    }

    /** Loads the payments; the progress shows only when asked (nothing fresh to show). */
    fun reload(showLoader: Boolean, userTriggered: Boolean) {
        // The spinner is shown only when asked; a reload after a save keeps the old rows on screen
        // until the new ones arrive.
        if (showLoader) showSkeleton()
        viewModel.refreshPayments(employeeId, userTriggered)
    }

    fun onPaymentsState(state: DataState<Any?>?) {
        // A null state is ignored, so nothing is bound or hidden for it.
        if (state == null) return
        // Kind 0 marks this as the list state.
        EmployeePaymentsStateHandler(this, 0).invoke(state)
    }

    fun showSkeleton() {
        // The empty view is hidden while loading so "no payments" does not show over the spinner.
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    fun bindAll(payments: List<EmployeePaymentItem>) {
        // The full list is stored before filtering so a later search or filter change can rework
        // it without a reload.
        allPayments = payments
        binding.progressBar.visibility = View.GONE
        // The current search text is reapplied, so a fresh load keeps the view the user had
        // filtered to.
        applySearch(searchText)
    }

    /** Matches the payment number, the earning label, the mode or the amount. */
    fun applySearch(text: String) {
        // The trimmed text is stored for later reuse; the query is lowercased with Locale.ROOT so
        // matching does not depend on the device language.
        searchText = text.trim()
        val query = searchText.lowercase(Locale.ROOT)
        // A row must pass the filter and then match the text. With ADVANCE and the query "cash",
        // only unreversed advances paid in cash remain. The amount is compared as Double text, so
        // "1500" matches 1500.0 ("1500.0"), and listOfNotNull drops null fields.
        adapter.items = allPayments.filter { matchesFilter(it) }.filter {
            query.isEmpty() || listOfNotNull(it.paymentNumber, it.earningLabel, it.paymentMode, it.amount?.toString(), it.paymentDate)
                .any { field -> field.lowercase(Locale.ROOT).contains(query) }
        }
        // The whole list is redrawn because a filter or query change can add or drop any row.
        adapter.notifyDataSetChanged()
        // The empty view shows both when there are no payments and when nothing matches.
        binding.emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun paymentDateTimeLabel(item: EmployeePaymentItem): String {
        // A payment with no date gets an empty label.
        val date = item.paymentDate ?: return ""
        return try {
            // Only the first ten characters are parsed as yyyy-MM-dd, so a timestamp with a time
            // part still parses; the output is dd MMM yyyy with month names in the device locale.
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.take(10))!!)
        } catch (e: Exception) {
            // An unparseable date is returned as it came, so the label never throws.
            date
        }
    }

    fun sharePaySlip(item: EmployeePaymentItem) {
        // The loader shows before the coroutine starts; PaySlipShareCoroutine runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed.
        AppUtils.showLoader(this, actionLoader)
        lifecycleScope.launch { PaySlipShareCoroutine(this@EmployeePaymentsActivity, item).share() }
    }

    fun showPaymentActions(item: EmployeePaymentItem, anchor: View) {
        // Reverse is the only menu entry, so any click goes straight to the confirmation.
        val menu = PopupMenu(this, anchor)
        menu.menu.add(R.string.employee_payment_reverse)
        menu.setOnMenuItemClickListener {
            confirmReverse(item)
            true
        }
        menu.show()
    }

    /**
     * Tapping a row's details shares its slip, the same as the share action.
     */
    fun openPaymentDetailsSheet(item: EmployeePaymentItem) = sharePaySlip(item)

    private fun confirmReverse(item: EmployeePaymentItem) {
        // A payment without an id cannot be reversed, so no dialog appears.
        val paymentId = item.id ?: return
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.employee_payment_reverse)
            .setMessage(getString(R.string.employee_payment_reverse_message, currency.format(item.amount ?: 0.0)))
            .setPositiveButton(R.string.employee_payment_reverse, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // The listener is set after show() because getButton returns the button only once the
        // dialog is shown. An own listener also stops the automatic dismiss, so the dialog stays
        // open until the confirm handler closes it. Kind 2 carries the payment id.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ActivityClickListener(dialog, this, paymentId, 2))
    }

    /**
     * The slip a payment row shares, as a PDF in the cache folder: a salary payment's payment slip
     * (buildSalaryPaymentSlipFile), an advance's pay slip (as the detail's EmployeeSlipFileLoader picks them).
     */
    suspend fun buildPaySlipFile(item: EmployeePaymentItem): File {
        // Salary payments use the other slip builder; everything below handles advances only.
        if (!item.isAdvance) return buildSalaryPaymentSlipFile(item)
        // The file is named after the payment number, or the id when the number is missing, so
        // sharing the same payment again rewrites the same file.
        val file = File(File(cacheDir, "slips"), "pay_slip_${item.paymentNumber ?: item.id}.pdf")
        // Four labelled fields in print order: number, date label, mode and paid-by name; missing
        // values print empty.
        val fields = listOf(
            PdfField(getString(R.string.employee_slip_label_pay_no), item.paymentNumber.orEmpty()),
            PdfField(getString(R.string.employee_slip_label_date), paymentDateTimeLabel(item)),
            PdfField(getString(R.string.employee_slip_label_mode), item.paymentMode.orEmpty()),
            PdfField(getString(R.string.employee_slip_label_paid_by), item.paidByName.orEmpty()),
        )
        // A reversed payment gets the cancelled stamp before any other stamp is considered.
        val statusText = getString(
            when {
                item.isCancelledPayment -> R.string.employee_slip_stamp_cancelled
                item.isAdvance -> R.string.employee_slip_stamp_advance
                else -> R.string.employee_slip_stamp_paid
            }
        )
        // The heading is chosen by payment type, the amount defaults to 0.0, and the cancelled
        // flag and the labels from EmployeeSlipPdf.buildSlipLabels are passed along.
        EmployeeSlipPdf.writeSlipPdf(
            this, file, tenantSessionManager.companyName.orEmpty(),
            getString(if (item.isAdvance) R.string.employee_card_advance else R.string.employee_card_salary_payment),
            item.paymentNumber.orEmpty(), employeeName, item.earningLabel.orEmpty(), fields,
            getString(R.string.employee_slip_amount_paid), item.amount ?: 0.0, statusText, true, "",
            item.isCancelledPayment, null, EmployeeSlipPdf.buildSlipLabels(this),
        )
        return file
    }

    /** A salary payment's payment slip (SalarySlipPdf.createPaymentSlip), as the detail builds it. */
    suspend fun buildSalaryPaymentSlipFile(item: EmployeePaymentItem): File {
        // The "payment_slip_" prefix differs from the advances' "pay_slip_", so a salary payment
        // and an advance with the same number do not overwrite each other.
        val name = "payment_slip_${item.paymentNumber ?: item.id}.pdf"
        // The file work runs on the IO dispatcher, and the file is returned to the caller's
        // context.
        return withContext(Dispatchers.IO) {
            // mkdirs creates the slips folder the first time and does nothing once it exists.
            val file = File(File(cacheDir, "slips"), name).also { it.parentFile?.mkdirs() }
            // The gross and the advance adjusted are passed unchanged from the payment, along with
            // its cancelled flag.
            SalarySlipPdf.createPaymentSlip(
                this@EmployeePaymentsActivity, file, tenantSessionManager.companyName.orEmpty(), employeeName, "",
                item.paymentNumber.orEmpty(), getString(R.string.employee_card_salary_payment), paymentDateTimeLabel(item),
                item.paymentMode.orEmpty(), item.paidByName, item.amount ?: 0.0, item.grossAmount, item.advanceAdjusted,
                item.isCancelledPayment, null,
            )
            file
        }
    }

    /**
     * Static handlers take the activity as an argument and keep no state of their own; every
     * change goes through the activity's fields.
     */
    companion object {
        /** The action loader, made when first needed. */
        @JvmStatic
        fun supplyLazyValue(activity: EmployeePaymentsActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        /**
         * Finishing keeps any RESULT_OK already set by a save or reversal, so the opener still
         * learns of the change.
         */
        @JvmStatic
        fun onBackClick(activity: EmployeePaymentsActivity, view: View?) = activity.finish()

        /** The filter menu, one item per [FilterMode]. */
        @JvmStatic
        fun onFilterClick(activity: EmployeePaymentsActivity, view: View) {
            // Each item's id and order are the entry's ordinal; onPopupMenuItemClicked uses that
            // id to index FilterMode.entries.
            val menu = PopupMenu(activity, view)
            FilterMode.entries.forEach { menu.menu.add(0, it.ordinal, it.ordinal, it.label) }
            // MenuItemClickHandler kind 2 handles the pick.
            menu.setOnMenuItemClickListener(MenuItemClickHandler(activity, 2))
            menu.show()
        }

        @JvmStatic
        fun onPopupMenuItemClicked(activity: EmployeePaymentsActivity, item: MenuItem): Boolean {
            // The item id is the ordinal, so the third item (id 2) maps to entries[2].
            activity.paymentFilter = FilterMode.entries[item.itemId]
            // The button text shows the active filter.
            activity.binding.filterButton.setText(activity.paymentFilter.label)
            // The current search text is rerun, so changing the filter keeps the query.
            activity.applySearch(activity.searchText)
            return true
        }

        /** The type the payment form has picked: "salary" or "advance". */
        @JvmStatic
        fun paymentTypeOf(form: PaymentFormBinding): String = form.typeToggle.tag as? String ?: "salary"

        /**
         * Picks the form's type: the picked button is filled with [activeColor], the other with
         * [inactiveColor]; a salary shows the salary settlement block. [onTypeChanged] gets the type.
         */
        @JvmStatic
        fun selectPaymentType(
            salaryAllowed: Boolean, form: PaymentFormBinding, activeColor: Int, inactiveColor: Int, textColor: Int,
            context: Context, onTypeChanged: Function1<Any?, Any?>, type: String, animate: Boolean,
        ) {
            // Without salary allowed, the type is forced to advance whatever was asked; with no
            // unpaid earnings, "salary" still gives "advance".
            val advance = type == "advance" || !salaryAllowed
            // The tag is the form's single record of the type; paymentTypeOf reads it and falls
            // back to "salary" when it is not a String.
            form.typeToggle.tag = if (advance) "advance" else "salary"
            val picked = if (advance) form.advanceTypeButton else form.salaryTypeButton
            val other = if (advance) form.salaryTypeButton else form.advanceTypeButton
            // The picked button is filled with activeColor and white text; the other gets
            // inactiveColor and textColor.
            picked.backgroundTintList = ColorStateList.valueOf(activeColor)
            picked.setTextColor(android.graphics.Color.WHITE)
            other.backgroundTintList = ColorStateList.valueOf(inactiveColor)
            other.setTextColor(textColor)
            // The salary button is disabled when salary is not allowed, so the user cannot switch
            // to it.
            form.salaryTypeButton.isEnabled = salaryAllowed
            // The settlement block (month, gross, advance adjusted) shows only for a salary.
            form.salarySettlement.visibility = if (advance) View.GONE else View.VISIBLE
            form.typeSelectedHint.text = context.getString(
                R.string.employee_leave_type_selected,
                context.getString(if (advance) R.string.employee_badge_advance else R.string.employee_badge_salary),
            )
            // The tag is passed rather than the requested type, so the callback sees a forced
            // advance.
            onTypeChanged.invoke(form.typeToggle.tag)
        }

        /** The salary month field opens its list (ActivityClickListener kind 2). */
        @JvmStatic
        fun `showPaySalaryDialog$lambda$3$lambda$1`(form: PaymentFormBinding, view: View?) = form.salaryMonthInput.showDropDown()

        /** The payment mode field opens its list (ActivityClickListener kind 3). */
        @JvmStatic
        fun `showPaySalaryDialog$lambda$3$lambda$2`(form: PaymentFormBinding, view: View?) = form.paymentModeInput.showDropDown()

        /** Save: the payment as the form holds it (ActivityClickListener2 kind 2). */
        @JvmStatic
        fun onPaymentFormClick(
            form: PaymentFormBinding, activity: EmployeePaymentsActivity, item: EmployeePaymentItem?, isAdvance: Ref.BooleanRef,
            gross: Ref.DoubleRef, view: View?,
        ) {
            // Text that is not a number, and zero or negative amounts, are rejected with an error
            // on the field, and the sheet stays open.
            val amount = form.amountInput.text?.toString()?.toDoubleOrNull()
            if (amount == null || amount <= 0.0) {
                form.amountLayout.error = activity.getString(R.string.employee_payment_amount_required)
                return
            }
            // The request is dated today, formatted with Locale.US so the digits are ASCII. The
            // mode falls back to the field text and then to "cash". The gross is sent only when
            // above 0. The earning id is the salary month's tag. Blank notes become null, and
            // advances send no salary fields.
            val request = EmployeePaymentRequest(
                paymentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
                amount = amount,
                paymentMode = activity.pickedPaymentMode ?: form.paymentModeInput.text.toString().ifBlank { "cash" },
                paymentType = if (isAdvance.element) "advance" else "salary",
                grossAmount = if (isAdvance.element) null else gross.element.takeIf { it > 0.0 },
                advanceAdjusted = if (isAdvance.element) null else form.advanceAdjustInput.text?.toString()?.toDoubleOrNull(),
                earningId = if (isAdvance.element) null else form.salaryMonthInput.tag as? Int,
                notes = form.createdByInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            )
            // The sheet is closed before the call; paymentDialog is the sheet opened last.
            activity.paymentDialog?.dismiss()
            AppUtils.showLoader(activity, activity.actionLoader)
            // recordPayment is awaited and its result is handed to the state handler as kind 1.
            activity.lifecycleScope.launch {
                EmployeePaymentsStateHandler(activity, 1).invoke(activity.viewModel.recordPayment(activity.employeeId, request))
            }
        }

        /** The reversal confirmed (ActivityClickListener kind 2): the payment [paymentId] is reversed. */
        @JvmStatic
        fun onDialogConfirmed(dialog: AlertDialog, activity: EmployeePaymentsActivity, paymentId: Int, view: View?) {
            // The dialog closes here because its positive button no longer dismisses it on its
            // own.
            dialog.dismiss()
            AppUtils.showLoader(activity, activity.actionLoader)
            // reversePayment is awaited and its result is handed to the state handler as kind 2.
            activity.lifecycleScope.launch {
                EmployeePaymentsStateHandler(activity, 2).invoke(activity.viewModel.reversePayment(activity.employeeId, paymentId))
            }
        }

        /**
         * The add button always opens a new sheet with no payment attached.
         */
        @JvmStatic
        fun onAddPaymentClick(activity: EmployeePaymentsActivity, view: View?) = activity.openPaymentSheet()

        @JvmStatic
        fun onStatementLoaded(activity: EmployeePaymentsActivity, state: DataState<*>) {
            // A payload is bound whenever the state carries one, even an Error; without one, only
            // the spinner is hidden.
            val payload = state.valueOrNull as? EmployeePaymentsPayload
            if (payload != null) {
                // The unpaid earnings are stored before binding, so the next sheet opened offers
                // the months as they stand now.
                activity.lastUnpaidEarnings = payload.unpaidEarnings
                activity.bindAll(payload.payments)
            } else {
                activity.binding.progressBar.visibility = View.GONE
            }
            // An error is toasted even when its data was bound above.
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onPaymentSaved(activity: EmployeePaymentsActivity, state: DataState<*>) {
            // The loader is hidden in both outcomes.
            AppUtils.hideLoader(activity, activity.actionLoader)
            if (state is DataState.Error) {
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                // On error nothing reloads; the sheet is already closed, so the entered values are
                // lost.
                return
            }
            Toast.makeText(activity, R.string.employee_payment_saved, Toast.LENGTH_SHORT).show()
            // RESULT_OK tells the opener that the payments changed.
            activity.setResult(RESULT_OK)
            // The reload runs without the spinner, so the current rows stay until the new list
            // arrives.
            activity.reload(showLoader = false, userTriggered = true)
        }

        @JvmStatic
        fun onPaymentDeleted(activity: EmployeePaymentsActivity, state: DataState<*>) {
            AppUtils.hideLoader(activity, activity.actionLoader)
            // A success and an error both toast; only a success reloads.
            val message = if (state is DataState.Error) state.message else activity.getString(R.string.employee_payment_reversed)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            if (state !is DataState.Error) {
                activity.setResult(RESULT_OK)
                activity.reload(showLoader = false, userTriggered = true)
            }
        }

        /**
         * A preview state is handled exactly like the list state.
         */
        @JvmStatic
        fun onPaymentPreviewLoaded(activity: EmployeePaymentsActivity, state: DataState<*>) = onStatementLoaded(activity, state)

        /** For a salary, the amount paid now is the gross less the advance adjusted. */
        @JvmStatic
        fun `openPaymentSheet$recalcPayNow`(isAdvance: Ref.BooleanRef, activity: EmployeePaymentsActivity, form: PaymentFormBinding, gross: Ref.DoubleRef) {
            // Advances are skipped because their amount is typed directly.
            if (isAdvance.element) return
            // The shared gross is refreshed here; empty or invalid text counts as 0.
            gross.element = form.grossSalaryInput.text?.toString()?.toDoubleOrNull() ?: 0.0
            val adjusted = form.advanceAdjustInput.text?.toString()?.toDoubleOrNull() ?: 0.0
            // With a gross of 12000 and 2000 adjusted, the pay now is 10000.00; an adjustment
            // above the gross clamps it to 0.00.
            val payNow = (gross.element - adjusted).coerceAtLeast(0.0)
            val text = String.format(Locale.US, "%.2f", payNow)
            // The field is written only when its text differs, so an unchanged value leaves it as
            // the user has it.
            if (form.amountInput.text?.toString() != text) form.amountInput.setText(text)
        }

        /** A salary month picked: its unpaid balance becomes the gross. */
        @JvmStatic
        fun onPaymentTypeSelected(
            rows: List<*>, activity: EmployeePaymentsActivity, gross: Ref.DoubleRef, form: PaymentFormBinding,
            item: EmployeePaymentItem?, isAdvance: Ref.BooleanRef, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) {
            // A row that is not an UnpaidEmployeeEarning, or a position out of range, changes
            // nothing.
            val earning = rows.getOrNull(position) as? UnpaidEmployeeEarning ?: return
            // The earning id is kept in the tag, where onPaymentFormClick reads it as earningId.
            form.salaryMonthInput.tag = earning.earningId
            // The balance is preferred, then the amount, then 0; an earning of 15000 with a
            // balance of 5000 fills in 5000.00.
            form.grossSalaryInput.setText(String.format(Locale.US, "%.2f", earning.balance ?: earning.amount ?: 0.0))
            // The pay now is recomputed at once from the new gross.
            `openPaymentSheet$recalcPayNow`(isAdvance, activity, form, gross)
        }

        /**
         * A slip row pick is handled exactly like a month pick.
         */
        @JvmStatic
        fun onSlipRowSelected(
            activity: EmployeePaymentsActivity, rows: List<*>, gross: Ref.DoubleRef, form: PaymentFormBinding,
            item: EmployeePaymentItem?, isAdvance: Ref.BooleanRef, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) = onPaymentTypeSelected(rows, activity, gross, form, item, isAdvance, parent, view, position, id)

        /**
         * Dismissing the sheet hides the loader, whatever state it was left in.
         */
        @JvmStatic
        fun onPaymentSheetDismissed(activity: EmployeePaymentsActivity, dialog: DialogInterface) =
            AppUtils.hideLoader(activity, activity.actionLoader)

        @JvmStatic
        fun onDialogCancelClick(dialog: AlertDialog, view: View?) = dialog.dismiss()

        /** The payment mode dropdown's pick: that mode is the one sent. */
        @JvmStatic
        fun onPaymentListItemClick(activity: EmployeePaymentsActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A non-String item gives null, so saving falls back to the field text.
            activity.pickedPaymentMode = parent?.getItemAtPosition(position) as? String
        }
    }

    /** The sheet to record a salary (settling an unpaid earning) or an advance. */
    fun openPaymentSheet() = showPaySalaryDialog(null)

    /**
     * The pay salary sheet: a salary settling one of the unpaid earnings (its balance is the
     * gross, less the advance adjusted) or an advance. Its parts are the first commit's listeners.
     */
    fun showPaySalaryDialog(item: EmployeePaymentItem?) {
        // A new form and a new sheet are made on every open, so nothing carries over from an
        // earlier sheet.
        val form = PaymentFormBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.rootView)
        // These holders are shared by all the sheet's listeners: onTypeChanged sets isAdvance, and
        // the recalculation sets gross; saving reads both.
        val isAdvance = Ref.BooleanRef()
        val gross = Ref.DoubleRef()
        // The earnings are captured at open time, so a reload while the sheet is open does not
        // change its month list.
        val earnings = lastUnpaidEarnings
        // The month labels are in the same order as the earnings, so a picked position indexes the
        // same earning; null labels show empty.
        form.salaryMonthInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, earnings.map { it.label.orEmpty() }))
        form.salaryMonthInput.onItemClickListener = app.listeners.PaymentItemClickListener(earnings, this, gross, form, item, isAdvance)
        form.salaryMonthInput.setOnClickListener(ActivityClickListener(form, 2))
        // The three modes are fixed, and the first is preselected.
        val modes = listOf("cash", "upi", "bank")
        form.paymentModeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, modes))
        // Passing false stops the preset text from filtering or opening the dropdown.
        form.paymentModeInput.setText(modes[0], false)
        // The reset keeps a mode picked in an earlier sheet from being sent with this one.
        pickedPaymentMode = null
        form.paymentModeInput.onItemClickListener = app.listeners.ItemClickListener(this, 2)
        form.paymentModeInput.setOnClickListener(ActivityClickListener(form, 3))
        (form.paidByInput.parent?.parent as? View)?.visibility = View.GONE
        // The advance label starts empty for every sheet.
        form.advanceLabel.text = ""
        // Salary is offered only when the last load returned unpaid earnings.
        val salaryAllowed = earnings.isNotEmpty()
        val active = getColor(R.color.ledger_paid_text)
        val inactive = getColor(android.R.color.transparent)
        val text = getColor(android.R.color.black)
        // The lambda keeps isAdvance in step with the form and recomputes the pay now on every
        // type change.
        val onTypeChanged: (Any?) -> Any = { type ->
            isAdvance.element = type == "advance"
            `openPaymentSheet$recalcPayNow`(isAdvance, this, form, gross)
        }
        // The initial type is applied before the text watchers are attached; it runs onTypeChanged
        // once, which sets isAdvance.
        selectPaymentType(salaryAllowed, form, active, inactive, text, this, onTypeChanged, if (salaryAllowed) "salary" else "advance", false)
        form.salaryTypeButton.setOnClickListener(SalaryAdvanceClickListener(salaryAllowed, form, active, inactive, text, this, onTypeChanged))
        form.advanceTypeButton.setOnClickListener(SalaryAdvanceClickListener(form, salaryAllowed, active, inactive, text, this, onTypeChanged))
        // PaymentTextWatcher kinds 0 and 1 watch the gross and the advance adjusted fields.
        form.grossSalaryInput.addTextChangedListener(app.listeners.PaymentTextWatcher(isAdvance, this, form, gross, 0))
        form.advanceAdjustInput.addTextChangedListener(app.listeners.PaymentTextWatcher(isAdvance, this, form, gross, 1))
        form.cancelButton.setOnClickListener { dialog.dismiss() }
        // The save listener gets the same holders, so it reads the type and gross the sheet last
        // computed.
        form.saveButton.setOnClickListener(ActivityClickListener2(form, this, item, isAdvance, gross, 2))
        // Stored so the save handler can close this sheet.
        paymentDialog = dialog
        // The sheet opens fully expanded so the whole form is visible.
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        dialog.show()
    }

    /**
     * Holds the sheet opened last; the save handler dismisses it through this field.
     */
    private var paymentDialog: BottomSheetDialog? = null

    /** The list's payments that [filter] keeps (the filter menu). */
    private fun matchesFilter(item: EmployeePaymentItem): Boolean = when (paymentFilter) {
        // Reversed payments appear only under ALL and REVERSED; SALARY and ADVANCE list only
        // payments still in force.
        FilterMode.ALL -> true
        FilterMode.SALARY -> !item.isAdvance && !item.isCancelledPayment
        FilterMode.ADVANCE -> item.isAdvance && !item.isCancelledPayment
        FilterMode.REVERSED -> item.isCancelledPayment
    }
}
