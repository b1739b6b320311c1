package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CompanyApi
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import app.util.MathUtils
import com.google.gson.Gson
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.CompanyPrefs
import com.my.carocushion.data.Database.Dao.CompanyDao
import com.my.carocushion.data.Database.DataModel.CompanyProfileCacheEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.request.CompanyProfileUpdateRequest
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.CompanyProfileResponse
import com.my.carocushion.data.response.CompanyStatusResponse
import com.my.carocushion.data.response.InvoicesResponse
import com.my.carocushion.data.response.PaymentMethodResponse
import com.my.carocushion.data.response.PaymentMethodsResponse
import com.my.carocushion.data.response.PaymentQrConfigResponse
import com.my.carocushion.data.response.QrPaymentSubmissionResponse
import com.my.carocushion.data.response.QrPaymentSubmissionsResponse
import com.my.carocushion.data.response.SubscriptionCardsResponse
import com.my.carocushion.data.response.SubscriptionResponse
import com.my.carocushion.data.response.mergeWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class CompanyRepository(
    private val companyAPI: CompanyApi,
    private val networkHelper: NetworkHelper,
    private val errorMapper: ErrorMapper,
    private val tenantSessionManager: CompanyPrefs,
    private val companyDao: CompanyDao,
    private val preferenceStore: PreferenceStore,
    private val gson: Gson
) {
    private val _companyState = MutableLiveData<ApiResult<CompanyStatusResponse>>()
    val companyState: LiveData<ApiResult<CompanyStatusResponse>> = _companyState
    private val _companyUpdateState = MutableLiveData<ApiResult<CompanyModel>>()
    val companyUpdateState: LiveData<ApiResult<CompanyModel>> = _companyUpdateState
    private val _companyProfileState = MutableLiveData<ApiResult<CompanyProfileResponse>>()
    val companyProfileState: LiveData<ApiResult<CompanyProfileResponse>> = _companyProfileState
    private val _subscriptionOverviewState = MutableLiveData<ApiResult<SubscriptionResponse>>()
    val subscriptionOverviewState: LiveData<ApiResult<SubscriptionResponse>> = _subscriptionOverviewState
    private val _invoicesState = MutableLiveData<ApiResult<InvoicesResponse>>()
    val invoicesState: LiveData<ApiResult<InvoicesResponse>> = _invoicesState
    private val _subscriptionCardsState = MutableLiveData<ApiResult<SubscriptionCardsResponse>>()
    val subscriptionCardsState: LiveData<ApiResult<SubscriptionCardsResponse>> = _subscriptionCardsState
    private val _paymentMethodsState = MutableLiveData<ApiResult<PaymentMethodsResponse>>()
    val paymentMethodsState: LiveData<ApiResult<PaymentMethodsResponse>> = _paymentMethodsState
    private val _paymentMethodState = MutableLiveData<ApiResult<PaymentMethodResponse>>()
    val paymentMethodState: LiveData<ApiResult<PaymentMethodResponse>> = _paymentMethodState
    private val _qrConfigState = MutableLiveData<ApiResult<PaymentQrConfigResponse?>>()
    val qrConfigState: LiveData<ApiResult<PaymentQrConfigResponse?>> = _qrConfigState
    private val _qrSubmitState = MutableLiveData<ApiResult<QrPaymentSubmissionResponse?>>()
    val qrSubmitState: LiveData<ApiResult<QrPaymentSubmissionResponse?>> = _qrSubmitState
    private val _qrSubmissionsState = MutableLiveData<ApiResult<QrPaymentSubmissionsResponse>>()
    val qrSubmissionsState: LiveData<ApiResult<QrPaymentSubmissionsResponse>> = _qrSubmissionsState

    /**
     * The SupervisorJob keeps one failed child from cancelling the other coroutines that use this
     * scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val profileCache = TtlLruCache<CompanyModel>(maxEntries = 30, ttlMillis = 5 * 60_000L)
    private val cacheMutex = Mutex()
    private val refreshMutex = Mutex()
    /**
     * It is volatile because it is read and written from IO threads. The mutex covers only
     * refreshCompany.
     */
    @Volatile
    private var lastFetchMillis: Long = 0L

    suspend fun fetchQrSubmissions() {
        // Loading is posted before the connectivity check, so observers always see Loading
        // followed by an outcome, even when offline.
        _qrSubmissionsState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _qrSubmissionsState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.getQrPaymentSubmissions()
            val body = response.body()
            // Success requires both an HTTP 2xx status and success = true in the body. A 2xx
            // response with success false is reported through the error branch.
            if (response.isSuccessful && body?.success == true) {
                _qrSubmissionsState.postValue(ApiResult.Success(body))
                return
            }
            // For a 2xx response with success false there is no error body, so the parser receives
            // null and supplies its own message.
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
            _qrSubmissionsState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _qrSubmissionsState.postValue(ApiResult.Error(message = message))
        }
    }

    suspend fun fetchQrConfig() {
        _qrConfigState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _qrConfigState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.getQrPaymentConfig()
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                _qrConfigState.postValue(ApiResult.Success(body))
                return
            }
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
            _qrConfigState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _qrConfigState.postValue(ApiResult.Error(message = message))
        }
    }

    suspend fun fetchInvoices() {
        _invoicesState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _invoicesState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.getInvoices()
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                _invoicesState.postValue(ApiResult.Success(body))
                return
            }
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
            _invoicesState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _invoicesState.postValue(ApiResult.Error(message = message))
        }
    }

    suspend fun fetchPaymentMethods() {
        _paymentMethodsState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodsState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.getPaymentMethods()
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                _paymentMethodsState.postValue(ApiResult.Success(body))
                return
            }
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
            _paymentMethodsState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _paymentMethodsState.postValue(ApiResult.Error(message = message))
        }
    }

    suspend fun addPaymentMethod(request: PaymentMethodCreateRequest) {
        _paymentMethodState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.addPaymentMethod(request)
            val body = response.body()
            // A null body counts as failure, so Success below always carries a non-null body.
            if (!response.isSuccessful || body?.success != true) {
                val errorText = response.errorBody()?.string()
                // Message precedence is: the raw error body, then the body's own message, then a
                // fixed fallback text.
                val message = when {
                    !errorText.isNullOrBlank() -> ApiResponseParser.extractErrorMessage(errorText)
                    !body?.message.isNullOrBlank() -> body?.message
                    else -> "Unable to save payment method"
                }
                _paymentMethodState.postValue(ApiResult.Error(message = message))
                return
            }
            _paymentMethodState.postValue(ApiResult.Success(body))
            // After a successful change the list is reloaded, so paymentMethodsState goes through
            // Loading again and picks up the server's ordering and default flag.
            fetchPaymentMethods()
        } catch (error: Exception) {
            _paymentMethodState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    suspend fun updatePaymentMethod(paymentMethodId: Int, request: PaymentMethodCreateRequest) {
        _paymentMethodState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.updatePaymentMethod(paymentMethodId, request)
            val body = response.body()
            if (!response.isSuccessful || body?.success != true) {
                // The error body can be read once, which is why it is read into a string here and
                // then reused.
                val errorText = response.errorBody()?.string()
                val message = when {
                    !errorText.isNullOrBlank() -> ApiResponseParser.extractErrorMessage(errorText)
                    !body?.message.isNullOrBlank() -> body?.message
                    else -> "Unable to update payment method"
                }
                _paymentMethodState.postValue(ApiResult.Error(message = message))
                return
            }
            _paymentMethodState.postValue(ApiResult.Success(body))
            fetchPaymentMethods()
        } catch (error: Exception) {
            _paymentMethodState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    suspend fun deletePaymentMethod(paymentMethodId: Int) {
        _paymentMethodState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.deletePaymentMethod(paymentMethodId)
            val body = response.body()
            // Unlike the other payment calls, a successful response with no body is accepted here.
            // A present body must carry success = true.
            if (!response.isSuccessful || (body != null && !body.success)) {
                val errorText = response.errorBody()?.string()
                val message = when {
                    !errorText.isNullOrBlank() -> ApiResponseParser.extractErrorMessage(errorText)
                    !body?.message.isNullOrBlank() -> body?.message
                    else -> "Unable to delete payment method"
                }
                _paymentMethodState.postValue(ApiResult.Error(message = message))
                return
            }
            // An empty success body still counts as a removal
            _paymentMethodState.postValue(ApiResult.Success(body ?: PaymentMethodResponse(success = true, message = "Payment method removed successfully")))
            fetchPaymentMethods()
        } catch (error: Exception) {
            _paymentMethodState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    suspend fun setDefaultPaymentMethod(paymentMethodId: Int) {
        _paymentMethodState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.setDefaultPaymentMethod(paymentMethodId)
            val body = response.body()
            if (!response.isSuccessful || body?.success != true) {
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
                _paymentMethodState.postValue(ApiResult.Error(message = message))
                return
            }
            _paymentMethodState.postValue(ApiResult.Success(body))
            fetchPaymentMethods()
        } catch (error: Exception) {
            _paymentMethodState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    suspend fun submitQrPayment(
        documentType: Int,
        reference: String,
        currency: String,
        amount: Double,
        notes: String?,
        screenshot1: File?,
        screenshot2: File?
    ) {
        _qrSubmitState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _qrSubmitState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val documentTypePart = AppUtils.createTextPart(documentType.toString())
            val referencePart = AppUtils.createTextPart(reference)
            val currencyPart = AppUtils.createTextPart(currency)
            // The amount is sent as Double.toString, so 12.5 is sent as "12.5" and 10 is sent as
            // "10.0".
            val totalAmountPart = AppUtils.createTextPart(amount.toString())
            // A null or blank note sends no part, rather than an empty field.
            val notesPart = notes?.takeIf { it.isNotBlank() }?.let { AppUtils.createTextPart(it) }
            // Each screenshot is sent only when a file is given. The part names must match what
            // the submission endpoint expects.
            val screenshot1Part = screenshot1?.let { AppUtils.createFilePart(it, "screenshot_1") }
            val screenshot2Part = screenshot2?.let { AppUtils.createFilePart(it, "screenshot_2") }

            val response = companyAPI.submitQrPayment(
                documentType = documentTypePart,
                reference = referencePart,
                currency = currencyPart,
                totalAmount = totalAmountPart,
                notes = notesPart,
                screenshot1 = screenshot1Part,
                screenshot2 = screenshot2Part
            )
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                _qrSubmitState.postValue(ApiResult.Success(body))
                return
            }
            val errorBody = response.errorBody()
            // When there is no error body, the message comes from a parsed body whose success flag
            // was not true.
            val rawMessage = if (errorBody != null) errorBody.charStream().let(MathUtils::extractMessage) else body?.message
            val message = if (!rawMessage.isNullOrBlank()) {
                // Only JSON error payloads are parsed; plain text is shown as is
                if (rawMessage.trimStart().startsWith("{")) ApiResponseParser.extractErrorMessage(rawMessage) else rawMessage
            } else {
                "Unable to submit payment"
            }
            _qrSubmitState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _qrSubmitState.postValue(ApiResult.Error(message = message))
        }
    }

    suspend fun refreshCompany(force: Boolean) {
        // refreshMutex serialises refreshes. A second caller waits and then sees the fresh
        // lastFetchMillis, so it usually returns early instead of sending a duplicate request.
        refreshMutex.withLock {
            // Without force, skip the request if the last successful fetch is under 30 seconds old
            if (!force) {
                val lastAt = lastFetchMillis
                // A value of zero means no successful fetch yet, so the first call always goes to
                // the network. For example, a fetch at 100_000 ms followed by a call at 125_000 ms
                // is skipped, because 25_000 is under 30_000.
                if (lastAt > 0L && System.currentTimeMillis() - lastAt < 30_000L) return
            }
            _companyState.postValue(ApiResult.Loading())
            if (!networkHelper.isConnected()) {
                _companyState.postValue(ApiResult.Error("No internet connection"))
                return
            }
            try {
                val response = companyAPI.getCompanyStatus()
                val body = if (response.isSuccessful) response.body() else null
                if (body?.success == true) {
                    // Save the company from the status response first, then refresh the cached profile
                    body.data?.company?.let { company ->
                        tenantSessionManager.saveCompany(company)
                        // The company is read back from the prefs after saving, so the merge
                        // starts from what the prefs hold rather than from the raw status payload.
                        val merged = tenantSessionManager.getCompanyModel()
                        val ids = getStoredCompanyIds()
                        // With no stored company id there is no cache key, so the prefs are still
                        // updated but the profile cache is left alone.
                        if (ids != null) {
                            // The Room row is preferred. The in-memory entry is used only when no
                            // row exists or its JSON fails to parse, and getStale also returns an
                            // entry past its TTL.
                            val existing = loadCachedProfile(ids.first, ids.second)?.first
                            val cached = existing ?: profileCache.getStale(profileKey(ids.first, ids.second))
                            // Fields in the status company take priority, and the cached profile
                            // fills the gaps. Without this merge, a status refresh would drop
                            // profile fields that the status call does not return.
                            val resolved = merged.mergeWith(cached)
                            saveCompanyProfileCache(resolved, System.currentTimeMillis())
                        }
                    }
                    _companyState.postValue(ApiResult.Success(response.body()!!))
                    // The timestamp is set only after a successful response. Errors, offline
                    // returns and exceptions leave it unchanged, so the next unforced call tries
                    // again.
                    lastFetchMillis = System.currentTimeMillis()
                    return
                }
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
                _companyState.postValue(ApiResult.Error(message = message))
            } catch (error: Exception) {
                val message = ErrorMapper.toMessage(error)
                _companyState.postValue(ApiResult.Error(message = message))
            }
        }
    }

    suspend fun fetchSubscription() {
        _subscriptionOverviewState.postValue(ApiResult.Loading())
        _subscriptionCardsState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _subscriptionOverviewState.postValue(ApiResult.Error(message = "No internet connection"))
            _subscriptionCardsState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val overviewResponse = companyAPI.getSubscriptionOverview()
            val overviewBody = overviewResponse.body()
            // One call feeds both states, so a failure is posted to both. Otherwise the cards
            // state would stay in Loading.
            if (!overviewResponse.isSuccessful || overviewBody?.success != true) {
                val message = ApiResponseParser.extractErrorMessage(overviewResponse.errorBody()?.charStream()?.let(MathUtils::extractMessage))
                _subscriptionOverviewState.postValue(ApiResult.Error(message = message))
                _subscriptionCardsState.postValue(ApiResult.Error(message = message))
                return
            }

            // The overview is split into two responses that share the same success flag and
            // message. Each part is cached only when it is present.
            val data = overviewBody.data
            _subscriptionOverviewState.postValue(
                ApiResult.Success(
                    SubscriptionResponse(
                        success = overviewBody.success,
                        message = overviewBody.message,
                        data = data?.subscription
                    )
                )
            )
            data?.subscription?.let(tenantSessionManager::cacheSubscription)
            _subscriptionCardsState.postValue(
                ApiResult.Success(
                    SubscriptionCardsResponse(
                        success = overviewBody.success,
                        message = overviewBody.message,
                        data = data?.cards
                    )
                )
            )
            data?.cards?.let(tenantSessionManager::cacheSubscriptionCards)
        } catch (error: Exception) {
            // Cancellation is not reported, so observers keep the Loading state instead of an
            // error. A blank mapped message is also not posted.
            if (!AppUtils.isCancellation(error)) {
                val message = ErrorMapper.toMessage(error)
                if (message.isNotBlank()) {
                    _subscriptionOverviewState.postValue(ApiResult.Error(message = message))
                    _subscriptionCardsState.postValue(ApiResult.Error(message = message))
                }
            }
        }
    }

    suspend fun updateCompanyProfile(fullName: String?, address: String?, phoneNo: String?) {
        val target = _companyProfileState
        target.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            target.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }

        try {
            val response = companyAPI.updateCompanyProfile(
                CompanyProfileUpdateRequest(fullName = fullName, address = address, phoneNo = phoneNo)
            )
            val body = response.body()
            if (!response.isSuccessful || body?.success != true) {
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.let(MathUtils::extractMessage))
                target.postValue(ApiResult.Error(message = message))
                return
            }

            val updated = body.data
            // A success without data still reports success, but neither the prefs nor the cache
            // are changed.
            if (updated == null) {
                target.postValue(ApiResult.Success(body))
                return
            }

            val current = tenantSessionManager.getCompanyModel()
            // The server's updated fields win over the stored model. Fields the response leaves
            // out are kept from the session copy.
            val merged = updated.mergeWith(current)
            // The merged model goes into both the prefs and the profile cache, and it is what
            // observers receive, so all three agree.
            tenantSessionManager.saveCompany(merged)
            saveCompanyProfileCache(merged, System.currentTimeMillis())
            target.postValue(ApiResult.Success(body.copy(data = merged)))
        } catch (error: Exception) {
            target.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    private suspend fun saveCompanyProfileCache(model: CompanyModel, cachedAtMillis: Long) {
        val ids = getStoredCompanyIds() ?: return
        val (existingCompanyId, userId) = ids
        // A model id of zero or less falls back to the stored company id, so a payload without an
        // id is still cached under the current company.
        val companyId = if (model.id > 0) model.id else existingCompanyId
        // Nothing is written unless some positive company id is found. Row and key would otherwise
        // be built on an invalid id.
        if (companyId <= 0) return
        val payload = gson.toJson(model)
        // Room is written before memory, and both use the same cachedAtMillis, so the row and the
        // entry expire from the same base.
        companyDao.upsertProfile(
            CompanyProfileCacheEntity(
                companyId = companyId,
                userId = userId,
                payloadJson = payload,
                cachedAtMillis = cachedAtMillis
            )
        )
        // Entries live for 5 * 60_000 = 300_000 ms, which is five minutes, with at most 30 keys
        // kept.
        profileCache.put(
            key = profileKey(companyId, userId),
            value = model,
            nowMillis = cachedAtMillis
        )
    }

    /**
     * Returns the model and its cache time. It returns null when there is no row, when Gson yields
     * null, or when parsing throws, so a corrupt row is treated as a cache miss rather than an
     * error.
     */
    private suspend fun loadCachedProfile(companyId: Int, userId: Int): Pair<CompanyModel, Long>? {
        val entity = companyDao.getProfile(companyId, userId) ?: return null
        return try {
            val model = gson.fromJson(entity.payloadJson, CompanyModel::class.java) ?: return null
            Pair(model, entity.cachedAtMillis)
        } catch (error: Exception) {
            null
        }
    }

    /**
     * The key has the form "<companyId>_<userId>_company_profile". For example, company 12 and
     * user 7 give "12_7_company_profile", so each user of a company has a separate entry.
     */
    private fun profileKey(companyId: Int, userId: Int): String =
        "${companyId}_${userId}_$COMPANY_PROFILE_CACHE_SUFFIX"

    /**
     * Returns null when the company id is not positive. A negative user id is stored as 0, so a
     * missing user still maps to one stable key per company.
     */
    private fun getStoredCompanyIds(): Pair<Int, Int>? {
        val companyId = preferenceStore.getCompanyId()
        val userId = preferenceStore.getUserId()
        if (companyId <= 0) return null
        return Pair(companyId, userId.coerceAtLeast(0))
    }

    companion object {
        private const val COMPANY_PROFILE_CACHE_SUFFIX = "company_profile"
    }
}
