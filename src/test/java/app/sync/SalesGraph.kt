/*
 * Builds the sales, retailer, ledger, expense and employee repositories on one Room database and
 * one Retrofit API aimed at the given server, linking them through dagger Lazy so they can refer
 * to each other. The Retrofit client sends the token kept in tokenStore, which signIn fills after
 * logging in, and signIn also stores the company and user ids in the preferences. goOffline and
 * goOnline drive the ConnectivityManager shadow, goOnline also notifying registered network
 * callbacks, and awaitScheduled joins what the SyncScheduler launched in scope. close releases the
 * database file and the server, so one graph serves exactly one test.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.room.Room
import app.api.AuthApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.PreferenceStore
import app.network.NetworkHelper
import app.scheduler.SyncScheduler
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.request.LoginRequest
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/**
 * The sales and retailer part of the app's graph, built as SwitchingFactory builds it: Retrofit
 * on the stand-in with the app's interceptors, the app's Room database, and the repositories
 * with their lazy links to each other. [signIn] makes the company approved and paid on the
 * server and stores the session the way sign-in does.
 */
class SalesGraph(val server: StandInServer) {
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Lenient parsing accepts JSON that strict Gson would reject.
     */
    val gson = GsonBuilder().setLenient().create()
    /**
     * The same preferences file backs tokenStore and receives the login token in signIn.
     */
    private val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)
    val tokenStore = AuthTokenStore().apply { prefs = tokenPrefs }
    val prefs = PreferenceStore(context)
    /**
     * The database file's name comes from the app's resources and has all migrations; close
     * deletes that file so the next graph starts empty.
     */
    val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
        .addMigrations(*AppDatabaseMigrations.ALL)
        .build()
    /**
     * Every request passes RequestHeaderInterceptor, reading the token from tokenStore, then
     * ErrorMappingInterceptor with a fresh ErrorMapper.
     */
    val api: MobileApi2 = Retrofit.Builder().baseUrl(server.baseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = this@SalesGraph.tokenStore })
                .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(gson)).build()
        .create(MobileApi2::class.java)
    val networkHelper = NetworkHelper(context)
    /**
     * SupervisorJob keeps one failed scheduled job from cancelling the others; awaitScheduled
     * joins this job's children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each repository gets its own PreferenceStore instance on the same context.
     */
    val reports = SalesReportsRepository(api, database.saleReportsDao(), networkHelper, PreferenceStore(context), gson, ErrorMapper())
    val retailers = RetailerRepository(api, database.retailerDao(), networkHelper, PreferenceStore(context), gson, ErrorMapper())
    val expenses = ExpenseRepository(api, database.expenseDao(), database.expenseReportsDao(), networkHelper, PreferenceStore(context), gson, ErrorMapper())
    /**
     * ledger's Lazy reads sales only when get() is called, so sales can be assigned in init after
     * ledger is built.
     */
    lateinit var sales: SalesRepository
    val ledger = RetailerLedgerRepository(
        api, database.retailerLedgerDao(), networkHelper, PreferenceStore(context), gson, ErrorMapper(), reports,
        Lazy { expenses }, Lazy { sales }, Lazy { retailers }
    )
    val employees = EmployeeRepository(api, database.employeeDao(), networkHelper, PreferenceStore(context), gson, ErrorMapper(), Lazy { expenses })

    init {
        // Initializers and init blocks run in declaration order, so sales is set here before
        // scheduler below reads it.
        sales = newSalesRepository()
    }

    /** A second SalesRepository on the same database, as after the app was restarted. */
    fun newSalesRepository() = SalesRepository(
        api, database.saleDao(), networkHelper, PreferenceStore(context), gson, ErrorMapper(),
        Lazy { reports }, Lazy { retailers }, Lazy { ledger }
    )

    val scheduler = SyncScheduler(
        context, sales, retailers, ledger, expenses, employees,
        TenantSessionManager(PreferenceStore(context), gson), tokenStore, scope
    )

    /** Signs in the company's salesman (so the company and user ids differ). */
    fun signIn(slug: String = "acme", paid: Boolean = true) {
        // The server's returned company id is what is stored as company_id below.
        val companyId = server.createAccount("Acme Covers", slug, "owner@$slug.example", "secret12")
        val email = "ravi@$slug.example"
        // Login uses this added user's email, so the user id differs from the owner's.
        server.addUser(slug, "Ravi", email, "secret12")
        server.approveCompany(slug)
        if (paid) server.markPaid(slug)
        // Logs in through a separate Retrofit with neither interceptor and default Gson, since
        // there is no token yet.
        val login = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest(email, "secret12")).body()!!.loginResponse
        }
        // commit writes synchronously, so the token is in place before the next request.
        tokenPrefs.edit().putString("user_token", login.authToken).commit()
        // PreferenceStore.putInt takes the value first and the key second.
        prefs.putInt(companyId, "company_id")
        prefs.putInt(login.userData.userId, "user_id")
    }

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Taken at construction, while online, so goOnline can restore it.
     */
    private val onlineInfo: NetworkInfo? = connectivity.activeNetworkInfo

    fun goOffline() {
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /** The network comes back: the active network returns and its callbacks are told. */
    fun goOnline() {
        shadowOf(connectivity).setActiveNetworkInfo(onlineInfo)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** Waits for the work the scheduler launched in its scope. */
    fun awaitScheduled() = runBlocking {
        // Joins only the children present at this moment; work launched later is not waited for.
        scope.coroutineContext[kotlinx.coroutines.Job]!!.children.toList().forEach { it.join() }
    }

    /**
     * The database is closed before its file is deleted, then the server is shut down.
     */
    fun close() {
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
        server.close()
    }
}
