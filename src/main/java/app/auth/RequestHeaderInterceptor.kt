/*
 * Wraps each call of the shared OkHttp client: the token is added before chain.proceed and the
 * status is read after it, in one intercept per request.
 */
package app.auth

import com.my.carocushion.Utils.AuthTokenStore
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The shared client holds two of these. The first gets the token store and sends the stored
 * session token as "Authorization: Bearer <token>" (nothing when none is stored, as before sign-in).
 * The second gets the session handler, lazily, since the handler's own calls go through this
 * client: when a request that carried a token is answered 401, the server has ended the session,
 * so the handler clears it and the next start goes to sign-in.
 */
class RequestHeaderInterceptor(private val sessionHandler: Lazy<out SessionHandler>? = null) : Interceptor {

    /**
     * Assigned after construction; while it is null, requests go out unchanged.
     */
    var tokenStore: AuthTokenStore? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenStore?.userToken
        val request = if (token.isNullOrBlank()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        val response = chain.proceed(request)
        // Reads the header from the request actually sent, so a 401 on a tokenless request leaves
        // the session untouched; the response is returned to the caller either way.
        if (response.code == 401 && sessionHandler != null && request.header("Authorization") != null) {
            sessionHandler.get().clearSession()
        }
        return response
    }
}
