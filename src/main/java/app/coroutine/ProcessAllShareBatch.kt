/*
 * Runs one all-share batch. A batch with no URIs ends the whole run. Otherwise the dialog and
 * share sheet are updated. Cancellation is rethrown so the coroutine stops normally, while any
 * other exception is logged, closes the dialog and clears batch state.
 */
package app.coroutine

import android.util.Log
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.ui.fragments.SeatCoversFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.yield

/**
 * Prepares images for the next batch with determinate progress, opens the system share sheet for them and
 * advances the batch index.
 */
internal suspend fun SeatCoversFragment.processNextAllShareBatch(
    batch: List<SeatDetail>,
    batchEnd: Int,
    allSeats: List<SeatDetail>,
    batchNumber: Int,
    batchCount: Int,
    completedBefore: Int,
) {
    try {
        var ctx = requireContext()
        val uris = prepareShareUriList(
            ctx,
            batch,
            AllShareProgressCallback(this, completedBefore, allSeats, batchEnd, batchNumber, batchCount),
            12,
        )
        // Checks for cancellation after the suspending preparation, so a cancelled run never shows
        // toasts or the share sheet.
        currentCoroutineContext().ensureActive()
        if (uris.isEmpty()) {
            dismissAllShareProgressDialog()
            AppUtils.showToast(myContext, myContext.getString(R.string.toast_image_share_failed))
            clearAllShareBatchState()
            return
        }
        // A partial result is still shared after a warning; for example, 10 of 12 prepared images
        // are all passed on.
        if (uris.size < batch.size) {
            AppUtils.showToast(myContext, myContext.getString(R.string.toast_images_partial_share, uris.size, batch.size))
        }
        allShareProgressCompleted = batchEnd
        showAllShareProgressDialog(allShareProgressCompleted, allSeats.size, getString(R.string.seat_all_share_batch_opening), batchNumber, batchCount, false)
        yield()
        currentCoroutineContext().ensureActive()
        // The context is fetched again after suspending, so a detached fragment throws here and
        // ends in the failure branch.
        ctx = requireContext()
        launchShareIntent(ctx, uris, false, true)
        dismissAllShareProgressDialog()
        // Advances only after a successful launch, because the failure paths clear batch state
        // instead.
        allShareBatchIndex++
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        Log.e("Seat Covers Fragment", "processNextAllShareBatch failed", e)
        dismissAllShareProgressDialog()
        AppUtils.showToast(myContext, myContext.getString(R.string.seat_all_share_failed))
        clearAllShareBatchState()
    }
}
