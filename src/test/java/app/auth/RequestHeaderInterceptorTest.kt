/*
 * Robolectric tests that call the app's Retrofit interfaces against the server StandInServer.start
 * opens. Before each test an account is created, and signIn logs in with a plain client to obtain
 * a real token. companyApi builds the interceptor chain under test, and the tests write the token
 * into the same SharedPreferences the AuthTokenStore is given. Each test then checks the response
 * and how often the session handler ran. JUnit makes a new instance per test, so server and
 * counter start fresh each time.
 */
package app.auth

import android.app.Application
import app.api.AuthApi
import app.api.CompanyApi
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.data.request.LoginRequest
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestHeaderInterceptorTest {
    private val tokenPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_token_file", 0)
    private val server = StandInServer.start(0)
    /**
     * Counts clearSession calls; each test checks that it stays 0 or becomes exactly 1.
     */
    private var sessionsCleared = 0

    @Before
    fun account() {
        // signIn uses the same credentials, so its login only succeeds for this account.
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
    }

    /** Signs in through the app's AuthApi and returns the session token the server issued. */
    private fun signIn(): String = runBlocking {
        // This client has no interceptors, so getting the token does not depend on the code under
        // test. The !! throws NullPointerException if the login returns no body.
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AuthApi::class.java)
            .login(LoginRequest("owner@acme.example", "secret12"))
            .body()!!.loginResponse.authToken
    }

    @After
    fun stop() = server.close()

    /** The shared client as SwitchingFactory id 5 builds it: header, session and error interceptors. */
    private fun companyApi(): CompanyApi {
        // The no-argument interceptor gets a token store over tokenPrefs and adds the header. The
        // second instance, built with the Lazy handler, is the one that ends sessions. OkHttp runs
        // interceptors in the order added on the way out and in reverse on the way back.
        val headerInterceptor = RequestHeaderInterceptor()
        headerInterceptor.tokenStore = AuthTokenStore().apply { prefs = tokenPrefs }
        val sessionHandler = object : SessionHandler {
            override fun clearSession() {
                // Removing user_token is what the second test checks after a refused token. apply
                // updates the in-memory preferences at once, so the contains check right after
                // sees it.
                sessionsCleared++
                tokenPrefs.edit().remove("user_token").apply()
            }
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(RequestHeaderInterceptor(Lazy { sessionHandler }))
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        return Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(CompanyApi::class.java)
    }

    @Test
    fun storedTokenGoesOutAsBearerHeader() = runBlocking {
        tokenPrefs.edit().putString("user_token", signIn()).apply()

        val response = companyApi().getCompanyStatus()

        assertTrue(response.isSuccessful)
        assertEquals("Acme Covers", response.body()?.data?.company?.name)
        assertEquals(0, sessionsCleared)
    }

    @Test
    fun refusedTokenEndsTheSessionButARequestWithoutTokenDoesNot() = runBlocking {
        // Before sign-in nothing is stored: no header goes out, and the 401 ends no session.
        val anonymous = companyApi().getCompanyStatus()
        assertEquals(401, anonymous.code())
        assertEquals(0, sessionsCleared)

        // A token the server no longer accepts: the session is cleared, the stored token with it.
        tokenPrefs.edit().putString("user_token", "revoked-token").apply()
        val refused = companyApi().getCompanyStatus()
        assertEquals(401, refused.code())
        assertEquals(1, sessionsCleared)
        assertFalse(tokenPrefs.contains("user_token"))
    }
}
