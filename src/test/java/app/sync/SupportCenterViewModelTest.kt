/*
 * Checks how SupportCenterViewModel reports a support-center fetch as an ApiResult: Success
 * carrying the server's data when signed in, Error carrying the server's own refusal message with
 * no token, and Error with ErrorMapper.NO_INTERNET when Robolectric's connectivity reports no
 * network. viewModel writes the token, or removes it, before building the client, so each view
 * model sees only the session it was given. fetched runs the suspending fetch to completion and
 * only then reads result.value.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.api.AuthApi
import app.api.MobileApi
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.network.NetworkHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.response.SupportCenterResponse
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportCenterViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty server that stop
     * closes.
     */
    private val server = StandInServer.start(0)

    @After
    fun stop() = server.close()

    /**
     * With the default null token, putString(null) removes the key, so the request goes out
     * without a session and the server refuses it.
     */
    private fun viewModel(token: String? = null): SupportCenterViewModel {
        val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)
        // apply updates the in-memory preferences at once, so the interceptor sees the token even
        // though the disk write comes later.
        tokenPrefs.edit().putString("user_token", token).apply()
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = AuthTokenStore().apply { prefs = tokenPrefs } })
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(MobileApi::class.java)
        return SupportCenterViewModel(api, NetworkHelper(context), ErrorMapper())
    }

    /**
     * runBlocking lets the fetch finish before result.value is read; a null return means nothing
     * was posted.
     */
    private fun SupportCenterViewModel.fetched(): ApiResult<SupportCenterResponse>? {
        runBlocking { fetchSupportCenter() }
        return result.value
    }

    @Test
    fun supportCenterComesFromTheServer() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        val token = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse.authToken
        }

        // If the fetch ended in an error, this cast throws and fails the test.
        val state = viewModel(token).fetched() as ApiResult.Success

        assertEquals("support@carocushion.example", state.data?.data?.email)
        assertEquals("Start a conversation", state.data?.data?.startConversation?.label)
    }

    @Test
    fun failureIsAnErrorWithTheMessageToShow() {
        // Without a session the server refuses; the refusal's message is what the screen shows.
        assertEquals("Unauthenticated.", (viewModel().fetched() as ApiResult.Error).message)

        // Offline the server is not asked.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default-network flag and the active network info are cleared, so every way the
        // shadow reports connectivity says offline.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A new view model built after connectivity is cut.
        val offline = viewModel().fetched()
        assertTrue(offline is ApiResult.Error)
        // The message is ErrorMapper's offline text, which shows the Error came from the
        // connectivity check and not from a server reply.
        assertEquals(ErrorMapper.NO_INTERNET, offline?.message)
    }
}
