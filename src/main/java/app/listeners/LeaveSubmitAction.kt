/*
 * Submits a leave request from the leave dialog. It disables the save button so it cannot be
 * tapped again while waiting, shows the loader, and passes the employee id with a copy of the
 * request that has recalculateSalary set to true.
 */
package app.listeners

import app.binding.LeaveManageDialogBinding
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.ui.EmployeeAbsentManagementActivity

class LeaveSubmitAction (
    private val binding: LeaveManageDialogBinding,
    private val activity: EmployeeAbsentManagementActivity,
    private val employeeId: Int,
    private val leaveRequest: EmployeeLeaveRequest,
 ) :  () -> Unit {
    override fun invoke(): Unit {
        binding.saveButton.setEnabled(false )
        AppUtils.showLoader(activity, activity.loader)
        activity. viewModel. submitLeaveRequest (
            employeeId,
            leaveRequest. copy ( recalculateSalary =  true )
        )
        return  Unit
    }
}
