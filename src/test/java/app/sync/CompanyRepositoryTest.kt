/*
 * Checks how CompanyRepository.refreshCompany tracks a company's approval and payment on the local
 * server, and how it writes the result to the session and to Room. @Before opens the database,
 * creates the account and signs in directly through AuthApi, then stores the token and the login
 * data the repository relies on. Each repository() call builds a client that sends the stored
 * token. recheck runs refreshCompany blocking, then idles the main looper so the posted
 * companyState lands before the asserts.
 */
package app.sync

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.api.AuthApi
import app.api.CompanyApi
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.response.CompanyModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompanyRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start(0)
    private val gson: Gson = GsonBuilder().setLenient().create()
    /**
     * The same instance is handed to RequestHeaderInterceptor in repository(), so the token stored
     * in signIn goes out with every call.
     */
    private val tokenStore = AuthTokenStore().apply { prefs = context.getSharedPreferences("prefs_token_file", 0) }
    private val session = TenantSessionManager(PreferenceStore(context), gson)
    /**
     * lateinit because it is opened in signIn and closed and deleted in stop.
     */
    private lateinit var database: AppDatabase

    @Before
    fun signIn() {
        // Built per test and deleted in stop(), so no cached profile survives between tests.
        database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()
        // A new account starts pending and unpaid.
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        // Signed in as the login does it: the token to the token store, the session to the prefs.
        val login = runBlocking {
            // No interceptors on this login client, since no token exists yet.
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        tokenStore.storeToken(login.authToken)
        // saveLoginData sets the company and user ids that the Room profile row is later looked up
        // by.
        session.saveLoginData(login)
    }

    @After
    fun stop() {
        server.close()
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
    }

    /** Built as SwitchingFactory id 26 builds it, on the shared client of id 5. */
    private fun repository(): CompanyRepository {
        // RequestHeaderInterceptor adds the stored token, and ErrorMappingInterceptor maps error
        // replies.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = this@CompanyRepositoryTest.tokenStore })
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(CompanyApi::class.java)
        return CompanyRepository(api, NetworkHelper(context), ErrorMapper(), session, database.companyDao(), PreferenceStore(context), gson)
    }

    private fun CompanyRepository.recheck(force: Boolean) {
        // force is passed straight through; false lets the repository skip a check made too soon
        // after the previous one.
        runBlocking { refreshCompany(force) }
        // The idle delivers companyState's posted value before it is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pendingCompanySeesApprovalAndAccessOnlyOnceTheServerGivesThem() {
        val repository = repository()

        // The first forced check reports what the login already saw: pending, with no access.
        repository.recheck(force = true)
        assertTrue(repository.companyState.value is ApiResult.Success)
        assertEquals("pending", session.getCompanyStatus())
        assertTrue(session.isVerificationPending())
        assertFalse(session.getBusinessAccess())

        server.approveCompany("acme")
        // Within 30 s of the last check an unforced re-check is not sent, so nothing changes yet.
        repository.recheck(force = false)
        // The unforced call came right after the forced one, so the status stays pending although
        // the server has approved it.
        assertEquals("pending", session.getCompanyStatus())

        // The forced check ignores the 30-second window and picks up the approval.
        repository.recheck(force = true)
        assertEquals("approved", session.getCompanyStatus())
        assertFalse(session.isVerificationPending())
        // Approved but unpaid: still no business access, the subscription counts as lapsed.
        assertFalse(session.getBusinessAccess())
        assertTrue(session.getCompanyModel().subscriptionExpired == true)

        server.markPaid("acme")
        repository.recheck(force = true)
        // After payment, the next forced check grants business access.
        assertTrue(session.getBusinessAccess())
        // Compared with true, so a null field passes as well as false.
        assertFalse(session.getCompanyModel().subscriptionExpired == true)

        // The profile cache in Room follows the status, under the signed-in company and user.
        val row = runBlocking { database.companyDao().getProfile(session.getCompanyId(), session.getUserId()) }!!
        // The payload is the CompanyModel as JSON, decoded with the same Gson.
        val cached = gson.fromJson(row.payloadJson, CompanyModel::class.java)
        assertEquals("approved", cached.status)
        assertEquals(true, cached.businessAccess)
    }
}
