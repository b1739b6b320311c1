/*
 * Hilt view model that forwards sign-in, registration, business types, forgot-password, OTP
 * verification and password reset to the injected repository. Each call is launched in
 * viewModelScope without keeping the job or reading its result. Screens see outcomes only through
 * the repository's LiveData, two of which are re-exposed here.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.AuthViewModel
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.request.RegisterRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
public class RefreshViewModel @Inject constructor(
    public final val repository: AuthViewModel,
) : ViewModel() {
    /** The OTP check of the forgot-password flow. */
    public val verifyState = repository.verifyOtpLiveData

    /** A resend is the forgot-password call again, so it reports through that call's state. */
    public val resendState = repository.forgotPasswordLiveData

    /**
     * Posting Idle clears the forgot-password state, which also clears resendState because both
     * are the same LiveData.
     */
    public fun refresh() {
        repository.forgotPasswordLiveData.postValue(ApiResult.Idle())
    }

    public fun pushSignInPayload(email: String, password: String, companySlug: String?) {
        viewModelScope.launch { repository.login(email, password, companySlug) }
    }

    public fun loadBusinessTypes() {
        viewModelScope.launch { repository.fetchBusinessTypes() }
    }

    public fun register(request: RegisterRequest) {
        viewModelScope.launch { repository.register(request) }
    }

    public fun forgotPassword(email: String, slug: String?) {
        viewModelScope.launch { repository.forgotPassword(email, slug) }
    }

    public fun verifyOtp(email: String, otp: String, slug: String?) {
        viewModelScope.launch { repository.verifyForgotPasswordOtp(email, otp, slug) }
    }

    /**
     * Repeats the forgot-password call, so the outcome arrives through resendState.
     */
    public fun resendOtp(email: String, slug: String?) {
        forgotPassword(email, slug)
    }

    public fun resetResendState() {
        refresh()
    }

    public fun resetPassword(email: String, otp: String, password: String, passwordConfirmation: String, slug: String?) {
        viewModelScope.launch { repository.resetPassword(email, otp, password, passwordConfirmation, slug) }
    }
}
