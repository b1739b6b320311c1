package app.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import app.api.AuthApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.expense.ExpenseSyncEvent
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.request.LoginRequest
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class ExpenseRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start(0)
    private lateinit var database: AppDatabase
    private lateinit var repository: ExpenseRepository
    private var companyId = 0
    private var ownerId = 0
    private val today = LocalDate.now().toString()

    @Before
    fun signIn() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.approveCompany("acme")
        server.markPaid("acme")
        val login = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        companyId = login.company.id
        ownerId = login.userData.userId
        // Where the login screen keeps the session: the token file and the app's preferences.
        val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)
        tokenPrefs.edit().putString("user_token", login.authToken).commit()
        val prefs = PreferenceStore(context)
        prefs.preferences.edit().putInt("company_id", companyId).putInt("user_id", ownerId).commit()

        // Built as the app's graph builds them (SwitchingFactory ids 2-5, 18 and 23).
        val gson = GsonBuilder().setLenient().create()
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = AuthTokenStore().apply { this.prefs = tokenPrefs } })
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(gson))
            .client(client).build().create(MobileApi2::class.java)
        database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()
        repository = ExpenseRepository(
            api = api,
            expenseDao = database.expenseDao(),
            expenseReportsDao = database.expenseReportsDao(),
            networkHelper = NetworkHelper(context),
            prefs = prefs,
            gson = gson,
            errorMapper = ErrorMapper(),
        )
    }

    @After
    fun close() {
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
        server.close()
    }

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val network = connectivity.activeNetworkInfo

    private fun setOnline(online: Boolean) {
        shadowOf(connectivity).setDefaultNetworkActive(online)
        shadowOf(connectivity).setActiveNetworkInfo(if (online) network else null)
    }

    private fun list(force: Boolean = true): ExpenseListCacheData = runBlocking {
        val state = repository.loadExpenses(ExpenseListQuery(), force).last()
        assertTrue("list state $state", state is DataState.Fresh || state is DataState.Cached)
        state.valueOrNull!!
    }

    private fun debit(amount: Double, description: String = "Stitching thread") =
        ExpenseEntryRequest(today, amount, "company_expense", description = description, usedByUserId = ownerId)

    @Test
    fun addedExpenseIsListedWithTheTotalsThenEditedDeletedToTheBinAndRestored() = runBlocking {
        val credit = repository.createExpense(ExpenseEntryRequest(today, 500.0, "other_income", receivedByUserId = ownerId))
        val created = repository.createExpense(debit(200.0)) as DataState.Fresh
        assertTrue(credit is DataState.Fresh)
        val id = created.data.id!!

        val listed = list()
        assertEquals(2, listed.entries.size)
        assertEquals("debit", listed.entries.first { it.id == id }.direction)
        assertEquals(500.0, listed.todaySummary?.totalCredit!!, 0.001)
        assertEquals(200.0, listed.todaySummary?.totalDebit!!, 0.001)

        // The edit reaches the server and patches the cached list and today's totals at once.
        val edited = repository.updateExpense(id, debit(250.0, "Foam sheets")) as DataState.Fresh
        assertEquals("Foam sheets", edited.data.description)
        val cached = repository.loadExpenses(ExpenseListQuery()).first() as DataState.Cached
        assertEquals(250.0, cached.data.entries.first { it.id == id }.amount!!, 0.001)
        assertEquals(250.0, cached.data.todaySummary?.totalDebit!!, 0.001)
        assertEquals(250.0, list().todaySummary?.totalDebit!!, 0.001)

        // Deleting takes it off the list (cache and server) and into the recycle bin.
        val afterDelete = repository.deleteExpense(id) as DataState.Fresh
        assertFalse(afterDelete.data.entries.any { it.id == id })
        assertFalse(list().entries.any { it.id == id })
        assertEquals(0.0, list().todaySummary?.totalDebit!!, 0.001)
        val bin = repository.loadRecycleBin().last().valueOrNull!!
        assertNotNull(bin.entries.single { it.id == id }.deletedAt)

        // Restoring brings it back and clears it from the cached bin.
        val restored = repository.restoreExpense(id) as DataState.Fresh
        assertEquals("Owner", restored.data.restoredByName)
        assertTrue(repository.loadRecycleBin().first().valueOrNull!!.entries.none { it.id == id })
        assertEquals(250.0, list().entries.single { it.id == id }.amount!!, 0.001)

        // The daily report of the day sums the same entries on the server.
        val report = repository.loadReport(ExpenseReportQuery.Daily(today), forceRefresh = true).last() as DataState.Fresh
        assertEquals(500.0, report.data.summary.totalCredit!!, 0.001)
        assertEquals(250.0, report.data.summary.totalDebit!!, 0.001)
    }

    @Test
    fun failedWritesLeaveTheListAsItWas() = runBlocking {
        val id = (repository.createExpense(debit(200.0)) as DataState.Fresh).data.id!!
        list()

        // The server refuses an unknown category; nothing changes locally.
        val refused = repository.updateExpense(id, ExpenseEntryRequest(today, 10.0, "nonsense"))
        assertTrue(refused is DataState.Error)
        assertEquals(200.0, list(force = false).entries.single { it.id == id }.amount!!, 0.001)

        // A restore needs the server.
        setOnline(false)
        assertEquals("Internet required to restore expense", (repository.restoreExpense(id) as DataState.Error).message)
        // Offline the cached list is served with the offline note.
        val offline = repository.loadExpenses(ExpenseListQuery(), forceRefresh = true).last() as DataState.Error
        assertEquals(id, offline.data?.entries?.single()?.id)
    }

    @Test
    fun expenseSavedOfflineIsQueuedAndSentWhenOnline() = runBlocking {
        repository.fetchExpenseCategories()
        setOnline(false)

        val saved = repository.createExpense(ExpenseEntryRequest(today, 75.0, "self_sale", description = "Offcuts sold", receivedByUserId = ownerId))
        val local = (saved as DataState.Cached).data
        assertTrue(local.id!! < 0)
        assertEquals("credit", local.direction)
        assertTrue(local.isPendingSync)
        assertEquals(local.id, list(force = false).entries.single().id)
        val queued = database.expenseDao().pendingSync(companyId, ownerId, System.currentTimeMillis())
        assertEquals(listOf("CREATE"), queued.map { it.operation })

        // Offline the job sends nothing.
        repository.sync()
        assertEquals(1, database.expenseDao().pendingSync(companyId, ownerId, System.currentTimeMillis()).size)

        setOnline(true)
        val events = mutableListOf<ExpenseSyncEvent>()
        val collecting = launch(Dispatchers.Unconfined) { repository.syncEvents.toList(events) }
        repository.sync()
        collecting.cancel()

        assertTrue(database.expenseDao().pendingSync(companyId, ownerId, Long.MAX_VALUE).isEmpty())
        val created = events.single() as ExpenseSyncEvent.Created
        assertEquals(local.id, created.tempId)
        // The temporary row is gone from the cache; the server holds the entry under its own id.
        assertEquals(listOf(created.entry.id), list(force = false).entries.map { it.id })
        val onServer = list().entries.single()
        assertEquals(created.entry.id, onServer.id)
        assertEquals("Offcuts sold", onServer.description)
        assertEquals(75.0, onServer.amount!!, 0.001)
    }

    @Test
    fun aRefusedQueuedWriteWaitsWithBackoffAndTheRestAreSent() = runBlocking {
        setOnline(false)
        repository.createExpense(ExpenseEntryRequest(today, 10.0, "nonsense"))
        repository.createExpense(debit(40.0))
        setOnline(true)

        val before = System.currentTimeMillis()
        repository.sync()

        val waiting = database.expenseDao().pendingSync(companyId, ownerId, Long.MAX_VALUE).single()
        assertEquals(1, waiting.retryCount)
        assertEquals("HTTP sync failed", waiting.lastError)
        assertTrue(waiting.nextRetryAtMillis >= before + 120_000L)
        // Not due yet, so the next run leaves it alone.
        assertTrue(database.expenseDao().pendingSync(companyId, ownerId, System.currentTimeMillis()).isEmpty())
        // The sent entry comes from the server; the refused one stays listed as waiting.
        assertEquals(listOf(10.0 to true, 40.0 to false), list().entries.map { it.amount to it.isPendingSync })
    }
}
