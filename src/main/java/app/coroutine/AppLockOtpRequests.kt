/*
 * Two suspend calls send the same forgot-PIN OTP request through the activity's companyApi, one
 * from each lock screen, and each returns any thrown error as a failed Result instead of letting
 * it escape. messageOr then picks the text to show from whatever reply came back.
 */
package app.coroutine

import com.google.gson.Gson
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.lock.AppLockForgotPinActivity
import com.my.carocushion.lock.AppLockPinOtpActivity
import retrofit2.Response

// The forgot-PIN OTP requests of the lock screens, split from MultiSuspendLambda.kt: the forgot-PIN
// screen's send and the OTP screen's resend ask the server for a code to the company's email.
internal suspend fun fetchForgotPinCompany(
    activity: AppLockForgotPinActivity
) = runCatching {
    activity.companyApi.sendForgotPinOtp()
}
internal suspend fun fetchPinOtpCompany(
    activity: AppLockPinOtpActivity
) = runCatching {
    activity.companyApi.sendForgotPinOtp()
}

/** The reply's message, else the one in its error body, else [fallback]. */
internal fun Response<ApiMessageResponse>?.messageOr(fallback: String): String =
    this?.body()?.message?.takeIf { it.isNotBlank() }
        ?: this?.errorBody()?.let { errorBody ->
            runCatching { Gson().fromJson(errorBody.string(), ApiMessageResponse::class.java)?.message }.getOrNull()
        }?.takeIf { it.isNotBlank() }
        ?: fallback
