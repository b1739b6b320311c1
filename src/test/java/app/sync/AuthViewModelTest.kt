/*
 * Exercises AuthViewModel's sign-in against a local StandInServer, using real Room, shared
 * preferences and hand-built Retrofit clients. signIn runs login blocking, idles the main looper
 * so the posted LiveData value is delivered, then reads loginLiveData. The session, permission
 * cache and company repository are shared fields, so later asserts see what an earlier sign-in
 * wrote. The first test follows a company from pending to approved and paid. The second covers a
 * sign-in that needs a company slug and one refused for a suspended company.
 */
package app.sync

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.api.AuthApi
import app.api.CompanyApi
import app.api.MobileApi2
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
import com.my.carocushion.Utils.BrandingCache
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.ReportManager
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.cache.BrandModelsCacheStore
import com.my.carocushion.data.cache.BrandsHomeCacheStore
import com.my.carocushion.data.cache.CatalogNodesCacheStore
import com.my.carocushion.data.cache.CatalogSearchIndexStore
import com.my.carocushion.data.response.LoginModel
import com.my.raido.repository.UserRepository
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

// The plain Application: this test builds the auth repository itself, not through the app's graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    /**
     * Robolectric's application context, from which the token prefs, session, caches and database
     * are all built.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Started for each test instance and closed again in stop().
     */
    private val server = StandInServer.start(0)
    /**
     * Lenient Gson shared by every converter and by the session.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()
    /**
     * Token store backed by the prefs_token_file preferences in private mode (0); sharedClient
     * reads the token from this same instance.
     */
    private val tokenStore = AuthTokenStore().apply { prefs = context.getSharedPreferences("prefs_token_file", 0) }
    private val session = TenantSessionManager(PreferenceStore(context), gson)
    /**
     * One permission cache for every view model built here, so the permission check after sign-in
     * reads what login stored.
     */
    private val permissionCache = PermissionCache(context, gson, session)
    /**
     * Opened with all migrations under the app's database name; stop() closes it and deletes the
     * file so each test starts empty.
     */
    private val database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
        .addMigrations(*AppDatabaseMigrations.ALL)
        .build()

    @After
    fun stop() {
        server.close()
        database.close()
        // The file is deleted after closing, so no cached company profile carries over to the next
        // test.
        context.deleteDatabase(context.getString(R.string.database_name))
    }

    /**
     * Every Retrofit built here points at the local server and decodes with the lenient Gson.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()

    /** The shared client of SwitchingFactory id 5: the stored token goes out, errors are mapped. */
    private val sharedClient = OkHttpClient.Builder()
        .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = this@AuthViewModelTest.tokenStore })
        .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
        .build()

    /**
     * One company repository for the whole test, passed into every view model so that
     * refreshCompany and sign-in update the same session.
     */
    private val companyRepository = CompanyRepository(
        retrofit(sharedClient).create(CompanyApi::class.java), NetworkHelper(context), ErrorMapper(), session,
        database.companyDao(), PreferenceStore(context), gson
    )

    /**
     * Built as ViewModelComponentImpl builds it for RefreshViewModel: AuthApi on its own client
     * (SwitchingFactory id 58), the other parts as the singletons of ids 8, 7, 10, 38 and 26.
     */
    private fun repository(): AuthViewModel {
        // The auth client has no RequestHeaderInterceptor, so login goes out without any stored
        // token.
        val authApi = retrofit(OkHttpClient.Builder().addInterceptor(ErrorMappingInterceptor()).build()).create(AuthApi::class.java)
        // The user repository uses the token-carrying shared client, and each cache store is its
        // own object over a new PreferenceStore.
        val userRepository = UserRepository(
            retrofit(sharedClient).create(MobileApi2::class.java), NetworkHelper(context), ErrorMapper(), permissionCache,
            BrandsHomeCacheStore(PreferenceStore(context), gson), BrandModelsCacheStore(PreferenceStore(context), gson),
            CatalogNodesCacheStore(PreferenceStore(context), gson), CatalogSearchIndexStore(PreferenceStore(context), gson)
        )
        // Each call builds a new view model, but all of them share the session, permission cache
        // and company repository fields.
        return AuthViewModel(
            context, authApi, NetworkHelper(context), ErrorMapper(), permissionCache, session, userRepository,
            BrandingCache(context, PreferenceStore(context), session), companyRepository,
            // Only a sign-in to another company than the stored one cancels that company's reports.
            Lazy<ReportManager> { throw AssertionError("no previous company to clean up") }
        )
    }

    private fun AuthViewModel.signIn(email: String, password: String, slug: String? = null): ApiResult<LoginModel>? {
        runBlocking { login(email, password, slug) }
        // login posts its result through LiveData on the main looper, and idling the looper
        // delivers the value before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null if login posted nothing; the callers cast the result, so a missing value fails the
        // test.
        return loginLiveData.value
    }

    @Test
    fun signInStoresTheSessionWithTheAccessTheServerReported() {
        // A freshly created account is neither approved nor paid, which the first asserts rely on.
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")

        // A new company waits for verification: signed in, but without business access.
        val pending = repository().signIn("owner@acme.example", "secret12") as ApiResult.Success
        val login = pending.data!!.loginResponse
        assertTrue(login.verificationPending)
        assertFalse(login.businessAccess)
        // The session takes the user id, email, slug and status from the login response.
        assertEquals(login.userData.userId, session.getUserId())
        assertEquals("owner@acme.example", session.prefs.getString("user_email", ""))
        assertEquals("acme", session.getCompanySlug())
        assertEquals("pending", session.getCompanyStatus())
        assertTrue(session.isVerificationPending())
        assertFalse(session.getBusinessAccess())
        // The slug is also remembered as the last company signed in to.
        assertEquals("acme", session.prefs.getString("last_login_company_slug", ""))
        // Permissions from the login are in the cache even while business access is withheld.
        assertTrue(permissionCache.hasPermission("seat_cover.create"))

        // The login screen keeps the token; the session's requests go out with it from then on.
        tokenStore.storeToken(login.authToken)
        // force = true sends the check regardless of when the last one ran, and the idle lets
        // companyState's posted value arrive.
        runBlocking { companyRepository.refreshCompany(force = true) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(companyRepository.companyState.value is ApiResult.Success)

        // Once the server approves and the subscription is paid, the next sign-in reports access.
        server.approveCompany("acme")
        server.markPaid("acme")
        // A new view model signs in again to the same company, so the throwing Lazy is never
        // touched.
        val approved = repository().signIn("owner@acme.example", "secret12") as ApiResult.Success
        assertTrue(approved.data!!.loginResponse.businessAccess)
        // The second sign-in overwrites the stored status, pending flag and access with the
        // approved ones.
        assertEquals("approved", session.getCompanyStatus())
        assertFalse(session.isVerificationPending())
        assertTrue(session.getBusinessAccess())
    }

    @Test
    fun refusedSignInAsksForTheCompanySlugOrCarriesTheCompanyStatus() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.createAccount("Beta Covers", "beta", "owner@acme.example", "secret12")
        // One view model for all three sign-ins, so loginCompanySlugRequired is read from the
        // instance that was refused.
        val repository = repository()

        // The email belongs to two companies: the server asks for the company slug.
        val ambiguous = repository.signIn("owner@acme.example", "secret12")
        assertTrue(ambiguous is ApiResult.Error)
        // The view model raises this flag when the server answers that a slug is needed.
        assertEquals(true, repository.loginCompanySlugRequired.value)
        // Company id 0 shows that nothing was saved for the refused attempt.
        assertEquals(0, session.getCompanyId())

        // With the slug the sign-in goes to that company.
        assertTrue(repository.signIn("owner@acme.example", "secret12", " beta ") is ApiResult.Success)
        // The slug was sent with surrounding spaces, yet the session holds it bare.
        assertEquals("beta", session.getCompanySlug())

        // A suspended company is refused; the error carries its status for the blocked screen.
        server.blockCompany("acme")
        // A slug is given, so this refusal concerns the company itself, not an ambiguous email.
        val blocked = repository.signIn("owner@acme.example", "secret12", "acme") as ApiResult.Error
        // The error keeps the server's HTTP status.
        assertEquals(403, blocked.code)
        assertEquals("suspended", blocked.data!!.loginResponse.company.status)
        // The refused sign-in does not store the refused company's slug in the session.
        assertNotEquals("acme", session.getCompanySlug())
    }
}
