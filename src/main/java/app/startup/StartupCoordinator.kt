/*
 * Picks the screen to open at launch from the stored user token, the launch activity and the
 * app-lock preferences, and runs the startup routines once per signed-in session. runStartupCheck
 * sets a shared started flag under a mutex, then runs every StartupRoutine concurrently.
 * resetSession clears the flag so that the next call runs the routines again.
 */
package app.startup

import android.app.Activity
import android.content.Context
import app.sync.CompanyRepository
import app.update.AppUpdateManager
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.BrandingCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.ui.MainActivity
import com.my.raido.repository.UserRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// ==========================================
// KOORDINÁTOR (orchestruje běh)
// ==========================================

class StartupCoordinator(
    private val context: Context,
    val tenantIdProvider: AuthTokenStore,
    private val tenantSessionManager: TenantSessionManager,
    val companyRepository: CompanyRepository,
    val userRepository: UserRepository,
    val appBrandingManager: BrandingCache,
    val appUpdateChecker: AppUpdateManager
) {

    @Volatile
    private var started: Boolean = false
    private val startupMutex = Mutex()

    fun getLaunchDestination(): LaunchDestination {
        if (!hasTenantId()) return LoginDecision

        val activityClass: Class<out Activity?> = AppUtils.getLaunchActivity(tenantSessionManager)

        // The app lock only applies when the launch target is MainActivity.
        if (activityClass == MainActivity::class.java) {
            val prefs = tenantSessionManager.prefs
            val isAppLockEnabled = prefs.getBoolean("app_lock_enabled", false)
            // Both the global flag and the per-company flag must be set; for company 7 the key is
            // "app_lock_enabled_by_user_7", and a company id of 0 or less means no lock.
            val isLockedForUser = if (isAppLockEnabled) {
                val companyId = tenantSessionManager.getCompanyId()
                companyId > 0 &&
                        prefs.getBoolean("app_lock_enabled_by_user_" + companyId, false)
            } else {
                false
            }
            if (isLockedForUser) {
                return AppLockDecision(activityClass)
            }
        }

        return ExplicitActivityDecision(activityClass)
    }

    suspend fun runStartupCheck() {
        // Guard: voláme jen když je přihlášení
        if (!hasTenantId()) return
        if (tenantIdProvider.getUserToken().isNullOrBlank()) return

        // Jen 1x startup pro live běh aplikace
        startupMutex.withLock {
            // Checking and setting the flag inside the lock means two concurrent calls start the
            // routines only once.
            if (started) return
            started = true
        }

        // Suspends until all launched routines finish; each routine catches its own errors, so one
        // failure does not cancel the others.
        coroutineScope {
            StartupRoutine.values().forEach { routine ->
                launch { routine(this@StartupCoordinator) }
            }
        }
    }

    /**
     * After a logout: the next sign-in in this process runs the startup check again, for the new
     * session.
     */
    fun resetSession() {
        started = false
    }

    private fun hasTenantId(): Boolean = !tenantIdProvider.getUserToken().isNullOrBlank()
}
