/*
 * Declares the one call the interceptor makes when a request sent with a token gets a 401.
 */
package app.auth

/**
 * What RequestHeaderInterceptor needs of TenantAuthHandler: ending the session when the server no
 * longer accepts its token. An interface keeps the network layer buildable without the session
 * layer behind it.
 */
interface SessionHandler {
    fun clearSession()
}
