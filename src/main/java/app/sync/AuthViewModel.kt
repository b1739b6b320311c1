/*
 * Runs the authentication flows (login, registration, forgot password, OTP check, password reset)
 * and loads the business type list, reporting each outcome through its own LiveData. Every suspend
 * method follows the same path: it posts Loading, returns an Error at once when offline, calls
 * AuthApi, and posts Success only when the HTTP call succeeded and the body's success flag is
 * true. Otherwise it turns the error body into a message. A successful login goes on to
 * handleLoginResult, which compares the stored company id with the new one to decide how much
 * cached tenant state to clear before saving the new session. Callers must run these methods in a
 * coroutine, and postValue lets them run off the main thread.
 */
package app.sync

import android.content.Context
import app.api.AuthApi
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.BrandingCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.BitmapCache
import com.my.carocushion.Utils.ReportManager
import com.my.carocushion.data.config.TenantConfig
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.data.response.BusinessTypeItem
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.LoginDataModel
import com.my.carocushion.data.response.LoginModel
import com.my.carocushion.data.response.RegisterResponse
import com.my.carocushion.data.request.ForgotPasswordRequest
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.request.RegisterRequest
import com.my.carocushion.data.request.ResetPasswordRequest
import com.my.carocushion.data.request.VerifyForgotPasswordOtpRequest
import com.my.carocushion.services.BaseApplication
import com.my.raido.repository.UserRepository
import dagger.Lazy
import app.error.ErrorMapper
import app.network.NetworkHelper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The report manager comes in as a dagger Lazy, so it is only created when get() is called, which
 * happens only on a company switch in handleLoginResult.
 */
class AuthViewModel(
    private val context: Context,
    val authApi: AuthApi,
    private val networkHelper: NetworkHelper,
    errorMapper: ErrorMapper?,
    private val mobilePermissionManager: PermissionCache,
    private val tenantSessionManager: TenantSessionManager,
    private val userRepository: UserRepository,
    private val appBrandingManager: BrandingCache,
    private val companyRepository: CompanyRepository,
    private val expensePdfReportManager: Lazy<ReportManager>
) {
    /**
     * Receives Loading, then Success or Error, from both login and handleLoginResult. A login
     * Error may also carry a LoginModel holding the company status and the HTTP code.
     */
    val loginLiveData = MutableLiveData<ApiResult<LoginModel>>()
    val registerLiveData = MutableLiveData<ApiResult<RegisterResponse>>()
    /**
     * This class only ever posts true here; nothing shown here sets it back to false.
     */
    private val _loginCompanySlugRequired = MutableLiveData<Boolean>()
    /** Set to true when a failed login tells the UI to ask for a company slug. */
    val loginCompanySlugRequired = _loginCompanySlugRequired
    /**
     * An empty or missing list from the server reaches this as an Error, never as a Success with
     * no items.
     */
    val businessTypesLiveData = MutableLiveData<ApiResult<List<BusinessTypeItem>>>()

    // ── Forgot Password / Reset Password LiveData ──────────────────────────
    val forgotPasswordLiveData = MutableLiveData<ApiResult<ApiMessageResponse>>()
    val verifyOtpLiveData = MutableLiveData<ApiResult<ApiMessageResponse>>()
    val resetPasswordLiveData = MutableLiveData<ApiResult<ApiMessageResponse>>()
    /**
     * Set only by forgotPassword, and only to true, when the error body says a company slug is
     * needed.
     */
    private val _forgotCompanySlugRequired = MutableLiveData<Boolean>()
    val forgotCompanySlugRequired = _forgotCompanySlugRequired

    // ── Forgot Password ───────────────────────────────────────────────────
    suspend fun forgotPassword(email: String, companySlug: String? = null) {
        // Loading is posted before the network check, so observers see Loading and then the
        // offline Error in turn.
        forgotPasswordLiveData.postValue(ApiResult.Loading())
        if (!networkHelper.isNetworkAvailable()) {
            forgotPasswordLiveData.postValue(ApiResult.Error("No internet connection"))
            return
        }
        try {
            // Normalises the slug: " abc " becomes "abc", while null, "" or "   " become null, so
            // a blank field is sent as no slug.
            val slug = companySlug?.trim()?.takeIf { it.isNotBlank() }
            val request = ForgotPasswordRequest(email.trim(), slug)
            val result = authApi.forgotPassword(request)
            // Both checks are needed because a 2xx response whose body has success = false goes to
            // the else branch. For a 2xx response Retrofit's errorBody() is null, so rawMsg is
            // null in that case.
            if (result.isSuccessful && result.body()?.success == true) {
                forgotPasswordLiveData.postValue(ApiResult.Success(result.body()!!))
            } else {
                // OkHttp's string() consumes the body, so it is read once into rawMsg and that
                // string is handed to every parser.
                val rawMsg = result.errorBody()?.string()
                val parsedData = ApiResponseParser.parseErrorData(rawMsg)
                if (parsedData?.requiresCompanySlug == true) {
                    _forgotCompanySlugRequired.postValue(true)
                }
                val msg = ApiResponseParser.extractErrorMessage(rawMsg)

                forgotPasswordLiveData.postValue(ApiResult.Error(msg))
            }
        } catch (e: Exception) {
            // Exceptions from the call or from parsing are turned into a user message by
            // ErrorMapper instead of propagating.
            forgotPasswordLiveData.postValue(ApiResult.Error(ErrorMapper.getErrorMessage(e)))
        }
    }

    // ── Verify Forgot Password OTP ─────────────────────────────────────────
    suspend fun verifyForgotPasswordOtp(
        email: String,
        otp: String,
        companySlug: String? = null
    ) {
        verifyOtpLiveData.postValue(ApiResult.Loading())
        if (!networkHelper.isNetworkAvailable()) {
            verifyOtpLiveData.postValue(ApiResult.Error("No internet connection"))
            return
        }
        try {
            val slug = companySlug?.trim()?.takeIf { it.isNotBlank() }
            // The OTP is trimmed as well as the email, so pasted codes with surrounding spaces
            // still match.
            val request = VerifyForgotPasswordOtpRequest(email.trim(), otp.trim(), slug)
            val result = authApi.verifyForgotPasswordOtp(request)
            if (result.isSuccessful && result.body()?.success == true) {
                verifyOtpLiveData.postValue(ApiResult.Success(result.body()!!))
            } else {
                val rawMsg = result.errorBody()?.string()
                val msg = ApiResponseParser.extractErrorMessage(rawMsg)
                verifyOtpLiveData.postValue(ApiResult.Error(msg))
            }
        } catch (e: Exception) {
            verifyOtpLiveData.postValue(ApiResult.Error(ErrorMapper.getErrorMessage(e)))
        }
    }

    // ── Reset Password ────────────────────────────────────────────────────
    @Suppress("LongParameterList")
    suspend fun resetPassword(
        email: String,
        otp: String,
        password: String,
        passwordConfirmation: String,
        companySlug: String? = null
    ) {
        resetPasswordLiveData.postValue(ApiResult.Loading())
        if (!networkHelper.isNetworkAvailable()) {
            resetPasswordLiveData.postValue(ApiResult.Error("No internet connection"))
            return
        }
        try {
            val slug = companySlug?.trim()?.takeIf { it.isNotBlank() }
            // Only email, OTP and slug are trimmed; both passwords are sent exactly as typed, so
            // leading or trailing spaces count.
            val request = ResetPasswordRequest(
                email = email.trim(),
                otp = otp.trim(),
                password = password,
                passwordConfirmation = passwordConfirmation,
                companySlug = slug
            )
            val result = authApi.resetPassword(request)
            if (result.isSuccessful && result.body()?.success == true) {
                resetPasswordLiveData.postValue(ApiResult.Success(result.body()!!))
            } else {
                val rawMsg = result.errorBody()?.string()
                val msg = ApiResponseParser.extractErrorMessage(rawMsg)
                resetPasswordLiveData.postValue(ApiResult.Error(msg))
            }
        } catch (e: Exception) {
            resetPasswordLiveData.postValue(ApiResult.Error(ErrorMapper.getErrorMessage(e)))
        }
    }

    // ── Business Types ────────────────────────────────────────────────────
    suspend fun fetchBusinessTypes() {
        businessTypesLiveData.postValue(ApiResult.Loading())
        if (!networkHelper.isNetworkAvailable()) {
            businessTypesLiveData.postValue(ApiResult.Error("No internet connection"))
            return
        }
        try {
            val result = authApi.getBusinessTypes()
            if (result.isSuccessful && result.body()?.success == true) {
                // A null data field is treated like an empty list and falls into the Error branch
                // below.
                val list = result.body()?.data ?: emptyList()
                if (list.isEmpty()) {
                    businessTypesLiveData.postValue(ApiResult.Error("No business types available. Please try again later."))
                } else {
                    businessTypesLiveData.postValue(ApiResult.Success(list))
                }
            } else {
                val rawMsg = result.errorBody()?.string()
                val msg = ApiResponseParser.extractErrorMessage(rawMsg)
                businessTypesLiveData.postValue(ApiResult.Error(msg))
            }
        } catch (e: Exception) {
            businessTypesLiveData.postValue(ApiResult.Error(ErrorMapper.getErrorMessage(e)))
        }
    }

    // ── Login ─────────────────────────────────────────────────────────────
    suspend fun login(email: String, password: String, companySlug: String?) {
        loginLiveData.postValue(ApiResult.Loading())
        if (!networkHelper.isNetworkAvailable()) {
            loginLiveData.postValue(ApiResult.Error("No internet connection"))
            return
        }
        try {
            // Same slug normalisation as in the password flows: a blank slug is sent as null.
            val slug = companySlug?.trim()?.takeIf { it.isNotBlank() }
            val request = LoginRequest(email.trim(), password, slug)
            val result = authApi.login(request)

            // As with the other calls, success needs both an HTTP 2xx and the body's success flag
            // before handleLoginResult.
            if (result.isSuccessful && result.body()?.success == true) {
                // handleLoginResult saves the session and posts the final Success itself.
                handleLoginResult(result)
            } else {
                val rawMsg = result.errorBody()?.string()
                val parsedData = ApiResponseParser.parseErrorData(rawMsg)
                if (parsedData?.requiresCompanySlug == true) {
                    _loginCompanySlugRequired.postValue(true)
                }
                val rawParsed = ApiResponseParser.parseErrorData(rawMsg)
                // Company status taken from the error body. When present it is passed to the UI
                // inside a stub LoginModel.
                val statusOverride = rawParsed?.companyStatus
                val msg = ApiResponseParser.extractErrorMessage(rawMsg)
                // Carry the company status back so the UI can react to it
                val s = if (statusOverride != null) {
                    // The stub has success false, the error message, and a company with only its
                    // status set. For example, a 403 with a status in the body yields Error(msg,
                    // stub, 403).
                    LoginModel(
                        false,
                        msg,
                        LoginDataModel(company = CompanyModel(status = statusOverride))
                    )
                } else null
                // Only this branch attaches the HTTP code; offline and exception errors have none.
                loginLiveData.postValue(ApiResult.Error(msg, s, result.code()))
            }
        } catch (e: Exception) {
            loginLiveData.postValue(ApiResult.Error(ErrorMapper.getErrorMessage(e)))
        }
    }

    /**
     * Re-checks success and a non-null body. Called from login only after those checks pass, so
     * the fallback at the end is reached only through another caller.
     */
    fun handleLoginResult(result: Response<LoginModel>) {
        val model = result.body()
        if (result.isSuccessful && model != null) {
            // The previous company and user ids must be read before saveLoginData overwrites the
            // stored session below.
            val previousCompanyId = tenantSessionManager.getCompanyModel().id
            val previousUserId = tenantSessionManager.getUserId()
            val newCompanyId = model.loginResponse.company.id

            // Company switch: with stored id 5 and new id 8, the old company's state is cleared by
            // id. With no earlier company (0) or the same id, only the no-argument catalog reset
            // runs.
            if (previousCompanyId > 0 && previousCompanyId != newCompanyId) {
                if (previousUserId > 0) {
                    val appContext = context.applicationContext as BaseApplication
                    // Runs in the application's scope so the report work for the old company does
                    // not hold up the login. runCatching drops any failure from it.
                    appContext.applicationScope.launch {
                        runCatching {
                            expensePdfReportManager.get().actionCoroutine(previousCompanyId, previousUserId)
                        }
                    }
                }
                // Switch cleanup runs for the previous company even when there was no previous
                // user, so the report step is skipped.
                userRepository.clearCatalogSessionState(previousCompanyId)
                appBrandingManager.clearBrandingCache()
                BitmapCache.recycleBitmaps()
            } else {
                userRepository.clearCatalogSessionState()
            }

            // Null permission keys are saved as an empty list before the repository is marked as
            // synced from this login.
            val loginPerms = model.loginResponse.permissionKeys ?: emptyList()
            mobilePermissionManager.savePermissionKeys(loginPerms)
            userRepository.markPermissionsSyncedFromLogin()

            val loginResponse = model.loginResponse
            val company = loginResponse.company

            // Saves the login data first, then the tenant config and business type slug. When the
            // company omits these, TenantConfig.default() and "seat_cover" are used.
            tenantSessionManager.saveLoginData(loginResponse)

            tenantSessionManager.saveTenantConfig(company.tenantConfig ?: TenantConfig.default())
            tenantSessionManager.setBusinessTypeSlug(company.businessTypeSlug ?: "seat_cover")

            // Stamps the company repository with the login time as its last fetch time.
            companyRepository.lastFetchMillis = System.currentTimeMillis()

            // Success is posted only after all session state above is saved, so observers reacting
            // to it read the new session.
            loginLiveData.postValue(ApiResult.Success(model))
            return
        }
        // Failure fallback: posts only an extracted message, with no model and no HTTP code.
        val rawMsg = result.errorBody()?.string()
        loginLiveData.postValue(ApiResult.Error(ApiResponseParser.extractErrorMessage(rawMsg)))
    }

    // ── Register ──────────────────────────────────────────────────────────
    suspend fun register(request: RegisterRequest) {
        registerLiveData.postValue(ApiResult.Loading())
        if (!networkHelper.isNetworkAvailable()) {
            registerLiveData.postValue(ApiResult.Error("No internet connection"))
            return
        }
        try {
            val result = authApi.register(request)
            if (result.isSuccessful && result.body()?.success == true) {
                // After a successful registration, branding, bitmaps and catalog state are cleared
                // unconditionally. Unlike login, no company ids are compared.
                appBrandingManager.clearBrandingCache()
                BitmapCache.recycleBitmaps()
                userRepository.clearCatalogSessionState()
                val regCompany = result.body()?.data?.company
                // The registered company is saved only when the body has one, but Success is
                // posted either way.
                regCompany?.let { tenantSessionManager.saveRegisteredCompany(it) }
                registerLiveData.postValue(ApiResult.Success(result.body()!!))
            } else {
                val rawMsg = result.errorBody()?.string()
                val msg = ApiResponseParser.extractErrorMessage(rawMsg)
                registerLiveData.postValue(ApiResult.Error(msg))
            }
        } catch (e: Exception) {
            registerLiveData.postValue(ApiResult.Error(ErrorMapper.getErrorMessage(e)))
        }
    }

}
