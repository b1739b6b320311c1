/*
 * Decides when offline queues are flushed. The default-network callback and start() both call
 * requestSync, which launches syncNow on the application scope. syncNow rechecks canSync before
 * every repository, so a sign-out or a lost network ends the pass early. The same callback object
 * is registered in start and unregistered in stop.
 */
package app.scheduler

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.network.NetworkHelper
import app.sync.EmployeeRepository
import app.sync.ExpenseRepository
import app.sync.RetailerLedgerRepository
import app.sync.RetailerRepository
import app.sync.SalesRepository
import app.sync.flushPaymentSync
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Sends what was saved while offline once the network is back: the queued sales, retailers,
 * retailer payments, expenses and employees, in that order. Each queue is owned and sent by its
 * repository; this only decides when. start() listens to the default network and also sends at
 * once when it is already up.
 */
class SyncScheduler(
    private val appContext: Context,
    val salesRepository: SalesRepository,
    val retailerRepository: RetailerRepository,
    val retailerLedgerRepository: RetailerLedgerRepository,
    val expenseRepository: ExpenseRepository,
    val employeeRepository: EmployeeRepository,
    private val companyPrefs: TenantSessionManager,
    private val tokenStore: AuthTokenStore,
    private val applicationScope: CoroutineScope
) {
    /** Held by the run in progress; a request arriving meanwhile returns at once. */
    val syncMutex = Mutex()

    private val networkHelper = NetworkHelper(appContext)

    /**
     * Kept in a field so that stop unregisters the exact object that start registered.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            requestSync()
        }
    }

    fun start() {
        // The platform also calls onAvailable right away when a default network already exists.
        // Both this call and the check below may therefore request a run; whichever arrives while
        // the other is running returns at once.
        appContext.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
        if (canSync()) requestSync()
    }

    fun stop() {
        // runCatching absorbs the exception thrown for a callback that is not registered, so stop
        // may run before start or run twice without throwing.
        runCatching { appContext.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback) }
    }

    /** A run needs a signed-in user of a company, and the network. */
    fun canSync(): Boolean =
        !tokenStore.userToken.isNullOrBlank() && companyPrefs.companyId > 0 && networkHelper.isConnected()

    /**
     * The run is launched on the application scope, so it outlives any screen that asked for it.
     */
    fun requestSync(): Job = applicationScope.launch { syncNow() }

    suspend fun syncNow() {
        // tryLock makes a call that arrives while a sync is already running return at once
        // instead of waiting. The finally block below is reached only after the lock was taken,
        // so unlock never runs for a lock this call does not hold.
        if (!syncMutex.tryLock()) {
            return
        }
        try {
            // Each step is independent: a failing step does not stop the following ones.
            if (!canSync()) return
            runCatching { salesRepository.syncPendingSales() }
            if (!canSync()) return
            runCatching { retailerRepository.syncPendingChanges() }
            if (!canSync()) return
            runCatching { retailerLedgerRepository.flushPaymentSync() }
            if (!canSync()) return
            runCatching { expenseRepository.sync() }
            if (!canSync()) return
            runCatching {
                // Only this step switches to the IO dispatcher; the others run on the dispatcher
                // of the application scope.
                withContext(Dispatchers.IO) { employeeRepository.syncPendingEmployees() }
            }
        } finally {
            syncMutex.unlock()
        }
    }
}
