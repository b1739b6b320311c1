package app.auth

import android.app.Application
import app.api.CompanyApi
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import com.my.carocushion.Utils.AuthTokenStore
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
    private val seenHeaders = mutableListOf<String?>()
    private var sessionsCleared = 0

    @Before
    fun routes() {
        // The server knows one live session token.
        server.route("GET", "mobile/company/status") { call ->
            val header = call.header("Authorization")
            seenHeaders += header
            if (header != "Bearer live-token") throw StandInServer.Failure(401, "Unauthenticated.")
            mapOf("company" to mapOf("id" to 7, "name" to "Acme Covers"))
        }
    }

    @After
    fun stop() = server.close()

    /** The shared client as SwitchingFactory id 5 builds it: header, session and error interceptors. */
    private fun companyApi(): CompanyApi {
        val headerInterceptor = RequestHeaderInterceptor()
        headerInterceptor.tokenStore = AuthTokenStore().apply { prefs = tokenPrefs }
        val sessionHandler = object : SessionHandler {
            override fun clearSession() {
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
        tokenPrefs.edit().putString("user_token", "live-token").apply()

        val response = companyApi().getCompanyStatus()

        assertEquals(listOf<String?>("Bearer live-token"), seenHeaders)
        assertTrue(response.isSuccessful)
        assertEquals("Acme Covers", response.body()?.data?.company?.name)
        assertEquals(0, sessionsCleared)
    }

    @Test
    fun refusedTokenEndsTheSessionButARequestWithoutTokenDoesNot() = runBlocking {
        // Before sign-in nothing is stored: no header goes out, and the 401 ends no session.
        val anonymous = companyApi().getCompanyStatus()
        assertEquals(401, anonymous.code())
        assertNull(seenHeaders.single())
        assertEquals(0, sessionsCleared)

        // A token the server no longer accepts: the session is cleared, the stored token with it.
        tokenPrefs.edit().putString("user_token", "revoked-token").apply()
        val refused = companyApi().getCompanyStatus()
        assertEquals(401, refused.code())
        assertEquals("Bearer revoked-token", seenHeaders.last())
        assertEquals(1, sessionsCleared)
        assertFalse(tokenPrefs.contains("user_token"))
    }
}
