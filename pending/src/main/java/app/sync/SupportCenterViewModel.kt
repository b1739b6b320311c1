package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import util.MathUtils
import helpers.DateFormatHelper
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.ErrorCodeApiResult
import com.my.carocushion.Utils.IntObjectWrapper
import network.NetworkHelper
import app.api.MobileApi
import errors.ErrorMapper

class SupportCenterViewModel(
    private val mobileApi: MobileApi,
    private val networkHelper: NetworkHelper,
    errorMapper: ErrorMapper
) {
    private val mutableResult = MutableLiveData<Any?>()
    val result: LiveData<Any?> = mutableResult

    suspend fun fetchSupportCenter() {
        // Loading is set before the online check, so the offline error replaces it.
        DateFormatHelper.setLoading(mutableResult, null)

        if (!networkHelper.isOnline()) {
            mutableResult.value = ErrorCodeApiResult(6, "No internet connection", null)
            return
        }

        try {
            val response = mobileApi.getSupportCenter()
            if (response.isSuccessful) {
                val body = response.body()
                // HTTP success alone is not enough; the body's status flag must also be true.
                if (body != null && body.status) {
                    mutableResult.value = IntObjectWrapper(2, body)
                    return
                }
            }

            // Reached both for HTTP errors and for success responses whose body is null or whose
            // status is false; the latter normally have no error body.
            val msg = ApiResponseParser.extractErrorMessage(
                response.errorBody()?.let { MathUtils.parseErrorBody(it.string()) }
            )
            mutableResult.value = ErrorCodeApiResult(6, msg, null)
        } catch (e: Exception) {
            val msg = ErrorMapper.toMessage(e)
            mutableResult.value = ErrorCodeApiResult(6, msg, null)
        }
    }
}
