/*
 * Runs one deferred action, chosen by an integer selector, on three untyped arguments captured at
 * construction. Calling the object as a no-argument function casts the arguments to the types that
 * selector needs and forwards them. Selectors 1 to 4 go to static form-submit handlers on list
 * activities, 0 resubmits an employee leave, and any other value cleans a TLS peer certificate
 * chain. The argument order differs by branch: for 0 the binding comes first and the activity
 * second.
 */
package app.listeners

import app.binding.EmployeeFormBinding
import app.binding.InputPairBinding
import app.binding.LeaveManageDialogBinding
import app.binding.ManufacturerFormBinding
import app.binding.RetailerFormBinding
import app.ledger.ui.SeatCoverMasterItem
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeItem
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.ui.EmployeeDetailActivity
import com.my.carocushion.ui.EmployeeListActivity
import com.my.carocushion.ui.RetailerListActivity
import com.my.carocushion.ui.SeatCoverMasterListActivity

/**
 * Each cast throws ClassCastException when the arguments do not match the selector, so callers
 * must pair them with the right selector.
 */
class ActionLambda(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val selectorValue: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (selectorValue) {
            1 -> EmployeeListActivity.onFormSubmitted((firstArg as EmployeeListActivity), (secondArg as EmployeeFormBinding), (thirdArg as EmployeeItem))
            2 -> RetailerListActivity.onFormSubmitted((firstArg as RetailerListActivity), (secondArg as RetailerFormBinding), (thirdArg as RetailerItem))
            3 -> SeatCoverMasterListActivity.submitCategoryFormAction((firstArg as SeatCoverMasterListActivity), (secondArg as InputPairBinding), (thirdArg as SeatCoverMasterItem))
            4 -> SeatCoverMasterListActivity.submitManufacturerFormAction((firstArg as SeatCoverMasterListActivity), (secondArg as ManufacturerFormBinding), (thirdArg as SeatCoverMasterItem))
            0 -> {
                val dialogBinding = firstArg as LeaveManageDialogBinding
                val activity = secondArg as EmployeeDetailActivity
                val request = thirdArg as EmployeeLeaveRequest
                // Save is disabled before the loader appears, so the dialog cannot send the same
                // leave again while this request runs.
                dialogBinding.saveButton.isEnabled = false
                AppUtils.showLoader(activity, activity.leaveLoader)
                // Resubmit the same leave with the salary update confirmed
                activity.viewModel.submitLeaveRequest(activity.employeeId, request.copy(confirmSalaryUpdate = true))
                Unit
            }
            else -> {
                val currentUser = firstArg as okhttp3.CertificatePinner
                val editedCategory = secondArg as okhttp3.Handshake
                val selectedItem = thirdArg as okhttp3.Address
                // The !! throws when the pinner has no chain cleaner; otherwise the result is the
                // chain cleaned for the address host.
                val target = currentUser.certificateChainCleaner!!
                val list = editedCategory.peerCertificates
                target.clean(list, selectedItem.url.host)
            }
        }
    }
}
