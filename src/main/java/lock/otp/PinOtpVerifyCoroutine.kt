/*
 * Verifies a PIN-reset OTP with the server from the OTP screen, then either opens the PIN screen
 * to create a new PIN or shows an error and clears the entered digits. The network call runs on
 * the IO dispatcher inside runCatching, so a thrown exception becomes a failed Result rather than
 * escaping. The rest resumes on the caller's context. The in-progress flag and loader are reset
 * before branching, so both outcomes leave the screen idle.
 */
package lock.otp

import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.AppLockPinVerifyOtpRequest
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.lock.AppLockPinActivity
import com.my.carocushion.lock.AppLockPinOtpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private suspend fun AppLockPinOtpActivity.verifyOtpOnServer(
    otp: String
): Result<Response<ApiMessageResponse>> = runCatching {
    val request = AppLockPinVerifyOtpRequest(otp)
    companyApi.verifyOtp(request)
}

suspend fun AppLockPinOtpActivity.verifyPinOtp(otp: String) {
    val result = withContext(Dispatchers.IO) {
        verifyOtpOnServer(otp)
    }

    verifyInProgress = false
    AppUtils.hideLoader(this, loader)

    val response = result.getOrNull()
    val body = response?.body()
    // Reset is allowed only when the HTTP status, the body's success flag and pinResetAllowed are
    // all true; a network failure or null body falls to the error branch.
    val resetAllowed = response?.isSuccessful == true && body?.success == true && body.data?.pinResetAllowed == true

    if (resetAllowed) {
        startActivity(
            Intent(this, AppLockPinActivity::class.java).apply {
                putExtra("extra_pin_mode", "create")
                putExtra("extra_setup_enable", false)
                putExtra("extra_from_reset", true)
            }
        )
        // finish() removes the OTP screen from the back stack once the new PIN flow starts.
        finish()
    } else {
        // Prefer the body's message, then the message parsed from the error body, then a generic text
        val message = body?.message?.takeIf { it.isNotBlank() }
            ?: response?.errorBody()?.let { errorBody ->
                runCatching { Gson().fromJson(errorBody.string(), ApiMessageResponse::class.java)?.message }.getOrNull()
            }
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.app_lock_otp_invalid)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        clearDigits()
    }
}
