/*
 * Runs one of two deferred follow-ups on the seat-covers fragment after a short delay, and returns
 * early if the fragment has been detached meanwhile. Action 0 refreshes the search, and any other
 * value finishes an all-share run.
 */
package app.coroutine

import android.view.View
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.fragments.SeatCoversFragment
import kotlinx.coroutines.delay

internal suspend fun SeatCoversFragment.delayedSeatCoversAction(action: Int) {
    when (action) {
        0 -> {
            delay(400)
            if (!isAdded) return
            val activeQ = activeSeatSearchQuery()
            // Skips blank queries and a query whose request is already running, so repeated
            // triggers for the same text send a single request.
            if (activeQ.isNotBlank() && activeQ != inFlightSeatSearchQuery) {
                val preview = buildDisplaySeatList()
                if (preview.isEmpty()) {
                    seatSkeletonAdapter?.setLoading(true)
                    syncSeatSkeletonPresentation()
                } else {
                    binding.seatList.visibility = View.VISIBLE
                }
                requestSeatCoversPage(1, true)
            }
        }
        else -> {
            delay(450)
            if (!isAdded) return
            dismissAllShareProgressDialog()
            clearAllShareBatchState()
            AppUtils.showToast(myContext, myContext.getString(R.string.seat_all_share_done))
        }
    }
}
