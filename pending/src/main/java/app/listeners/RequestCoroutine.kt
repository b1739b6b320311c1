/*
 * Runs one suspend job picked by kind, casting target, first and second to the types that branch
 * needs and passing index through as a page position, node argument, request argument or flow
 * slot. Kind 0 renders a PDF page, caches it and draws it into its holder, and kind 1 updates a
 * catalog node. Kinds 2 to 7 send an employee or retailer request on Dispatchers.IO and publish
 * the result to view model state. Any other kind collects one flow into a channel that may be
 * shared across calls.
 */
package app.listeners

import android.graphics.Bitmap
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import app.sync.AddLeaveCoroutine
import app.sync.AddPieceEarningEntry
import app.sync.PieceRateSaver
import app.sync.RecordPaymentContinuation
import app.sync.RecordRetailerPaymentContinuation
import app.sync.SaveOvertimeEntry
import app.viewmodel.SeatCoverViewModel
import app.viewmodel.EmployeeRemoveJob
import app.viewmodel.EmployeeViewModel
import app.viewmodel.RetailerViewModel
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeeOvertimeRequest
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.request.EmployeePieceRateRequest
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.ui.PdfPreviewActivity
import com.my.raido.repository.UserRepository
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind selects which request this coroutine runs
class RequestCoroutine(
    private val kind: Int,
    private val index: Int,
    private var target: Any?,
    private val first: Any?,
    private val second: Any?,
) {
    suspend fun invoke() {
        when (kind) {
            0 -> {
                val holder = first as PdfPageViewHolder
                val activity = second as PdfPreviewActivity
                val adapter = target as PdfPreviewAdapter
                // The bitmap is produced on Dispatchers.IO, and the code after it resumes on the
                // calling dispatcher before the cache and the view are touched. A null bitmap
                // leaves both unchanged.
                val bitmap = withContext(
                    Dispatchers.IO,
                    b_2(activity, index, null)
                ) as Bitmap?
                if (bitmap != null) {
                    // The bitmap is cached under its page index even when the holder now shows
                    // another page, so the rendered page is kept either way.
                    adapter.bitmapCache.put(index, bitmap)
                    // Only draw if the holder still shows this page
                    if (holder.bindingAdapterPosition == index) {
                        holder.photoView.setImageBitmap(bitmap)
                    }
                }
            }

            1 -> {
                // index and both strings go straight to the repository, and this branch publishes
                // no state.
                val repository: UserRepository = (target as  SeatCoverViewModel).repository
                repository.updateCatalogNode(
                    index, first as String, second as String, null, null
                )
            }

            2 -> {
                val viewModel = first as EmployeeViewModel
                val liveData = viewModel.mutablePayrollSummary
                target = liveData
                // Each request branch waits for its request object to finish on Dispatchers.IO.
                // The state is written only after that call returns, on the caller's dispatcher.
                val result = withContext(
                    Dispatchers.IO,
                    AddLeaveCoroutine(
                        viewModel.repository, index, second as EmployeeLeaveRequest, null
                    )
                )
                liveData.value = result
            }

            3 -> {
                val viewModel = first as EmployeeViewModel
                val liveData = viewModel.mutablePayslips
                target = liveData
                val result = withContext(
                    Dispatchers.IO,
                    SaveOvertimeEntry(
                        viewModel.repository, index, second as EmployeeOvertimeRequest, null
                    )
                )
                liveData.value = result
            }

            4 -> {
                val viewModel = first as EmployeeViewModel
                val liveData = viewModel.mutablePayslips
                target = liveData
                val result = withContext(
                    Dispatchers.IO,
                    AddPieceEarningEntry(
                        viewModel.repository, index, second as EmployeePieceEarningRequest, null
                    )
                )
                liveData.value = result
            }

            5 -> {
                val viewModel = first as EmployeeViewModel
                val liveData = viewModel.mutablePayslipDetail
                target = liveData
                val result = withContext(
                    Dispatchers.IO,
                    RecordPaymentContinuation(
                        viewModel.repository, index, second as EmployeePaymentRequest, null
                    )
                )
                liveData.value = result
            }

            6 -> {
                val viewModel = first as EmployeeViewModel
                val liveData = viewModel.mutableOvertime
                val result = withContext(
                    Dispatchers.IO,
                   PieceRateSaver(
                        viewModel.repository, index, second as EmployeePieceRateRequest, null
                    )
                )
                liveData.value = result
                // The result is published before this check. Only a Fresh result starts
                // EmployeeRemoveJob, which is launched in viewModelScope and not awaited, so this
                // coroutine ends without waiting for it.
                if (liveData.value is DataState.Fresh) {
                    viewModel.viewModelScope.launch(
                        block = EmployeeRemoveJob(viewModel, index, null, 1)
                    )
                }
            }

            7 -> {
                val viewModel = first as RetailerViewModel
                val liveData = viewModel.totalsState
                target = liveData
                val result = withContext(
                    Dispatchers.IO,
                    RecordRetailerPaymentContinuation(
                        viewModel.repository, index, second as RetailerPaymentRequest, null
                    )
                )
                // The retailer totals state is updated with postValue rather than setValue, unlike
                // the employee branches.
                liveData.postValue(result)
            }

            else -> {
                // Each call collects only flows[index]. counter and collector come from first and
                // second and may be shared with calls for the other slots.
                val counter = first as AtomicInteger
                val collector = second as Channel<Any?>
                val flows = target as  Array<Flow<*>>
                // The finally block decrements even when collection fails or is cancelled, so the
                // channel still closes once the count reaches zero. For example, with the counter
                // at 3 for three flows, the third call to finish takes it to 0 and closes the
                // channel.
                try {
                    flows[index].collect(q8.h_2(collector, index))
                } finally {
                    // The last flow to finish closes the shared channel
                    if (counter.decrementAndGet() == 0) {
                        collector.close(null)
                    }
                }
            }
        }
    }
}
