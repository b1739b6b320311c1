/*
 * Declares the Retrofit endpoints used before sign-in. Each is a suspend function, so it runs in a
 * coroutine and returns the response without blocking a thread. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates the interface. Request bodies
 * are serialized from the request classes by that instance's converter.
 */
package app.api

import com.my.carocushion.data.request.ForgotPasswordRequest
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.request.RegisterRequest
import com.my.carocushion.data.request.ResetPasswordRequest
import com.my.carocushion.data.request.VerifyForgotPasswordOtpRequest
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.data.response.BusinessTypesResponse
import com.my.carocushion.data.response.LoginModel
import com.my.carocushion.data.response.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The calls made before there is a session: sign-in, registration and the forgotten-password
 * flow. As in MobileApi2, every call returns Retrofit's Response, so an error status does not
 * throw; its envelope (with data.requires_company_slug or data.company_status when the server
 * needs them) is read from errorBody().
 */
interface AuthApi {
    /**
     * On a success status, body() holds the LoginModel; on an error status, body() is null.
     */
    @POST("mobile/auth/login")
    suspend fun login(
        @Body body: LoginRequest
    ): Response<LoginModel>

    /**
     * Sends nothing, so it can run before the user has entered any data.
     */
    @GET("mobile/auth/business-types")
    suspend fun getBusinessTypes(): Response<BusinessTypesResponse>

    @POST("mobile/auth/register")
    suspend fun register(
        @Body body: RegisterRequest
    ): Response<RegisterResponse>

    /**
     * Sends the reset OTP to the email; the same call resends it.
     */
    @POST("mobile/auth/forgot-password")
    suspend fun forgotPassword(
        @Body body: ForgotPasswordRequest
    ): Response<ApiMessageResponse>

    /**
     * Checks the code sent by forgotPassword; the code travels in the request body, not in the
     * path.
     */
    @POST("mobile/auth/forgot-password/verify-otp")
    suspend fun verifyForgotPasswordOtp(
        @Body body: VerifyForgotPasswordOtpRequest
    ): Response<ApiMessageResponse>

    @POST("mobile/auth/reset-password")
    suspend fun resetPassword(
        @Body body: ResetPasswordRequest
    ): Response<ApiMessageResponse>
}
