/*
 * Checks that TenantAuthHandler ends a session on the StandInServer and then clears every local
 * trace of it. The test fills the token store, TenantSessionManager's preferences, PermissionCache
 * and a branding key the way a sign-in leaves them, builds the handler over one Retrofit client
 * and one Room database, and calls logoutRemote while the token is still stored, so the request
 * goes out with it. A 401 on the old token afterwards shows the server dropped the session;
 * clearSession then has to leave ids at 0, strings empty and permissions gone.
 */
package com.my.carocushion.Utils

import androidx.room.Room
import app.api.AuthApi
import app.api.CompanyApi
import app.api.MobileApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.PreferenceStore
import app.network.NetworkHelper
import app.startup.StartupCoordinator
import app.sync.CompanyRepository
import app.update.AppUpdateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.cache.BrandModelsCacheStore
import com.my.carocushion.data.cache.BrandsHomeCacheStore
import com.my.carocushion.data.cache.CatalogNodesCacheStore
import com.my.carocushion.data.cache.CatalogSearchIndexStore
import com.my.carocushion.data.expense.ExpensePdfReportJobMapper
import com.my.carocushion.data.expense.ExpensePdfReportStore
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.services.BaseApplication
import com.my.raido.repository.UserRepository
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

// clearSession hands the report clean-up to BaseApplication's scope, so the app's own
// Application class runs here.
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TenantAuthHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance, closed in stop.
     */
    private val server = StandInServer.start(0)
    private val gson: Gson = GsonBuilder().setLenient().create()
    /**
     * One AuthTokenStore shared by the interceptor and the handler, so what the handler clears is
     * what the client stops sending.
     */
    private val tokenStore = AuthTokenStore().apply { prefs = context.getSharedPreferences("prefs_token_file", 0) }
    private val session = TenantSessionManager(PreferenceStore(context), gson)
    private val permissionCache = PermissionCache(context, gson, session)
    /**
     * Opens the app's named database file; stop closes it and deletes the file.
     */
    private val database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
        .addMigrations(*AppDatabaseMigrations.ALL)
        .build()

    /**
     * The database is closed before its file is deleted.
     */
    @After
    fun stop() {
        server.close()
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
    }

    /**
     * Kotlin runs property initializers in declaration order, so server and tokenStore exist
     * before this client reads them.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = this@TenantAuthHandlerTest.tokenStore })
                .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(gson)).build()
    /**
     * The same CompanyApi the handler gets is used for the 401 check, so the check goes out with
     * whatever token the shared store then holds.
     */
    private val companyApi = retrofit.create(CompanyApi::class.java)

    /** Built as SwitchingFactory id 6 builds it, with the singletons of ids 8, 9, 10, 32, 38 and 39. */
    private fun handler(): TenantAuthHandler {
        // Each call builds a new graph; the several PreferenceStore instances all read the one
        // context's preferences.
        val mobileApi2 = retrofit.create(MobileApi2::class.java)
        val userRepository = UserRepository(
            mobileApi2, NetworkHelper(context), ErrorMapper(), permissionCache,
            BrandsHomeCacheStore(PreferenceStore(context), gson), BrandModelsCacheStore(PreferenceStore(context), gson),
            CatalogNodesCacheStore(PreferenceStore(context), gson), CatalogSearchIndexStore(PreferenceStore(context), gson)
        )
        // The scheduler goes both into the store and into ReportManager, the same pairing
        // ExpenseReportRepositoryTest uses.
        val jobStore = ExpensePdfReportScheduler(context, database.expensePdfReportJobDao())
        val reportManager = ReportManager(
            context, Lazy { mobileApi2 }, NetworkHelper(context),
            ExpensePdfReportStore(context, gson, database.expensePdfReportJobDao(), ExpensePdfReportJobMapper(gson), jobStore),
            jobStore, ExportBenchmarkPrefs(context)
        )
        val brandingCache = BrandingCache(context, PreferenceStore(context), session)
        val companyRepository = CompanyRepository(
            companyApi, NetworkHelper(context), ErrorMapper(), session, database.companyDao(), PreferenceStore(context), gson
        )
        val startup = StartupCoordinator(
            context, tokenStore, session, companyRepository, userRepository, brandingCache,
            AppUpdateManager(context, retrofit.create(MobileApi::class.java), PreferenceStore(context))
        )
        return TenantAuthHandler(
            context, tokenStore, session, permissionCache, Lazy { companyApi }, userRepository,
            Lazy { reportManager }, brandingCache, Lazy { startup }
        )
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndClearsItHere() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.approveCompany("acme")
        server.markPaid("acme")
        // The session a sign-in leaves: token, user, company with its access, permissions, branding.
        val login = runBlocking {
            // The login runs on a plain client because there is no token to send yet.
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        tokenStore.storeToken(login.authToken)
        session.saveLoginData(login)
        // Fails here if the login response carries no permission keys.
        permissionCache.savePermissionKeys(login.permissionKeys!!)
        // Written by hand, since login sets no branding, to check that clearSession also removes
        // branding keys.
        session.prefs.putString("branding_app_name", "Acme Covers")
        // Precondition: an approved, paid company gives business access, so the false asserted
        // later shows clearSession reset it.
        assertTrue(session.getBusinessAccess())
        val handler = handler()

        runBlocking { handler.logoutRemote(false) }
        // The server no longer accepts the token.
        assertEquals(401, runBlocking { companyApi.getCompanyStatus() }.code())

        handler.clearSession()
        assertNull(tokenStore.userToken)
        // Cleared ids read back as 0 and cleared strings as empty.
        assertEquals(0, session.getCompanyId())
        assertEquals(0, session.getUserId())
        assertEquals("", session.getCompanyStatus())
        assertFalse(session.getBusinessAccess())
        assertFalse(session.isVerificationPending())
        assertEquals("", session.prefs.getString("user_email", ""))
        assertTrue(permissionCache.getPermissionKeys().isEmpty())
        // The null default tells a removed key apart from one set to an empty string.
        assertNull(session.prefs.getString("branding_app_name", null))
    }
}
