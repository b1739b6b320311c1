/*
 * Keeps one company's status, subscription, invoices, payment methods, QR payments and profile in
 * step with the server. Each call checks the network, calls CompanyApi and posts Loading, then
 * Success or Error, to a LiveData that screens observe. The profile can also come from three local
 * copies: an in-memory TTL cache, a Room row stored as Gson JSON, and the model held by
 * TenantSessionManager. fetchCompanyProfile reads them in that order before going to the network.
 * The preferenceStore's company and user ids key every cached copy, so no profile is read or saved
 * until a company id above zero is stored.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CompanyApi
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.ApiCallUtils
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.isCancellation
import com.my.carocushion.data.DataState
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * gson serialises CompanyModel into the Room row's payload and back. preferenceStore only supplies
 * the company and user ids that key the cached profile.
 */
class CompanyRepository(
    private val companyAPI: CompanyApi,
    private val networkHelper: NetworkHelper,
    private val errorMapper: ErrorMapper,
    private val tenantSessionManager: TenantSessionManager,
    private val companyDao: CompanyDao,
    private val preferenceStore: PreferenceStore,
    private val gson: Gson
) {
    /**
     * Each state is a private MutableLiveData with a read-only LiveData view. Every write except
     * resetCompanyProfileState uses postValue, so the suspend functions can run on any thread.
     */
    private val _companyState = MutableLiveData<ApiResult<CompanyStatusResponse>>()
    val companyState: LiveData<ApiResult<CompanyStatusResponse>> = _companyState
    private val _companyUpdateState = MutableLiveData<ApiResult<CompanyProfileResponse>>()
    val companyUpdateState: LiveData<ApiResult<CompanyProfileResponse>> = _companyUpdateState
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
    /**
     * Unlike most states, the QR config and QR submit results may carry a null body type.
     */
    private val _qrConfigState = MutableLiveData<ApiResult<PaymentQrConfigResponse?>>()
    val qrConfigState: LiveData<ApiResult<PaymentQrConfigResponse?>> = _qrConfigState
    private val _qrSubmitState = MutableLiveData<ApiResult<QrPaymentSubmissionResponse?>>()
    val qrSubmitState: LiveData<ApiResult<QrPaymentSubmissionResponse?>> = _qrSubmitState
    private val _qrSubmissionsState = MutableLiveData<ApiResult<QrPaymentSubmissionsResponse>>()
    val qrSubmissionsState: LiveData<ApiResult<QrPaymentSubmissionsResponse>> = _qrSubmissionsState

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The profile cache holds up to 30 entries and gets a TTL of 5 * 60_000 = 300_000 ms, which is
     * the same span as PROFILE_STALE_THRESHOLD_MS.
     */
    private val profileCache = TtlLruCache<String, CompanyModel>(maxSize = 30, ttlMs = 5 * 60_000L)
    /**
     * Held around the network step of fetchCompanyProfile, so that only one profile request runs
     * at a time and later callers can see what the earlier one saved.
     */
    private val cacheMutex = Mutex()
    /**
     * Makes overlapping refreshCompany calls run one after another, so the 30-second check reads
     * the time of a fetch that has already finished.
     */
    private val refreshMutex = Mutex()
    /**
     * It is volatile because it is read and written from IO threads. The mutex covers only
     * refreshCompany. A sign-in sets it too, since its reply carried the company's status.
     */
    @Volatile
    var lastFetchMillis: Long = 0L

    /**
     * Every fetch follows the same pattern: post Loading, stop with an offline Error, then post
     * Success only when the HTTP status is 2xx and the body reports success == true. Any other
     * outcome becomes an Error message.
     */
    suspend fun fetchQrSubmissions() {
        // postValue only delivers the latest value once the main thread runs. A fast reply can
        // therefore replace Loading before any observer sees it.
        _qrSubmissionsState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _qrSubmissionsState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.getQrPaymentSubmissions()
            val body = response.body()
            // A 2xx reply with success == false or no body falls through to the error path, where
            // errorBody() is null.
            if (response.isSuccessful && body?.success == true) {
                _qrSubmissionsState.postValue(ApiResult.Success(body))
                return
            }
            // The error body is read as text in full, then handed to ApiResponseParser to get a
            // message.
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
            _qrSubmissionsState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            // Network, parse and other exceptions are turned into a message here rather than
            // thrown to the caller.
            val message = ErrorMapper.toMessage(error)
            _qrSubmissionsState.postValue(ApiResult.Error(message = message))
        }
    }

    /**
     * Same flow as fetchQrSubmissions, posting into qrConfigState.
     */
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
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
            _qrConfigState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _qrConfigState.postValue(ApiResult.Error(message = message))
        }
    }

    /**
     * Same flow as fetchQrSubmissions, posting into invoicesState.
     */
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
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
            _invoicesState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _invoicesState.postValue(ApiResult.Error(message = message))
        }
    }

    /**
     * Loads the payment-method list into paymentMethodsState. The add, update, delete and
     * set-default calls run this again after they succeed.
     */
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
            val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
            _paymentMethodsState.postValue(ApiResult.Error(message = message))
        } catch (error: Exception) {
            val message = ErrorMapper.toMessage(error)
            _paymentMethodsState.postValue(ApiResult.Error(message = message))
        }
    }

    /**
     * Creates a payment method and reports the result in paymentMethodState. After a success it
     * also waits for the list reload, so the suspend call returns only once both have been posted.
     */
    suspend fun addPaymentMethod(request: PaymentMethodCreateRequest) {
        _paymentMethodState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.addPaymentMethod(request)
            val body = response.body()
            // A failed status, a missing body or success != true all count as failure.
            if (!response.isSuccessful || body?.success != true) {
                val errorText = response.errorBody()?.string()
                // Message priority is error-body text, then the body's own message, then a fixed
                // fallback. For example, a 2xx reply of {success:false, message:"Card expired"}
                // has no error body, so "Card expired" is shown.
                val message = when {
                    !errorText.isNullOrBlank() -> ApiResponseParser.extractErrorMessage(errorText)
                    !body?.message.isNullOrBlank() -> body?.message
                    else -> "Unable to save payment method"
                }
                _paymentMethodState.postValue(ApiResult.Error(message = message))
                return
            }
            _paymentMethodState.postValue(ApiResult.Success(body))
            // The reload posts to paymentMethodsState. A failure there does not change the Success
            // already posted here.
            fetchPaymentMethods()
        } catch (error: Exception) {
            _paymentMethodState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    /**
     * Shares paymentMethodState with add, delete and set-default, so the screen sees whichever of
     * these ran last.
     */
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

    /**
     * Removes a payment method. Unlike the other mutations, a 2xx reply with no body still counts
     * as a success.
     */
    suspend fun deletePaymentMethod(paymentMethodId: Int) {
        _paymentMethodState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _paymentMethodState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.deletePaymentMethod(paymentMethodId)
            val body = response.body()
            // Only an explicit success == false in a body fails a 2xx reply, while a null body
            // passes.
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

    /**
     * Marks the chosen method as default. Its error message comes only from the error body, with
     * no fallback text.
     */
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
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
                _paymentMethodState.postValue(ApiResult.Error(message = message))
                return
            }
            _paymentMethodState.postValue(ApiResult.Success(body))
            fetchPaymentMethods()
        } catch (error: Exception) {
            _paymentMethodState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    /**
     * Sends a QR payment as multipart parts, built from plain text fields and up to two optional
     * screenshot files.
     */
    suspend fun submitQrPayment(
        documentType: Int,
        reference: String,
        payerName: String,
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
            val documentTypePart = ApiCallUtils.createTextPart(documentType.toString())
            val referencePart = ApiCallUtils.createTextPart(reference)
            val payerNamePart = ApiCallUtils.createTextPart(payerName)
            val currencyPart = ApiCallUtils.createTextPart(currency)
            // The amount goes as Double.toString, so 100.0 is sent as "100.0" and 12.5 as "12.5".
            val totalAmountPart = ApiCallUtils.createTextPart(amount.toString())
            // Notes that are null or blank are left out instead of being sent as an empty part.
            val notesPart = notes?.takeIf { it.isNotBlank() }?.let { ApiCallUtils.createTextPart(it) }
            // Each screenshot is attached under its own field name, and only when a file was
            // given.
            val screenshot1Part = screenshot1?.let { ApiCallUtils.createFilePart(it, "screenshot_1") }
            val screenshot2Part = screenshot2?.let { ApiCallUtils.createFilePart(it, "screenshot_2") }

            val response = companyAPI.submitQrPayment(
                documentType = documentTypePart,
                reference = referencePart,
                payerName = payerNamePart,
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
            // An error body, when present, wins over the 2xx body's message.
            val rawMessage = if (errorBody != null) errorBody.charStream().readText() else body?.message
            // For example, "  {\"message\":\"Duplicate\"}" starts with "{" once trimmed and goes
            // to the parser, while "Bad gateway" is posted unchanged. Null or blank text falls
            // back to "Unable to submit payment".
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

    /**
     * Loads the company status into companyState and copies the company it returns into the
     * session and the profile cache. Because withLock is inline, each return inside it leaves the
     * function and releases the mutex.
     */
    suspend fun refreshCompany(force: Boolean) {
        refreshMutex.withLock {
            // Without force, skip the request if the last successful fetch is under 30 seconds old
            if (!force) {
                val lastAt = lastFetchMillis
                // lastFetchMillis of 0 means no fetch has succeeded, so the request always runs.
                // With lastAt = 10_000 and now = 35_000, the gap is 25_000 ms, under 30_000, so
                // nothing is posted at all, not even Loading.
                if (lastAt > 0L && System.currentTimeMillis() - lastAt < 30_000L) return
            }
            // Loading is posted only after the throttle check, so a skipped call leaves the
            // previous state untouched.
            _companyState.postValue(ApiResult.Loading())
            if (!networkHelper.isConnected()) {
                _companyState.postValue(ApiResult.Error("No internet connection"))
                return
            }
            try {
                val response = companyAPI.getCompanyStatus()
                // The body is read only for a 2xx reply. Otherwise success cannot be true and the
                // error path runs.
                val body = if (response.isSuccessful) response.body() else null
                if (body?.success == true) {
                    // Save the company from the status response first, then refresh the cached profile
                    body.data?.company?.let { company ->
                        tenantSessionManager.saveCompany(company)
                        // The model is read back from the session after saving, so the cache gets
                        // whatever saveCompany stored, not the raw status payload.
                        val merged = tenantSessionManager.getCompanyModel()
                        val ids = getStoredCompanyIds()
                        if (ids != null) {
                            // The Room row is preferred. The stale memory entry is used only when
                            // no row can be read.
                            val existing = loadCachedProfile(ids.first, ids.second)?.first
                            val cached = existing ?: profileCache.getStale(profileKey(ids.first, ids.second))
                            val resolved = merged.mergeWith(cached)
                            // The combined model is written to Room and to memory with the current
                            // time, which restarts the profile's five-minute freshness window.
                            saveCompanyProfileCache(resolved, System.currentTimeMillis())
                        }
                    }
                    // response.body() is non-null here because body.success was just read as true.
                    _companyState.postValue(ApiResult.Success(response.body()!!))
                    // Set only after a success, so failures and offline attempts never start the
                    // 30-second throttle.
                    lastFetchMillis = System.currentTimeMillis()
                    return
                }
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
                _companyState.postValue(ApiResult.Error(message = message))
            } catch (error: Exception) {
                val message = ErrorMapper.toMessage(error)
                _companyState.postValue(ApiResult.Error(message = message))
            }
        }
    }

    /**
     * One overview request feeds two states. The subscription goes to subscriptionOverviewState
     * and the plan cards to subscriptionCardsState, and each is also cached in the session.
     */
    suspend fun fetchSubscription() {
        _subscriptionOverviewState.postValue(ApiResult.Loading())
        _subscriptionCardsState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _subscriptionOverviewState.postValue(ApiResult.Error(message = "No internet connection"))
            _subscriptionCardsState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            // Any failure of the request is copied into both states, so both screens stop loading.
            val overviewResponse = companyAPI.getSubscriptionOverview()
            val overviewBody = overviewResponse.body()
            if (!overviewResponse.isSuccessful || overviewBody?.success != true) {
                val message = ApiResponseParser.extractErrorMessage(overviewResponse.errorBody()?.charStream()?.readText())
                _subscriptionOverviewState.postValue(ApiResult.Error(message = message))
                _subscriptionCardsState.postValue(ApiResult.Error(message = message))
                return
            }

            // data may be null on success. Both states then get Success with null data, and
            // nothing is cached.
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
            // Caching runs after the post and only for a non-null subscription. The cards below
            // are handled the same way.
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
            // A cancelled coroutine posts nothing, so both states stay as they were, which can
            // still be Loading. A blank mapped message is not posted either.
            if (!error.isCancellation) {
                val message = ErrorMapper.toMessage(error)
                if (message.isNotBlank()) {
                    _subscriptionOverviewState.postValue(ApiResult.Error(message = message))
                    _subscriptionCardsState.postValue(ApiResult.Error(message = message))
                }
            }
        }
    }

    /**
     * The subscription part of the overview alone; the plan cards are left to fetchSubscription.
     */
    suspend fun fetchSubscriptionOverview() {
        // Uses the same request as fetchSubscription but never touches subscriptionCardsState or
        // the cached cards.
        _subscriptionOverviewState.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            _subscriptionOverviewState.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }
        try {
            val response = companyAPI.getSubscriptionOverview()
            val body = response.body()
            if (!response.isSuccessful || body?.success != true) {
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
                _subscriptionOverviewState.postValue(ApiResult.Error(message = message))
                return
            }
            val subscription = body.data?.subscription
            _subscriptionOverviewState.postValue(
                ApiResult.Success(SubscriptionResponse(success = body.success, message = body.message, data = subscription))
            )
            subscription?.let(tenantSessionManager::cacheSubscription)
        } catch (error: Exception) {
            if (!error.isCancellation) {
                _subscriptionOverviewState.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
            }
        }
    }

    /**
     * Saves the name, address and phone on the server. On success it merges the reply into the
     * session model and the profile cache, and reports through companyProfileState.
     */
    suspend fun updateCompanyProfile(fullName: String?, address: String?, phoneNo: String?) {
        // Results go to companyProfileState, not companyUpdateState, which is fed by
        // loadCompanyProfile.
        val target = _companyProfileState
        target.postValue(ApiResult.Loading())
        if (!networkHelper.isConnected()) {
            target.postValue(ApiResult.Error(message = "No internet connection"))
            return
        }

        try {
            // A null name is sent as an empty string, while null address and phone are passed on
            // as null.
            val response = companyAPI.updateCompanyProfile(
                CompanyProfileUpdateRequest(name = fullName.orEmpty(), address = address, phone = phoneNo)
            )
            val body = response.body()
            if (!response.isSuccessful || body?.success != true) {
                val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
                target.postValue(ApiResult.Error(message = message))
                return
            }

            // A success without data is posted as is and leaves the session and caches unchanged.
            val updated = body.data
            if (updated == null) {
                target.postValue(ApiResult.Success(body))
                return
            }

            val current = tenantSessionManager.getCompanyModel()
            // The server's reply is combined with the session model before saving, so the session,
            // Room, memory and the posted result all hold the same merged company.
            val merged = updated.mergeWith(current)
            tenantSessionManager.saveCompany(merged)
            saveCompanyProfileCache(merged, System.currentTimeMillis())
            target.postValue(ApiResult.Success(CompanyProfileResponse(body.success, body.message, merged)))
        } catch (error: Exception) {
            target.postValue(ApiResult.Error(message = ErrorMapper.toMessage(error)))
        }
    }

    /** Back to Idle once a screen has shown a profile save's result. */
    fun resetCompanyProfileState() {
        // Uses setValue, so it must be called on the main thread.
        _companyProfileState.value = ApiResult.Idle()
    }

    /**
     * The company profile: the memory entry, then the Room row, then the prefs, each shown as
     * Cached, and the server's profile (Fresh) when the shown copy is older than five minutes or
     * a refresh is forced. An error keeps the copy already shown when there is one; offline the
     * best local copy comes with the offline message.
     */
    fun fetchCompanyProfile(forceRefresh: Boolean): Flow<DataState<CompanyModel>> = flow {
        // With no company id above zero there is no cache key, so the flow ends after a single
        // Error.
        val identity = getStoredCompanyIds()
        if (identity == null) {
            emit(DataState.Error(data = null, message = "Session expired. Please login again."))
            return@flow
        }

        val (companyId, userId) = identity
        // With companyId 42 and userId 7 the key is "42_7_company_profile".
        val key = profileKey(companyId, userId)
        var memoryProfile: CompanyModel? = null
        // The age of the shown copy, which drives both the freshness checks and the re-check after
        // the lock.
        var memoryProfileUpdatedAt = 0L  // 0 until a timestamp is known

        if (!forceRefresh) {
            val cachedProfile = profileCache.get(key)
            if (cachedProfile != null) {
                memoryProfile = cachedProfile
                // A memory entry gets its age from the Room row. Without a readable row it is
                // stamped now, so its age is 0 and the network step is skipped.
                val persistedUpdatedAt = loadCachedProfile(companyId, userId)?.second ?: System.currentTimeMillis()
                memoryProfileUpdatedAt = persistedUpdatedAt
                emit(DataState.Cached(cachedProfile, persistedUpdatedAt))
                // For example, a row saved 200_000 ms ago is within 300_000, so the flow ends
                // after the Cached emit. At 400_000 ms it goes on to fetch.
                if (System.currentTimeMillis() - persistedUpdatedAt <= PROFILE_STALE_THRESHOLD_MS) return@flow
            } else {
                // Fall back to the persisted profile and warm the in-memory cache with it
                val persisted = loadCachedProfile(companyId, userId)
                if (persisted != null) {
                    val (persistedProfile, persistedUpdatedAt) = persisted
                    memoryProfile = persistedProfile
                    memoryProfileUpdatedAt = persistedUpdatedAt
                    // The row's own timestamp goes into memory, so later reads see the same age.
                    profileCache.put(key, persistedProfile, persistedUpdatedAt)
                    emit(DataState.Cached(persistedProfile, persistedUpdatedAt))
                    if (System.currentTimeMillis() - persistedUpdatedAt <= PROFILE_STALE_THRESHOLD_MS) return@flow
                }
            }

            // The session model is used only when memory and Room both missed, and only if its
            // name is not blank. It is saved and stamped now but, unlike the steps above, does not
            // end the flow early.
            if (memoryProfile == null) {
                val storedProfile = tenantSessionManager.getCompanyModel()
                if (!storedProfile.name.isBlank()) {
                    val now = System.currentTimeMillis()
                    saveCompanyProfileCache(storedProfile, now)
                    memoryProfile = storedProfile
                    memoryProfileUpdatedAt = now
                    emit(DataState.Cached(storedProfile, now))
                }
            }
        } else {
            // A forced refresh collects the best local copy without emitting at each step, then
            // emits it once, so the screen has something to show during the request.
            memoryProfile = profileCache.getStale(key)
            if (memoryProfile == null) {
                val persisted = loadCachedProfile(companyId, userId)
                if (persisted != null) {
                    memoryProfile = persisted.first
                    memoryProfileUpdatedAt = persisted.second
                }
            }
            if (memoryProfile == null) {
                val storedProfile = tenantSessionManager.getCompanyModel()
                if (!storedProfile.name.isBlank()) {
                    memoryProfile = storedProfile
                    // A stale memory hit keeps memoryProfileUpdatedAt at 0, because no row was
                    // read for it. The emit below then stamps it with the current time.
                    memoryProfileUpdatedAt = System.currentTimeMillis()
                }
            }
            val shownProfile = memoryProfile
            if (shownProfile != null) {
                emit(DataState.Cached(shownProfile, memoryProfileUpdatedAt.takeIf { it > 0L } ?: System.currentTimeMillis()))
            }
        }

        // Offline, the flow skips the request and falls through to the best local copy.
        if (networkHelper.isOnline()) {
            // withLock is inline, so each return@flow inside it ends the flow and releases the
            // lock.
            cacheMutex.withLock {
                if (!forceRefresh) {
                    // Another caller may have refreshed the profile while this one waited for the lock
                    val cachedAfterWait = profileCache.get(key)
                    if (cachedAfterWait != null) {
                        val updatedAt = loadCachedProfile(companyId, userId)?.second ?: System.currentTimeMillis()
                        // This finds a newer copy saved while the caller waited. Shown at T =
                        // 1_000 and saved by another caller at T = 5_000, 5_000 is newer, so that
                        // copy is emitted and no request is made. The session-model path saved its
                        // own stamp, which is equal rather than newer, so it still fetches.
                        if (updatedAt > memoryProfileUpdatedAt) {
                            emit(DataState.Cached(cachedAfterWait, updatedAt))
                            return@flow
                        }
                    }
                }
                try {
                    val response = companyAPI.fetchProfile()
                    if (response.isSuccessful && response.body()?.success == true) {
                        // The server's profile is combined with the session model, then saved to
                        // the session, Room and memory under one timestamp before Fresh is
                        // emitted.
                        val syncedProfileModel = response.body()?.data?.mergeWith(tenantSessionManager.getCompanyModel())
                        if (syncedProfileModel != null) {
                            tenantSessionManager.saveCompany(syncedProfileModel)
                            val now = System.currentTimeMillis()
                            saveCompanyProfileCache(syncedProfileModel, now)
                            emit(DataState.Fresh(syncedProfileModel, now))
                            return@flow
                        }
                        // A success without data raises an Error only when nothing was shown.
                        // Otherwise the Cached copy already shown stands.
                        if (memoryProfile == null) {
                            emit(DataState.Error(data = null, message = response.body()?.message ?: "Failed to load company"))
                        }
                        return@flow
                    }
                    val message = ApiResponseParser.extractErrorMessage(response.errorBody()?.charStream()?.readText())
                    // On failure a caller with nothing on screen gets a bare Error. A forced
                    // refresh gets an Error carrying the shown copy. An unforced one gets no
                    // further emit and keeps its Cached state.
                    val shownProfile = memoryProfile
                    if (shownProfile == null) {
                        emit(DataState.Error(data = null, message = message))
                    } else if (forceRefresh) {
                        emit(DataState.Error(shownProfile, message, memoryProfileUpdatedAt.takeIf { it > 0L }))
                    }
                } catch (e: Exception) {
                    val shownProfile = memoryProfile
                    if (shownProfile == null) {
                        emit(DataState.Error(data = null, message = errorMapper.toMessage(e)))
                    } else if (forceRefresh) {
                        emit(DataState.Error(shownProfile, errorMapper.toMessage(e), memoryProfileUpdatedAt.takeIf { it > 0L }))
                    }
                }
            }
            return@flow
        }

        // Offline, this tries each local copy in turn, and memoryProfile is usually set by the
        // steps above.
        val offlineProfile = memoryProfile
            ?: profileCache.getStale(key)
            ?: loadCachedProfile(companyId, userId)?.first
            ?: tenantSessionManager.getCompanyModel().takeIf { !it.name.isBlank() }
        if (offlineProfile == null) {
            emit(DataState.Error(data = null, message = "No internet connection"))
        } else {
            // The timestamp is null when no Room or stamped copy was known, so the screen may have
            // no time to show.
            emit(DataState.Error(offlineProfile, "Offline \u00b7 Last updated", memoryProfileUpdatedAt.takeIf { it > 0L }))
        }
    }

    /**
     * Runs fetchCompanyProfile on IO into companyUpdateState. Every state that has a company is
     * posted as Success (message "Cached", "OK" or the error's message), so the screen keeps
     * showing the last known company; only an error without one is posted as Error.
     */
    suspend fun loadCompanyProfile(forceRefresh: Boolean) {
        // flowOn moves the cache reads, DAO calls and request to IO, while each state is handled
        // in the caller's context.
        fetchCompanyProfile(forceRefresh).flowOn(Dispatchers.IO).collect { state ->
            val result: ApiResult<CompanyProfileResponse> = when (state) {
                is DataState.Cached -> ApiResult.Success(CompanyProfileResponse(true, "Cached", state.data))
                is DataState.Fresh -> ApiResult.Success(CompanyProfileResponse(true, "OK", state.data))
                is DataState.Error -> {
                    val company = state.data
                    if (company != null) ApiResult.Success(CompanyProfileResponse(true, state.message, company))
                    else ApiResult.Error(state.message)
                }
            }
            // Posted values can merge, so a Cached followed quickly by a Fresh may reach observers
            // only as the Fresh result.
            _companyUpdateState.postValue(result)
        }
    }

    /**
     * Forgets the company's cached profile, in memory and in Room (for every user of it); the
     * caller waits for the rows to go.
     */
    fun clearCaches(companyId: Int) {
        // This empties the whole memory cache, with entries for every company and user, while the
        // Room delete covers only the given companyId.
        profileCache.clear()
        // runBlocking holds the calling thread until the DAO delete returns.
        runBlocking(Dispatchers.IO) {
            companyDao.deleteProfilesForCompany(companyId)
        }
    }

    /**
     * Writes a profile to Room as JSON and then to memory, both under the same timestamp and key.
     */
    private suspend fun saveCompanyProfileCache(model: CompanyModel, cachedAtMillis: Long) {
        val ids = getStoredCompanyIds() ?: return
        val (existingCompanyId, userId) = ids
        // The model's own id wins when it is positive. For example, model.id 0 with stored id 42
        // is saved under 42.
        val companyId = if (model.id > 0) model.id else existingCompanyId
        if (companyId <= 0) return
        // The whole model is stored as Gson JSON, so loadCachedProfile can rebuild it with
        // fromJson.
        val payload = gson.toJson(model)
        companyDao.upsertProfile(
            CompanyProfileCacheEntity(
                companyId = companyId,
                userId = userId,
                payloadJson = payload,
                cachedAtMillis = cachedAtMillis
            )
        )
        // The memory entry is written after the Room upsert, so a failed upsert leaves memory
        // unchanged.
        profileCache.put(
            key = profileKey(companyId, userId),
            value = model,
            cachedAtMillis = cachedAtMillis
        )
    }

    /**
     * Returns the stored model with its save time, or null when there is no row or the JSON cannot
     * be read back. Callers treat both cases as a miss.
     */
    private suspend fun loadCachedProfile(companyId: Int, userId: Int): Pair<CompanyModel, Long>? {
        val entity = companyDao.getProfile(companyId, userId) ?: return null
        return try {
            // fromJson returns null for an empty payload, and that is treated as a miss too.
            val model = gson.fromJson(entity.payloadJson, CompanyModel::class.java) ?: return null
            Pair(model, entity.cachedAtMillis)
        } catch (error: Exception) {
            null
        }
    }

    /**
     * The key joins both ids, so each user of a company has a separate entry.
     */
    private fun profileKey(companyId: Int, userId: Int): String =
        "${companyId}_${userId}_$COMPANY_PROFILE_CACHE_SUFFIX"

    /**
     * Reads both ids from preferences on every call, so a session change applies at once.
     */
    private fun getStoredCompanyIds(): Pair<Int, Int>? {
        val companyId = preferenceStore.getCompanyId()
        val userId = preferenceStore.getUserId()
        if (companyId <= 0) return null
        // A negative user id is raised to 0. For example, -1 becomes 0, and the key for company 42
        // is then "42_0_company_profile".
        return Pair(companyId, userId.coerceAtLeast(0))
    }

    companion object {
        private const val COMPANY_PROFILE_CACHE_SUFFIX = "company_profile"
        /**
         * 300_000 ms is five minutes, the longest age at which an unforced fetchCompanyProfile
         * settles for a cached copy.
         */
        private const val PROFILE_STALE_THRESHOLD_MS = 300_000L
    }
}
