/*
 * Ends a tenant session on the device and separately asks the server to log out. clearSession sets
 * the reset flags back to false and starts a background expense report job for the current company
 * and user. It then clears catalog, branding, bitmap and startup state, nulls the token, removes
 * the stored profile and subscription keys and wipes all cached permissions. logoutRemote only
 * makes the network call.
 */
package com.my.carocushion.Utils

import android.content.Context
import app.api.CompanyApi
import app.auth.SessionHandler
import app.startup.StartupCoordinator
import com.my.carocushion.data.request.LogoutRequest
import com.my.carocushion.services.BaseApplication
import com.my.raido.repository.UserRepository
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import dagger.Lazy

class TenantAuthHandler(
    private val context: Context,
    private val tokenStore: AuthTokenStore,
    private val tenantSessionManager: TenantSessionManager,
    private val mobilePermissionManager: PermissionCache,
    private val companyAPI: Lazy<CompanyApi>,
    private val userRepository: UserRepository,
    private val expensePdfReportManager: Lazy<ReportManager>,
    private val appBrandingManager: BrandingCache,
    private val appBootstrapCoordinator: Lazy<StartupCoordinator>,
) : SessionHandler {

    @Volatile
    private var loggedOut = false

    /**
     * All three flags are set back to false at the start of each clearSession.
     */
    private val catalogStateReset = AtomicBoolean(false)
    private val permissionsReset = AtomicBoolean(false)
    private val brandingReset = AtomicBoolean(false)

    override fun clearSession() {
        catalogStateReset.set(false)
        permissionsReset.set(false)
        brandingReset.set(false)
        // A company id of zero or below counts as no company and becomes null.
        val companyId = tenantSessionManager.getCompanyModel().id.takeIf { it > 0 }
        val userId = tenantSessionManager.prefs.preferences.getInt("user_id", 0)
        // The ids are read before the preference keys below are removed, so this launch must stay
        // ahead of those removals; it runs in the application scope and is not awaited.
        if (companyId != null && userId > 0) {
            (context.applicationContext as BaseApplication).applicationScope.launch { expensePdfReportManager.get().actionCoroutine(companyId, userId) }
        }
        userRepository.clearCatalogSessionState(companyId)
        appBrandingManager.clearBrandingCache()
        BitmapCache.recycleBitmaps()
        appBootstrapCoordinator.get().resetSession()
        // The token is overwritten with null rather than having its key removed.
        tokenStore.prefs.edit().putString("user_token", null).apply()
        val preferences = tenantSessionManager.prefs
        preferences.remove("user_id")
        preferences.remove("user_name")
        preferences.remove("user_email")
        preferences.remove("company_id")
        preferences.remove("company_slug")
        preferences.remove("company_name")
        preferences.remove("company_phone")
        preferences.remove("company_email")
        preferences.remove("company_address")
        preferences.remove("company_status")
        preferences.remove("verification_pending")
        preferences.remove("business_access")
        preferences.remove("subscription_expired")
        preferences.remove("subscription_ui_enabled")
        preferences.remove("app_lock_enabled")
        preferences.remove("demo_catalog_readonly")
        preferences.remove("subscription_valid_until_label")
        preferences.remove("subscription_cache_json")
        preferences.remove("subscription_cards_cache_json")
        preferences.remove("permissions_json")
        preferences.remove("tenant_config_json")
        preferences.remove("business_type_slug")
        preferences.remove("last_login_company_slug")
        mobilePermissionManager.prefs.edit().clear().apply()
    }

    suspend fun logoutRemote(clearTask: Boolean) {
        // Any exception from the call is swallowed, so the caller goes on as if logout succeeded.
        try {
            companyAPI.get().logout(LogoutRequest(clearTask))
        } catch (e: Exception) {
            // Remote logout failures are ignored.
        }
    }
}
