/*
 * Handles the save tap of the leave sheet. It locks the button, shows the activity's loader, and
 * passes the request, stamped with the salary flag, to the view model's edit or create call.
 */
package app.listeners

import app.binding.LeaveManageDialogBinding
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeLeaveItem
import com.my.carocushion.ui.EmployeeLeavesActivity

/**
 * Sends a leave from the leave sheet: an edit when [leaveItem] has an id, else a new leave; with
 * [recalculateSalary] the salary already generated for its date is worked out again.
 */
class LeaveSaveAction(
    private val binding: LeaveManageDialogBinding,
    private val activity: EmployeeLeavesActivity,
    private val request: EmployeeLeaveRequest,
    private val leaveItem: EmployeeLeaveItem?,
    private val recalculateSalary: Boolean,
) {
    fun onClick() {
        // The button is disabled first so that a second tap cannot send the leave twice. Nothing
        // here enables it again.
        binding.saveButton.isEnabled = false
        AppUtils.showLoader(activity, activity.loader)
        // The copy leaves the caller's request object unchanged.
        val toSend = request.copy(recalculateSalary = recalculateSalary)
        val leaveId = leaveItem?.id
        if (leaveId != null) activity.viewModel.markLeaveSync(activity.employeeId, leaveId, toSend)
        else activity.viewModel.submitLeaveRequest(activity.employeeId, toSend)
    }
}
