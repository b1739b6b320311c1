/*
 * Runs EmployeeRepository against the local server and its Room employee DAO. It covers online
 * create, list, delete and restore, leave and salary arithmetic, and the offline queue with its
 * retry delay. @Before creates an approved, paid account, logs in, and writes the token and the
 * company and user ids to preferences before building the API client and the repository by hand.
 * Online state is switched through Robolectric's connectivity shadow, and DAO queries are scoped
 * by the ids read back from preferences. Fresh results come from the server, Cached ones from
 * Room, and Error ones carry the repository's message.
 */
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
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.request.LoginRequest
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class EmployeeRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start(0)
    private lateinit var database: AppDatabase
    private lateinit var repository: EmployeeRepository
    /**
     * Robolectric shadows this manager, which lets setOnline change what it reports.
     */
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The network info active at construction, kept so that setOnline(true) can put it back after
     * going offline.
     */
    private val onlineInfo = connectivity.activeNetworkInfo

    @Before
    fun signIn() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        // Approved and paid, so the employee calls are accepted until blockCompany is called.
        server.approveCompany("acme")
        server.markPaid("acme")
        val login = runBlocking {
            // No interceptors on this login client, since no token exists yet.
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)
        // Written straight into the same prefs file that the AuthTokenStore below is given.
        tokenPrefs.edit().putString("user_token", login.authToken).apply()
        val prefs = PreferenceStore(context)
        // putInt takes the value first and the key second.
        prefs.putInt(login.company.id, "company_id")
        prefs.putInt(login.userData.userId, "user_id")

        // Built as SwitchingFactory builds it (ids 2-5, 18, 28).
        val gson = GsonBuilder().setLenient().create()
        // Every request carries the stored token, and error replies are mapped.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = AuthTokenStore().apply { this.prefs = tokenPrefs } })
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(gson))
            .client(client).build().create(MobileApi2::class.java)
        database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()
        // expenseRepository is a provider that fails the test if any path here reaches it.
        repository = EmployeeRepository(
            userApi = api,
            employeeDao = database.employeeDao(),
            networkHelper = NetworkHelper(context),
            preferenceStore = prefs,
            gson = gson,
            errorMapper = ErrorMapper(),
            expenseRepository = { error("no expense call on these paths") },
        )
    }

    @After
    fun stop() {
        // Closed before the file is deleted; the server goes last.
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
        server.close()
    }

    /**
     * Read fresh from preferences on every use, so they follow whatever signIn stored.
     */
    private val companyId get() = PreferenceStore(context).preferences.getInt("company_id", 0)
    private val userId get() = PreferenceStore(context).preferences.getInt("user_id", 0)

    private fun setOnline(online: Boolean) {
        // Both the default-network flag and the active network info are changed, so either check
        // sees the same state.
        shadowOf(connectivity).setDefaultNetworkActive(online)
        shadowOf(connectivity).setActiveNetworkInfo(if (online) onlineInfo else null)
    }

    /**
     * A monthly-wage request at 30000 unless another salary is given.
     */
    private fun monthly(name: String, salary: Double = 30_000.0) =
        EmployeeRequest(name = name, mobile = "9000000001", wageType = "monthly", monthlySalary = salary)

    @Test
    fun employeeIsCreatedListedCachedDeletedAndRestored() = runBlocking {
        // An online create returns Fresh and writes the Room row at once, keyed by the server id.
        val created = repository.createEmployee(monthly("Ravi")) as DataState.Fresh
        val id = created.data.id!!
        assertEquals("Ravi", database.employeeDao().getById(companyId, userId, id)?.name)

        // refreshEmployees can emit more than one state; last() takes the final one, which is the
        // server's list.
        val listed = repository.refreshEmployees().last() as DataState.Fresh
        assertEquals(listOf("Ravi"), listed.data.employees.map { it.name })
        assertEquals(1, listed.data.total)
        assertEquals(listOf(id), database.employeeDao().getAll(companyId, userId).map { it.employeeId })
        // A second look within five minutes is served from the cache alone.
        assertTrue(repository.loadEmployees().toList().single() is DataState.Cached)

        // Removal deletes the local row as well.
        assertTrue(repository.removeEmployee(id) is DataState.Fresh)
        assertNull(database.employeeDao().getById(companyId, userId, id))
        assertTrue((repository.refreshEmployees().last() as DataState.Fresh).data.employees.isEmpty())
        // forceRefresh = true fetches the recycle bin from the server instead of any cached bin.
        val bin = repository.loadRecycleBin(forceRefresh = true).last() as DataState.Fresh
        assertEquals(listOf(id), bin.data.employees.map { it.id })

        val restored = repository.restoreEmployee(id) as DataState.Fresh
        assertNull(restored.data.recycledAt)
        assertNotNull(database.employeeDao().getById(companyId, userId, id))
        // The first part of the pair is the cached bin, and restoring has cleared the employee
        // from it.
        assertTrue(repository.getRecycleBinCache(companyId, userId)!!.first.employees.isEmpty())
        assertEquals(listOf(id), (repository.refreshEmployees().last() as DataState.Fresh).data.employees.map { it.id })

        // A refusal comes back as an error, and nothing is kept.
        assertEquals("Failed to restore employee", (repository.restoreEmployee(id) as DataState.Error).message)
        // Blocked from here on, so the server refuses every call.
        server.blockCompany("acme")
        val refused = repository.createEmployee(monthly("Sunil")) as DataState.Error
        assertEquals("Failed to create employee", refused.message)
        // Only the restored employee remains in Room; the refused create left no row.
        assertEquals(1, database.employeeDao().getAll(companyId, userId).size)
    }

    @Test
    fun leaveChangesPayableDaysAndTheMonthlySalary() = runBlocking {
        val id = (repository.createEmployee(monthly("Ravi")) as DataState.Fresh).data.id!!
        // The queried month has 30 days, which sets the day rate: 30000 / 30 = 1000.
        val april = EmployeeStatementQuery(employeeId = id, fromDate = "2024-04-01", toDate = "2024-04-30")
        // Reads the month's single earning entry from a fresh statement.
        suspend fun salaryEntry() =
            (repository.employeeStatement(april).last() as DataState.Fresh).data.statement.entries.single { it.isEarning }

        val leave = repository.addLeave(id, EmployeeLeaveRequest("2024-04-10")) as DataState.Fresh
        // No salary has been generated for the month yet, so the leave needs no refresh.
        assertFalse(leave.data.salaryNeedsRefresh)
        val salary = repository.generateSalary(id, 4, 2024, "2024-04-01", "2024-04-30") as DataState.Fresh
        // One full-day leave gives 30 - 1 = 29 payable days, and 29 x 1000 = 29000.
        assertEquals(29_000.0, salary.data.amount!!, 0.001)
        assertEquals(29.0, salaryEntry().payableDays!!, 0.001)
        // A day inside the generated month counts as an earning period; a day in the next month
        // does not.
        assertTrue(repository.isDateInEarningPeriod("2024-04-20", id))
        assertFalse(repository.isDateInEarningPeriod("2024-05-01", id))

        // A leave inside a generated month asks for a refresh unless the recalculation is asked for.
        val kept = repository.addLeave(id, EmployeeLeaveRequest("2024-04-11", leaveType = "half_day")) as DataState.Fresh
        // A half-day leave added after generation flags the month for a refresh but leaves the
        // credit at 29000.
        assertTrue(kept.data.salaryNeedsRefresh)
        assertEquals(29_000.0, salaryEntry().credit!!, 0.001)
        val leaveId = kept.data.leave!!.id!!
        // Moving the leave with recalculateSalary = true redoes the month: 30 - 1 - 0.5 = 28.5
        // days, so 28500.
        val recalculated = repository.updateLeave(id, leaveId, EmployeeLeaveRequest("2024-04-12", "half_day", recalculateSalary = true))
        assertTrue((recalculated as DataState.Fresh).data.salaryRecalculated)
        val recalculatedEntry = salaryEntry()
        assertEquals(28.5, recalculatedEntry.payableDays!!, 0.001)
        assertEquals(28_500.0, recalculatedEntry.credit!!, 0.001)
        // Deleting it with a recalculation brings the month back to one leave and 29000.
        assertTrue(repository.deleteLeave(id, leaveId, recalculateSalary = true) is DataState.Fresh)
        assertEquals(29_000.0, salaryEntry().credit!!, 0.001)

        val cached = repository.employeeLeaves(id).last() as DataState.Fresh
        // Only the first leave remains after the second was deleted.
        assertEquals(listOf("2024-04-10"), cached.data.leaves.map { it.leaveDate })
        // A second generation for the same month is refused.
        assertEquals("Failed to generate salary",
            (repository.generateSalary(id, 4, 2024, "2024-04-01", "2024-04-30") as DataState.Error).message)
    }

    @Test
    fun employeeSavedOfflineIsQueuedAndSentWhenOnline() = runBlocking {
        val dao = database.employeeDao()
        setOnline(false)
        val offline = repository.createEmployee(monthly("Meena")) as DataState.Cached
        val tempId = offline.data.id!!
        // Offline, the create is answered from Room with a negative temporary id.
        assertTrue(tempId < 0)
        // The update targets the temporary id and is queued behind the CREATE, not merged into it.
        repository.updateEmployee(tempId, monthly("Meena", salary = 24_000.0))
        assertEquals(listOf("CREATE", "UPDATE"), dao.pendingSync(companyId, userId, Long.MAX_VALUE).map { it.operation })
        // While offline the sync sends nothing and reports 0.
        assertEquals(0, repository.syncPendingEmployees())

        setOnline(true)
        // Online, both queued operations are sent in order, and the count is 2.
        assertEquals(2, repository.syncPendingEmployees())
        assertTrue(dao.pendingSync(companyId, userId, Long.MAX_VALUE).isEmpty())
        val listed = (repository.refreshEmployees().last() as DataState.Fresh).data.employees.single()
        assertEquals("Meena", listed.name)
        // The server holds the updated salary, so the UPDATE reached the employee that the CREATE
        // made.
        assertEquals(24_000.0, listed.monthlySalary!!, 0.001)
        // The Room row now sits under the server id; the temporary one is gone.
        assertEquals(listOf(listed.id), dao.getAll(companyId, userId).map { it.employeeId })

        // A refused send stays queued and waits: two minutes after the first failure.
        setOnline(false)
        // Removed offline, so the delete is queued.
        repository.removeEmployee(listed.id!!)
        setOnline(true)
        server.blockCompany("acme")
        val before = System.currentTimeMillis()
        // The refused send counts nothing as sent.
        assertEquals(0, repository.syncPendingEmployees())
        val waiting = dao.pendingSync(companyId, userId, Long.MAX_VALUE).single()
        assertEquals(1, waiting.retryCount)
        assertEquals("HTTP sync failed", waiting.lastError)
        // The first failure puts the next try at least 120000 ms after the time taken before the
        // sync.
        assertTrue(waiting.nextRetryAtMillis >= before + 120_000L)
        // An immediate second pass skips the row as not yet due, so retryCount stays at 1 instead
        // of rising.
        assertEquals(0, repository.syncPendingEmployees())
        assertEquals(1, dao.pendingSync(companyId, userId, Long.MAX_VALUE).single().retryCount)
    }
}
