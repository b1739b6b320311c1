package app.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.api.MobileApi
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.network.NetworkHelper
import com.my.carocushion.Utils.ApiResult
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
    private val server = StandInServer.start(0)

    @After
    fun stop() = server.close()

    private fun viewModel(): SupportCenterViewModel {
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor())
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(MobileApi::class.java)
        return SupportCenterViewModel(api, NetworkHelper(context), ErrorMapper())
    }

    private fun SupportCenterViewModel.fetched(): ApiResult<SupportCenterResponse>? {
        runBlocking { fetchSupportCenter() }
        return result.value
    }

    @Test
    fun supportCenterComesFromTheServer() {
        server.route("GET", "mobile/support-center") {
            mapOf("email" to "help@acme.example", "start_conversation" to mapOf("url" to "https://chat.acme.example", "label" to "Chat with us"))
        }

        val state = viewModel().fetched() as ApiResult.Success

        assertEquals("help@acme.example", state.data?.data?.email)
        assertEquals("Chat with us", state.data?.data?.startConversation?.label)
    }

    @Test
    fun failureIsAnErrorWithTheMessageToShow() {
        server.route("GET", "mobile/support-center") { throw StandInServer.Failure(500, "Support is being updated.") }
        assertEquals("Support is being updated.", (viewModel().fetched() as ApiResult.Error).message)

        // Offline the server is not asked.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = viewModel().fetched()
        assertTrue(offline is ApiResult.Error)
        assertEquals(ErrorMapper.NO_INTERNET, offline?.message)
    }
}
