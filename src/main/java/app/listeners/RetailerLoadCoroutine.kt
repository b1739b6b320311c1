/*
 * Runs a retailer request while a loader is shown, then either stores the returned item and closes
 * the dialog, or shows a toast.
 */
package app.listeners

import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.Utils.AppUtils

// Cached/fresh data is applied; an error with data applies that data, an error without data
// shows its message.
@Suppress("UNCHECKED_CAST")
internal suspend fun RetailerFormDialog.onLoad(request: RetailerRequest) {
    AppUtils.showLoader(activity, delegate)
    // lifecycleOwner must hold a suspend (RetailerRequest) -> DataState<RetailerItem> function, or
    // this unchecked cast throws.
    val result = (lifecycleOwner as suspend (RetailerRequest) -> DataState<RetailerItem>)(request)
    // The loader is hidden before branching, so none of the outcomes below leaves it on screen.
    AppUtils.hideLoader(activity, delegate)
    when (result) {
        is DataState.Cached<RetailerItem>, is DataState.Fresh<RetailerItem> -> {
            val response = result.valueOrNull
            if (response != null) {
                dialog?.dismiss()
                store(response)
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.something_went_wrong))
            }
        }
        is DataState.Error<RetailerItem> -> {
            // An error that still carries data is handled like a success.
            if (result.data != null) {
                dialog?.dismiss()
                store(result.data)
            } else {
                AppUtils.showToast(activity, result.message)
            }
        }
    }
}
