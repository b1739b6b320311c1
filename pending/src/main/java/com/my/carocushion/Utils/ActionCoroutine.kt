/*
 * Bundles several unrelated suspend tasks into one function object. The constructors store a
 * receiver, an argument, an integer and a case number, and invoke casts the first two to the types
 * the chosen case expects before running it. The cases cancel a report job, page in seat data for
 * an image screen, route a leave deletion to a confirmation, enqueue an expense PDF, forward
 * create, duplicate or submit calls to view-model repositories, update an employee on the IO
 * dispatcher, and restart a sales load. If the case number and the stored types don't match, the
 * cast fails with ClassCastException.
 */
package com.my.carocushion.Utils

import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.response.EmployeeItem
import com.my.carocushion.data.sales.SalesQuery
import com.my.carocushion.ui.DisplayImageActivity
import com.my.carocushion.ui.EmployeeLeavesActivity
import com.my.carocushion.ui.ExpenseGenerateReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as AppDialog
import app.listeners.ActivityClickListener
import listeners.SalaryConfirmListener
import app.sync.EmployeeRepository
import app.sync.UpdateEmployeeCall
import app.viewmodel.CompanyViewModel
import app.viewmodel.EmployeeViewModel
import app.viewmodel.ExpenseViewModel
import app.viewmodel.SalesReportsViewModel
import app.viewmodel.SeatCoverViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Suspend block whose work is chosen by [caseIndex].
 */
class ActionCoroutine(
    private var receiver: Any?,
    private var argument: Any?,
    private var intArg: Int,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Takes the integer before the argument, the reverse of the primary constructor's order, and
     * reorders them so both paths fill the same fields; the view model becomes the receiver.
     */
    constructor(viewModel: ViewModel, intArg: Int, argument: Any?, caseIndex: Int) :
        this(viewModel, argument, intArg, caseIndex)

    /**
     * Stores the activity as the argument with no receiver and selects case 1, the seat paging
     * loop, which reads the activity from argument.
     */
    constructor(activity: DisplayImageActivity) : this(null, activity, 0, 1)

    /**
     * Runs in the caller's scope; only case 1 reads the scope, to check isActive, and only case 6
     * switches dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any caseIndex outside 0 to 7 falls through to the sales branch at the end rather than
        // failing.
        when (caseIndex) {
            0 -> {
                val jobId = argument as Int
                val self = receiver as TenantAuthHandler
                val manager = self.reportManagerProvider.get()
                // intArg is passed along with the job id, and the cancellation message comes from
                // the manager's context resources.
                manager.jobRepository.cancelJob(jobId, intArg, manager.context.getString(R.string.expense_pdf_error_cancelled))
                return Unit
            }
            1 -> {
                val self = argument as DisplayImageActivity
                val cor = scope
                // Keep loading further seat pages while the scope is active and more pages exist
                try {
                    // Each pass fetches one page; the loop ends on cancellation, when pagerHasMore
                    // turns false, or through a break.
                    while (cor.isActive && self.pagerHasMore) {
                        val nextPage = self.pagerCurrentPage + 1
                        // A last page of 0 or less counts as unknown and skips this bound; e.g.
                        // current 3 and last 3 give next 4 > 3, so paging ends without a request.
                        if (self.pagerLastPage > 0 && nextPage > self.pagerLastPage) {
                            self.pagerHasMore = false
                            break
                        }
                        val result = self.getCarDataViewModel().repository.fetchSeatPageForPager(
                            self.carModelId,
                            nextPage,
                            self.pagerPerPage,
                            self.pagerSearch,
                            self.pagerCategory,
                            self.pagerStockStatus
                        )
                        // A null page result is treated as the end of data, not an error.
                        if (result == null) {
                            self.pagerHasMore = false
                            break
                        }
                        val flat = self.flattenSeatPage(result, self.pagerStockStatus)
                        val addedCount = self.appendPagerSeats(flat)
                        val pagination = result.getPagination()
                        val newPage = pagination?.getCurrentPage()
                        // Prefers the page number the server reports and falls back to the
                        // requested page when pagination is missing.
                        if (newPage != null) self.pagerCurrentPage = newPage else self.pagerCurrentPage = nextPage
                        // A missing last page or total keeps the previous values.
                        self.pagerLastPage = pagination?.getLastPage() ?: self.pagerLastPage
                        self.pagerTotal = pagination?.getTotal() ?: self.pagerTotal
                        // More pages remain only if the server says so, the current page is below
                        // the last, and either the total is unknown (0 or less) or fewer seats are
                        // held than the total; e.g. page 2 of 5 with 40 of 40 seats held stops.
                        self.pagerHasMore = pagination?.getHasMore() == true &&
                            self.pagerCurrentPage < self.pagerLastPage &&
                            (self.pagerTotal <= 0 || self.seatArrayData.size < self.pagerTotal)
                        // An empty page, or one where appendPagerSeats reports zero added, also
                        // stops the loop so it cannot keep requesting pages that change nothing.
                        if (flat.isEmpty() || addedCount == 0) self.pagerHasMore = false
                    }
                } catch (t: Throwable) {
                    // Cancellation and fetch errors land here too: the loading flag is cleared,
                    // and the seats gathered so far are published and shown before the throwable
                    // is rethrown.
                    self.pagerLoading = false
                    self.publishSeatArrayToViewModel()
                    self.refreshSeatDetailUi()
                    throw t
                }
                // A normal exit performs the same reset and publish as the catch block.
                self.pagerLoading = false
                self.publishSeatArrayToViewModel()
                self.refreshSeatDetailUi()
                return Unit
            }
            2 -> {
                // In this case the receiver holds the leave id and the argument holds the
                // activity.
                val leaveId = receiver as String
                val self = argument as EmployeeLeavesActivity
                // A blank id skips the salary check and goes straight to the delete dialog.
                if (!leaveId.isBlank()) {
                    val requiresSalary = self.getViewModel().requiresSalaryUpdate(leaveId, self.employeeId)
                    if (requiresSalary) {
                        // When the leave affects salary, confirmation goes through the salary
                        // prompt with a listener carrying intArg instead of the plain delete
                        // dialog.
                        self.confirmSalaryUpdateForLeave(true, SalaryConfirmListener(self, intArg, 0))
                    } else {
                        val dialogBinding = app.binding.FiveViewRowBinding.d(self.layoutInflater)
                        val removeBtn = dialogBinding.i as MaterialButton
                        (dialogBinding.k as TextView).setText(R.string.employee_leave_delete_title)
                        (dialogBinding.j_2 as TextView).setText(R.string.employee_leave_delete_message)
                        removeBtn.setText(R.string.delete)
                        val dialog = AppDialog(self)
                        dialog.setContentView(dialogBinding.g as LinearLayout)
                        // Not cancellable, so back presses and outside taps don't dismiss the
                        // sheet.
                        dialog.setCancelable(false)
                        val window = dialog.getWindow()
                        if (window != null) {
                            // A color of 0 is fully transparent, which removes the window's
                            // default background.
                            window.setBackgroundDrawable(ColorDrawable(0))
                        }
                        (dialogBinding.h as MaterialButton).setOnClickListener(DialogClickListener2(dialog, 20))
                        // The delete button passes intArg and the dialog to the activity listener.
                        removeBtn.setOnClickListener(ActivityClickListener(self, intArg, dialog))
                        dialog.show()
                    }
                } else {
                    // Builds the same dialog as the non-salary branch above.
                    val dialogBinding = app.binding.FiveViewRowBinding.d(self.layoutInflater)
                    val removeBtn = dialogBinding.i as MaterialButton
                    (dialogBinding.k as TextView).setText(R.string.employee_leave_delete_title)
                    (dialogBinding.j_2 as TextView).setText(R.string.employee_leave_delete_message)
                    removeBtn.setText(R.string.delete)
                    val dialog = AppDialog(self)
                    dialog.setContentView(dialogBinding.g as LinearLayout)
                    dialog.setCancelable(false)
                    val window = dialog.getWindow()
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }
                    (dialogBinding.h as MaterialButton).setOnClickListener(DialogClickListener2(dialog, 20))
                    removeBtn.setOnClickListener(ActivityClickListener(self, intArg, dialog))
                    dialog.show()
                }
                return Unit
            }
            3 -> {
                val act = receiver as ExpenseGenerateReportActivity
                try {
                    // The cast sits inside try, so even a wrong argument type still resets the
                    // loading state in finally.
                    val request = argument as ExpensePdfReportRequest
                    val result = act.getReportManager().enqueueExpensePdf(request, intArg)
                    // enqueueExpensePdf returns a Result, so a failure arrives here as a held
                    // exception rather than a throw.
                    val error = result.exceptionOrNull()
                    if (error == null) {
                        // isDuplicate selects the already-running message over the queued one; the
                        // recent list is refreshed in both success cases.
                        val hint = if (result.getOrThrow().isDuplicate) act.getString(R.string.expense_pdf_already_running)
                            else act.getString(R.string.expense_pdf_queued)
                        AppUtils.showToast(act, hint)
                        act.refreshRecent()
                    } else {
                        // An exception with no message falls back to the generic error string.
                        val message = error.message ?: act.getString(R.string.expense_pdf_error_generic)
                        AppUtils.showToast(act, message)
                    }
                } finally {
                    // Runs on success, failure and cancellation, so the generate control never
                    // stays in its loading state.
                    act.setGenerateLoading(false)
                }
                return Unit
            }
            4 -> {
                val m = (receiver as SeatCoverViewModel).repository
                // Passes intArg and the string argument with the fixed flags true, false, false.
                m.duplicateCatalogNode(intArg, argument as String, true, false, false)
                return Unit
            }
            5 -> {
                val repo = (receiver as CompanyViewModel).repository
                repo.createPaymentMethod(intArg, argument as PaymentMethodCreateRequest)
                return Unit
            }
            6 -> {
                val self = receiver as EmployeeViewModel
                val requestBody = argument as EmployeeRequest
                val repository: EmployeeRepository = self.repository
                val value: DataState<EmployeeItem> =
                    withContext(Dispatchers.IO, UpdateEmployeeCall(repository, intArg, requestBody))
                // State is published whatever the outcome; only a result with a value is upserted,
                // and the list is refreshed every time.
                self.employeeState.value = value
                (value.getValueOrNull())?.let { self.upsertEmployee(it, false) }
                EmployeeViewModel.refreshEmployees(self)
                return Unit
            }
            7 -> {
                val repoExp = (receiver as ExpenseViewModel).repository
                repoExp.submitExpenseEntry(intArg, argument as ExpenseEntryRequest)
                return Unit
            }
            else -> {
                val self = receiver as SalesReportsViewModel
                val query = argument as SalesQuery
                // Cancel the previous sales load before starting a new one
                val job = self.salesJob
                // Cancels the previous sales job, if there is one, and clears the field; this
                // branch stores no new job, so salesJob stays null after loadSales.
                job?.cancel(null)
                self.salesJob = null
                // intArg is passed along with the query.
                self.repository.loadSales(intArg, query)
                return Unit
            }
        }
    }
}
