/*
 * Holds three suspend steps that screens call: submitting a leave after a salary check, preparing
 * a payment proof image, and building share URIs for seat covers. The leave step either submits at
 * once or hands a LeaveSubmitAction back to the activity. The image step does its file work and
 * then switches to the main thread to hand over the result. The share step sets up a cache folder,
 * a shared counter and an optional lock, then delegates to the fragment.
 */
package app.listeners

import android.content.Context
import android.net.Uri
import app.binding.LeaveManageDialogBinding
import app.coroutine.prepareShareUris
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.ui.EmployeeAbsentManagementActivity
import com.my.carocushion.ui.ManagePaymentActivity
import com.my.carocushion.ui.fragments.SeatCoversFragment
import databinding.BottomSheetQrPaymentProofBinding as PaymentDialogBinding
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ActionCoroutine2 {

    suspend fun submitLeave(
        activity: EmployeeAbsentManagementActivity,
        employeeId: Int,
        query: String,
        dialogBinding: LeaveManageDialogBinding,
        request: EmployeeLeaveRequest
    ) {
        val salaryAlreadyDone = activity.viewModel.fetchEmployeeDetailOnce(query, employeeId)
        // When the check returns true, nothing is sent here. The save button is re-enabled and the
        // activity receives the wrapped arguments as an action to run later.
        if (salaryAlreadyDone) {
            dialogBinding.saveButton.isEnabled = true
            activity.confirmSalaryUpdateForLeave(
                LeaveSubmitAction(
                    dialogBinding,
                    activity,
                    employeeId,
                    request
                )
            )
            return
        }

        AppUtils.showLoader(activity, activity.loader)
        activity.viewModel.submitLeaveRequest(employeeId, request)
    }

    suspend fun shareImage(
        activity: ManagePaymentActivity,
        uri: Uri,
        index: Int,
        binding: PaymentDialogBinding
    ) {
        val preparedFile = try {
            val rotatedBitmap = AppUtils.loadOrientedBitmap(activity, uri)
            AppUtils.saveFinalImage(activity, rotatedBitmap)
        } catch (e: Throwable) {
            null
        }
        withContext(Dispatchers.Main) {
            activity.applyQrScreenshotFile(preparedFile, index, binding, uri)
        }
    }

    suspend fun prepareShareUris(
        fragment: SeatCoversFragment,
        context: Context,
        selectedProducts: List<*>,
        callback: (Int, Int) -> Unit,
        maxParallel: Int
    ): List<Uri> {
        val cacheDir = File(context.cacheDir, "shared_images").apply {
            if (!exists()) mkdirs()
        }

        // totalItems is counted before filtering. With 5 selected items of which 1 is not a
        // SeatDetail, 4 items are passed on against a total of 5.
        val codeGenerator = AtomicInteger(0)
        val totalItems = selectedProducts.size
        // Limits concurrent work only when a positive limit is given
        val semaphore = maxParallel.takeIf { it > 0 }?.let { Mutex() }

        // coroutineScope suspends until any work started in its scope completes, and a failure
        // there cancels the rest.
        return coroutineScope {
            fragment.prepareShareUris(
                context,
                cacheDir,
                selectedProducts.filterIsInstance<SeatDetail>(),
                semaphore,
                codeGenerator,
                callback,
                totalItems
            )
        }
    }
}
