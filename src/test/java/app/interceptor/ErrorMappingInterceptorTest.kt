/*
 * Robolectric tests for how the error interceptor rewrites replies. A JDK HttpServer on loopback
 * answers with whatever status, body and delay the test set last. api builds a Retrofit interface
 * over an OkHttp client carrying the header and error interceptors. Each check reads the error
 * body through ApiResponseParser and compares it with ErrorMapper's texts. Failures with no usable
 * reply instead map the thrown exception through ErrorMapper.toMessage. The server is created with
 * the test instance and stopped after each test.
 */
package app.interceptor

import android.app.Application
import app.api.AuthApi
import app.api.CompanyApi
import app.api.MobileApi
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import com.google.gson.GsonBuilder
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.data.request.LoginRequest
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingInterceptorTest {
    private val tokenPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_token_file", 0)

    // The stand-in only answers in the app's envelope; these cases need the raw replies a real
    // server or a proxy in front of it can give, so a bare server answers whatever is set here.
    private var status = 200
    /**
     * The server's handler reads status, body and delayMillis on every request, so each reply call
     * or assignment shapes the requests that follow it.
     */
    private var body = ""
    private var delayMillis = 0L
    /**
     * Port 0 on loopback lets the system pick a free port, read back through http.address.port; a
     * backlog of 0 means the system default.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            Thread.sleep(delayMillis)
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body; otherwise the exact length is
            // sent. For example, reply(404, "") sends a bare 404, which ErrorMapper turns into
            // NOT_FOUND.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Stops without waiting, so a handler still sleeping does not hold the test up.
     */
    @After
    fun stop() = http.stop(0)

    private fun reply(status: Int, body: String) {
        this.status = status
        this.body = body
    }

    /** Built like SwitchingFactory's ids 3 and 5: lenient Gson, header and error interceptors. */
    private fun <T> api(type: Class<T>, port: Int = http.address.port): T {
        val headerInterceptor = RequestHeaderInterceptor()
        headerInterceptor.tokenStore = AuthTokenStore().apply { prefs = tokenPrefs }
        val client = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .readTimeout(2, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:$port/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create())).build()
            .create(type)
    }

    @Test
    fun serverErrorBodyComesBackMappedByErrorMapper() = runBlocking {
        val mobileApi = api(MobileApi::class.java)

        // A proxy's HTML page becomes the envelope with the message for a server failure.
        reply(502, "<html><body>Bad Gateway</body></html>")
        // A response body can be read only once, so the text is kept for both checks.
        val badGateway = mobileApi.getSupportCenter().errorBody()!!.string()
        assertEquals(ErrorMapper.SERVER_ERROR, ApiResponseParser.extractErrorMessage(badGateway))
        assertTrue(badGateway.contains("\"success\":false"))

        // An empty 404 gets the not-found text.
        reply(404, "")
        assertEquals(ErrorMapper.NOT_FOUND, ApiResponseParser.extractErrorMessage(mobileApi.getSupportCenter().errorBody()!!.string()))

        // The server's own message and data stay, so the login screen still learns that a
        // company slug is needed.
        reply(422, """{"success":false,"message":"Enter your company code.","data":{"requires_company_slug":true}}""")
        // The 422 carries the server's own envelope, and the check is that both its message and
        // its data field survive the interceptor.
        val slugNeeded = api(AuthApi::class.java).login(LoginRequest("a@b.example", "secret", null)).errorBody()!!.string()
        assertEquals("Enter your company code.", ApiResponseParser.extractErrorMessage(slugNeeded))
        assertTrue(ApiResponseParser.parseErrorData(slugNeeded)!!.requiresCompanySlug)
    }

    @Test
    fun unauthorizedReadsAsAnExpiredSessionOnlyForASignedInRequest() = runBlocking {
        reply(401, """{"message":"These credentials do not match our records."}""")
        // No token has been written yet in this test, so the login goes out without a header and
        // its 401 keeps the server's text.
        val login = api(AuthApi::class.java).login(LoginRequest("a@b.example", "wrong", null))
        assertEquals(401, login.code())
        assertEquals("These credentials do not match our records.", ApiResponseParser.extractErrorMessage(login.errorBody()!!.string()))

        tokenPrefs.edit().putString("user_token", "revoked-token").apply()
        reply(401, """{"message":"Unauthenticated."}""")
        // With a stored token, the same 401 now means an expired session, and the server's text is
        // replaced by SESSION_EXPIRED.
        val status = api(CompanyApi::class.java).getCompanyStatus()
        assertEquals(401, status.code())
        assertEquals(ErrorMapper.SESSION_EXPIRED, ApiResponseParser.extractErrorMessage(status.errorBody()!!.string()))
    }

    @Test
    fun maintenanceReplyKeepsItsFlagAndItsMessage() = runBlocking {
        val mobileApi = api(MobileApi::class.java)

        reply(503, """{"maintenance":true}""")
        // With only the flag and no message, the parser still sees maintenance and the text falls
        // back to ErrorMapper.MAINTENANCE.
        val bare = mobileApi.checkMaintenance("acme").errorBody()!!.string()
        assertTrue(ApiResponseParser.isMaintenanceResponse(bare))
        assertEquals(ErrorMapper.MAINTENANCE, ApiResponseParser.extractErrorMessage(bare))

        reply(503, """{"maintenance":true,"message":"Back at 6 pm."}""")
        val announced = mobileApi.checkMaintenance("acme").errorBody()!!.string()
        assertTrue(ApiResponseParser.isMaintenanceResponse(announced))
        assertEquals("Back at 6 pm.", ApiResponseParser.extractErrorMessage(announced))

        // Over: the 2xx reply passes untouched.
        reply(200, """{"success":true,"message":"Maintenance is over."}""")
        val over = mobileApi.checkMaintenance("acme")
        assertTrue(over.isSuccessful)
        assertEquals("Maintenance is over.", over.body()!!.message)
    }

    @Test
    fun failuresWithoutAReadableReplyMapToTheirMessages() = runBlocking {
        // Returns the mapped message of whatever the call throws. The text returned when nothing
        // is thrown makes a missing failure show up in the assertion's message.
        suspend fun messageOf(call: suspend () -> Unit): String =
            try {
                call()
                "no failure"
            } catch (e: Exception) {
                ErrorMapper.toMessage(e)
            }

        reply(200, "<html>not the api</html>")
        // A 200 whose body is HTML makes the call throw instead of returning, and that exception
        // maps to BAD_RESPONSE.
        assertEquals(ErrorMapper.BAD_RESPONSE, messageOf { api(MobileApi::class.java).getSupportCenter() })

        delayMillis = 3000
        // The handler sleeps 3000 ms against the two-second read timeout, so the call times out
        // before any reply arrives.
        assertEquals(ErrorMapper.TIMEOUT, messageOf { api(MobileApi::class.java).getSupportCenter() })
        delayMillis = 0

        // Binding a ServerSocket to port 0 gets a free port, and use closes it at once. The next
        // connection to that port is refused and maps to NO_INTERNET.
        val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        assertEquals(ErrorMapper.NO_INTERNET, messageOf { api(MobileApi::class.java, closedPort).getSupportCenter() })
    }
}
