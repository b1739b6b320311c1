/*
 * Declares the Retrofit endpoints for a signed-in company. Every method is a suspend function that
 * returns the raw Response, so the caller checks isSuccessful and reads body() or errorBody()
 * itself. An {id} in a path is filled from the Int argument marked @Path: updatePaymentMethod(5,
 * body) posts to mobile/payment-methods/5, and deletePaymentMethod(5) to
 * mobile/payment-methods/5/delete. The one multipart call builds its form from RequestBody and
 * MultipartBody.Part values that the caller prepares.
 */
package app.api

import com.my.carocushion.data.request.AppLockPinVerifyOtpRequest
import com.my.carocushion.data.request.CompanyProfileUpdateRequest
import com.my.carocushion.data.request.LogoutRequest
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.data.response.CompanyProfileResponse
import com.my.carocushion.data.response.CompanyStatusResponse
import com.my.carocushion.data.response.InvoicesResponse
import com.my.carocushion.data.response.PaymentMethodResponse
import com.my.carocushion.data.response.PaymentMethodsResponse
import com.my.carocushion.data.response.PaymentQrConfigResponse
import com.my.carocushion.data.response.QrPaymentSubmissionResponse
import com.my.carocushion.data.response.QrPaymentSubmissionsResponse
import com.my.carocushion.data.response.SubscriptionOverviewResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The signed-in company's own calls: status, profile, subscription, billing, payment proofs,
 * maintenance, the app-lock OTP and logout. They go out with the session token, like MobileApi2's,
 * and follow its rules: Response wrappers, relative paths, changes and deletes through POST.
 */
interface CompanyApi {
    /**
     * Logout is the one call here outside payment methods and the app-lock OTP that posts a
     * request body.
     */
    @POST("mobile/auth/logout")
    suspend fun logout(
        @Body body: LogoutRequest
    ): Response<ApiMessageResponse>

    /**
     * The company and user as the server sees them now; the access checks (verification,
     * blocked, subscription expired, business access) are decided from it.
     */
    @GET("mobile/company/status")
    suspend fun getCompanyStatus(): Response<CompanyStatusResponse>

    /**
     * Shares its path with updateCompanyProfile: GET reads the profile, POST sends changes, and
     * both answer with CompanyProfileResponse.
     */
    @GET("mobile/company/profile")
    suspend fun fetchProfile(): Response<CompanyProfileResponse>

    @POST("mobile/company/profile")
    suspend fun updateCompanyProfile(
        @Body body: CompanyProfileUpdateRequest
    ): Response<CompanyProfileResponse>

    @GET("mobile/subscription")
    suspend fun getSubscriptionOverview(): Response<SubscriptionOverviewResponse>

    @GET("mobile/subscription/invoices")
    suspend fun getInvoices(): Response<InvoicesResponse>

    @GET("mobile/payment-methods")
    suspend fun getPaymentMethods(): Response<PaymentMethodsResponse>

    /**
     * Creating and updating take the same request type; only the path, without or with an id,
     * tells the server which one is meant.
     */
    @POST("mobile/payment-methods")
    suspend fun addPaymentMethod(
        @Body body: PaymentMethodCreateRequest
    ): Response<PaymentMethodResponse>

    @POST("mobile/payment-methods/{id}")
    suspend fun updatePaymentMethod(
        @Path("id") id: Int,
        @Body body: PaymentMethodCreateRequest
    ): Response<PaymentMethodResponse>

    /**
     * The server may answer a delete with an empty body; the caller accepts that as success.
     */
    @POST("mobile/payment-methods/{id}/delete")
    suspend fun deletePaymentMethod(
        @Path("id") id: Int
    ): Response<PaymentMethodResponse>

    /**
     * No body is sent; the server picks the method from the id in the path alone.
     */
    @POST("mobile/payment-methods/{id}/default")
    suspend fun setDefaultPaymentMethod(
        @Path("id") id: Int
    ): Response<PaymentMethodResponse>

    @GET("mobile/payments/qr-config")
    suspend fun getQrPaymentConfig(): Response<PaymentQrConfigResponse>

    /**
     * The same path serves the submission list by GET and a new proof by POST through
     * submitQrPayment.
     */
    @GET("mobile/payments/qr-submissions")
    suspend fun getQrPaymentSubmissions(): Response<QrPaymentSubmissionsResponse>

    /**
     * A payment proof for the server to approve. A null notes part or screenshot is left out of
     * the form; each screenshot part carries its own field name (screenshot_1, screenshot_2).
     */
    @Multipart
    @POST("mobile/payments/qr-submissions")
    suspend fun submitQrPayment(
        @Part("document_type") documentType: RequestBody,
        @Part("reference") reference: RequestBody,
        @Part("payer_name") payerName: RequestBody,
        @Part("currency") currency: RequestBody,
        @Part("total_amount") totalAmount: RequestBody,
        @Part("notes") notes: RequestBody?,
        @Part screenshot1: MultipartBody.Part?,
        @Part screenshot2: MultipartBody.Part?
    ): Response<QrPaymentSubmissionResponse>

    /**
     * The signed-in form of MobileApi.checkMaintenance: the token tells the company.
     */
    @GET("mobile/maintenance")
    suspend fun checkMaintenance(): Response<ApiMessageResponse>

    /**
     * Sends the app-lock OTP for a forgotten PIN to the company's email; data.email_masked says
     * where it went. The OTP screen's resend calls it again.
     */
    @POST("mobile/app-lock/forgot-pin")
    suspend fun sendForgotPinOtp(): Response<ApiMessageResponse>

    /**
     * Finishes the forgot-PIN flow started by sendForgotPinOtp; the code the user entered goes in
     * the request body.
     */
    @POST("mobile/app-lock/verify-otp")
    suspend fun verifyOtp(
        @Body body: AppLockPinVerifyOtpRequest
    ): Response<ApiMessageResponse>
}
