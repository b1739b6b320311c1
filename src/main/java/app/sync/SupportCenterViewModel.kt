/*
 * Fetches the support center content and publishes the outcome through LiveData, first Loading and
 * then Success or Error.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.response.SupportCenterResponse
import app.network.NetworkHelper
import app.api.MobileApi
import app.error.ErrorMapper

class SupportCenterViewModel(
    private val mobileApi: MobileApi,
    private val networkHelper: NetworkHelper,
    errorMapper: ErrorMapper
) {
    /**
     * The mutable holder stays private, and observers get only the read-only result.
     */
    private val mutableResult = MutableLiveData<ApiResult<SupportCenterResponse>>()
    val result: LiveData<ApiResult<SupportCenterResponse>> = mutableResult

    suspend fun fetchSupportCenter() {
        // LiveData value assignment must run on the main thread, so callers need a main-thread
        // coroutine. Loading is set before the offline check so observers always see it first.
        mutableResult.value = ApiResult.Loading()

        if (!networkHelper.isOnline()) {
            mutableResult.value = ApiResult.Error("No internet connection")
            return
        }

        try {
            val response = mobileApi.getSupportCenter()
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with a null body or a false status falls through to the
                // error path.
                if (body != null && body.status) {
                    mutableResult.value = ApiResult.Success(body)
                    return
                }
            }

            // Retrofit returns a null errorBody for successful responses, so in the false-status
            // case the parser receives null.
            val msg = ApiResponseParser.extractErrorMessage(
                response.errorBody()?.string()
            )
            mutableResult.value = ApiResult.Error(msg)
        } catch (e: Exception) {
            // Exceptions from the request, such as network failures, become a readable message
            // instead of propagating.
            val msg = ErrorMapper.toMessage(e)
            mutableResult.value = ApiResult.Error(msg)
        }
    }
}
