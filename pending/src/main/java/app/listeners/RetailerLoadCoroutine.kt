package app.listeners

import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.Utils.AppUtils

// Cached/fresh data is applied; an error with data applies that data, an error without data
// shows its message.
internal suspend fun RetailerFormController.onLoad(request: RetailerRequest) {
    AppUtils.showLoader(activity, progressDialog)
    val result = repository.load(request)
    // The loader is hidden before branching, so every outcome, including errors, clears it.
    AppUtils.hideLoader(activity, progressDialog)
    when (result) {
        is DataState.Cached, is DataState.Fresh -> {
            val response = result.valueOrNull
            if (response != null) {
                // The dialog closes only when a response reaches the callback; on the toast paths
                // it stays open.
                dialog?.dismiss()
                callback(response)
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.something_went_wrong))
            }
        }
        is DataState.Error -> {
            // An error that still carries data is treated like success for the caller.
            if (result.data != null) {
                dialog?.dismiss()
                callback(result.data)
            } else {
                AppUtils.showToast(activity, result.message)
            }
        }
    }
}
