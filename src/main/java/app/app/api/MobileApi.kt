/*
 * Declares Retrofit suspend calls that return the raw Response, so a non-2xx reply arrives as a
 * status code and error body rather than as an exception.
 */
package app.api

import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.data.response.AppUpdateResponse
import com.my.carocushion.data.response.SupportCenterResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * App-wide calls that do not belong to the company: the update check, the support center and the
 * maintenance check for a device that has no session yet.
 */
interface MobileApi {
    /**
     * Parameterless GET; on a non-2xx reply body() is null and errorBody() holds the content.
     */
    @GET("mobile/app-update")
    suspend fun fetchAppUpdate(): Response<AppUpdateResponse>

    /**
     * Parameterless GET whose 2xx body is read as SupportCenterResponse.
     */
    @GET("mobile/support-center")
    suspend fun getSupportCenter(): Response<SupportCenterResponse>

    /**
     * Without a token the server cannot tell the company, so the tenant code goes in the query.
     * A 2xx reply means maintenance is over; an error reply with "maintenance": true means it goes
     * on.
     */
    @GET("mobile/maintenance")
    suspend fun checkMaintenance(
        @Query("tenant") tenant: String?
    ): Response<ApiMessageResponse>
}
