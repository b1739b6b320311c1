package app.listeners

import app.binding.LeaveManageDialogBinding
import app.viewmodel.UserViewModel
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeLeaveItem
import com.my.carocushion.ui.EmployeeLeavesActivity
import com.my.carocushion.ui.LedgerStatementActivity

// Employee leave save step: asks about the salary update when needed, otherwise submits the leave.
internal suspend fun EmployeeLeavesActivity.employeeLeaveAction(
    employeeKey: String,
    binding: LeaveManageDialogBinding,
    leaveItem: EmployeeLeaveItem?,
    request: EmployeeLeaveRequest
) {
    val hasPayroll = viewModel.fetchEmployeeDetailOnce(employeeKey, employeeId)
    if (hasPayroll) {
        // This path opens a dialog instead of submitting, so the save button is re-enabled for the
        // user to act again.
        binding.saveButton.isEnabled = true
        // Passing false leaves payroll kept unless the user opts in; that choice reaches the save
        // action as deletePayrollOnSave.
        confirmSalaryUpdateForLeave(clearPayrollByDefault = false) { deletePayrollOnSave ->
            LeaveSaveAction(binding, this, request, leaveItem, deletePayrollOnSave).onClick()
        }
    } else {
        // The loader is shown only on the direct-submit path; nothing here hides it.
        AppUtils.showLoader(this, loader)
        // A leave with an id goes through the id-based call; otherwise the request is submitted as new.
        val leaveId = leaveItem?.id
        if (leaveId != null) viewModel.markLeaveSync(employeeId, leaveId, request)
        else viewModel.submitLeaveRequest(employeeId, request)
    }
}

// Ledger statement report build; the result is returned to the caller.
internal suspend fun LedgerStatementActivity.ledgerStatementAction(
    retailerKey: String,
    tenantName: String,
    startDate: String,
    endDate: String
) = ledgerReportDownloader.buildLedgerReport(
    context = this,
    retailerId = retailerId,
    retailerName = retailerName,
    tenantName = tenantName,
    statementSummary = statementSummary,
    entries = statementEntries,
    uniqueKey = retailerKey,
    fromDate = startDate,
    toDate = endDate
)

// Updates the model through the user repository.
internal suspend fun UserViewModel.seatCoverAction(
    model: String,
    weeklyHours: String,
    brand: String,
    category: String
) {
    // The last argument is always null from this entry point.
    userRepository.updateModel(model, weeklyHours, brand, category, null)
}
