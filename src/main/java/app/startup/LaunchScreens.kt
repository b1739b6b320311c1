package app.startup

import com.my.carocushion.Utils.TenantSessionManager
import java.util.Locale

/**
 * The screens the start opens, by class name, while they are not all in the build: the login and
 * status screens, MainActivity and the app lock screen are written apart from the start, and
 * AppUtils (where getLaunchActivity stands) waits for them. An Intent made by name has the same
 * component as one made from the class, so the start routes alike either way.
 *
 * This file goes when those screens and AppUtils are in the build: the lines kept below the
 * "Restored when the screens land" marker in StartupCoordinator, SplashScreenActivity and
 * AppLockLifecycleObserver name the classes again, and LaunchDestination's screens become
 * Class<out Activity> (README, "The start").
 */
object LaunchScreens {
    const val LOGIN = "com.my.carocushion.ui.LoginActivity"
    const val FORCE_UPDATE = "com.my.carocushion.ui.ForceUpdateActivity"
    const val APP_LOCK = "com.my.carocushion.lock.AppLockActivity"
    const val MAIN = "com.my.carocushion.ui.MainActivity"
    const val COMPANY_BLOCKED = "com.my.carocushion.ui.CompanyBlockedActivity"
    const val VERIFICATION_PENDING = "com.my.carocushion.ui.VerificationPendingActivity"
    const val SUBSCRIPTION_EXPIRED = "com.my.carocushion.ui.SubscriptionExpiredActivity"

    /** AppUtils.getLaunchActivity, by name: the first screen for the current company session. */
    fun getLaunchActivity(tenantSessionManager: TenantSessionManager): String {
        val prefs = tenantSessionManager.prefs
        val status = tenantSessionManager.getCompanyStatus().lowercase(Locale.ROOT)
        if (status == "rejected" || status == "suspended") return COMPANY_BLOCKED
        if (prefs.getBoolean("verification_pending", false)) return VERIFICATION_PENDING
        if (prefs.getBoolean("subscription_expired", false)) return SUBSCRIPTION_EXPIRED
        return when {
            tenantSessionManager.getBusinessAccess() -> MAIN
            status == "approved" -> SUBSCRIPTION_EXPIRED
            else -> COMPANY_BLOCKED
        }
    }
}
