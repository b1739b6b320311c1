/*
 * Decides whether the app needs a forced update, offers an optional one or needs none. It fetches
 * an update config from the server, saves it to preferences and compares it with the build's
 * version code. fetchState loads once and then serves the cached result, while refresh(true)
 * always fetches again. Both hold the same mutex while fetching and storing. When the network
 * fails, the result is rebuilt from the last stored config. applyState then publishes the matching
 * config into pendingConfig or cachedConfig. openUpdateUrl opens the download link in a viewer, or
 * shows a toast when the link is missing or cannot be opened.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.api.MobileApi
import app.language.PreferenceStore
import com.my.carocushion.R
import com.my.carocushion.data.response.AppUpdateConfig
import com.my.carocushion.data.response.AppUpdateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppUpdateManager(
    appContext: Context,
    val mobileApi: MobileApi,
    val storage: PreferenceStore,
) {
    /**
     * Serializes fetchState and refresh, so only one fetch-and-save sequence runs at a time.
     */
    val mutex = Mutex()
    @Volatile
    var loaded = false
    @Volatile
    var cachedState: AppUpdateResult? = null
    /**
     * applyState keeps this set only for a forced update and cachedConfig set only for an optional
     * one, so at most one of them is non-null.
     */
    @Volatile
    var pendingConfig: AppUpdateConfig? = null
    @Volatile
    var cachedConfig: AppUpdateConfig? = null
    @Volatile
    var isRefreshing = false

    suspend fun fetchState(): AppUpdateResult {
        // Fast path without the lock; if no cached result exists, it is rebuilt from stored
        // preferences.
        if (loaded) return cachedState ?: loadStoredState().also { applyState(it) }
        mutex.lock()
        try {
            // Rechecked under the lock because another caller may have finished loading while this
            // one waited.
            if (loaded) return cachedState ?: loadStoredState().also { applyState(it) }

            // A request slower than 8000 ms yields null, which falls back to the stored config
            // below.
            val remoteConfig: AppUpdateConfig? = withTimeoutOrNull(8000L) {
                withContext(Dispatchers.IO) {
                    try {
                        val response = mobileApi.fetchAppUpdate()
                        if (response.isSuccessful) {
                            val body: AppUpdateResponse? = response.body()
                            // A missing body or a false success flag counts as no config.
                            if (body != null && body.success) body.data else null
                        } else {
                            null
                        }
                    } catch (_: Exception) {
                        null
                    }
                }
            }

            // A fresh config is saved before it is resolved; otherwise the last saved config is
            // used.
            val result = remoteConfig
                ?.also { saveConfig(it) }
                ?.let { resolveState(it) }
                ?: loadStoredState()

            applyState(result)
            cachedState = result
            loaded = true
            return result
        } finally {
            // Unlocked in finally so an exception or cancellation still releases the mutex.
            mutex.unlock(null)
        }
    }

    suspend fun refresh(force: Boolean): AppUpdateResult {
        // With force set, a fetch always happens, even after loading, and it has no timeout.
        if (!force) return fetchState()

        mutex.lock()
        try {
            val remoteConfig: AppUpdateConfig? = withContext(Dispatchers.IO) {
                try {
                    val response = mobileApi.fetchAppUpdate()
                    if (response.isSuccessful) {
                        val body: AppUpdateResponse? = response.body()
                        if (body != null && body.success) body.data else null
                    } else {
                        null
                    }
                } catch (_: Exception) {
                    null
                }
            }

            val result = remoteConfig?.also { saveConfig(it) }?.let { resolveState(it) }
                ?: loadStoredState()

            applyState(result)
            cachedState = result
            loaded = true
            return result
        } finally {
            mutex.unlock(null)
        }
    }

    fun applyState(result: AppUpdateResult) {
        when (result) {
            is AppUpdateResult.ForceUpdateRequired -> {
                pendingConfig = result.config
                cachedConfig = null
            }
            is AppUpdateResult.OptionalUpdate -> {
                pendingConfig = null
                cachedConfig = result.config
            }
            AppUpdateResult.NoUpdate -> {
                pendingConfig = null
                cachedConfig = null
            }
        }
    }

    fun loadStoredState(): AppUpdateResult {
        // A missing key reads as 0, which means no config has ever been saved.
        val latestCode = storage.preferences.getInt(KEY_LATEST_VERSION_CODE, 0)
        if (latestCode <= 0) return AppUpdateResult.NoUpdate
        return resolveState(
            AppUpdateConfig(
                latestVersionCode = storage.preferences.getInt(KEY_LATEST_VERSION_CODE, 1),
                latestVersionName = storage.getString(KEY_LATEST_VERSION_NAME, "")?.trim()?.takeIf { it.isNotEmpty() },
                minSupportedVersionCode = storage.preferences.getInt(KEY_MIN_SUPPORTED_VERSION_CODE, 1),
                apkDownloadUrl = storage.getString(KEY_APK_DOWNLOAD_URL, "")?.trim()?.takeIf { it.isNotEmpty() },
                updateMessage = storage.getString(KEY_UPDATE_MESSAGE, "")?.trim()?.takeIf { it.isNotEmpty() },
            )
        )
    }

    fun saveConfig(config: AppUpdateConfig) {
        val latest = config.latestVersionCode.coerceAtLeast(1)
        // The minimum is clamped to between 1 and latest; for example, latest 5 and min 9 store
        // min 5, and latest 0 stores latest 1.
        val min = config.minSupportedVersionCode.coerceAtLeast(1).coerceAtMost(latest)
        storage.putInt(latest, KEY_LATEST_VERSION_CODE)
        storage.putInt(min, KEY_MIN_SUPPORTED_VERSION_CODE)
        storage.putString(KEY_LATEST_VERSION_NAME, config.latestVersionName?.trim().orEmpty())
        storage.putString(KEY_APK_DOWNLOAD_URL, config.apkDownloadUrl?.trim().orEmpty())
        storage.putString(KEY_UPDATE_MESSAGE, config.updateMessage?.trim().orEmpty())
    }

    companion object {
        private const val KEY_LATEST_VERSION_CODE = "app_update_latest_code"
        private const val KEY_MIN_SUPPORTED_VERSION_CODE = "app_update_min_code"
        private const val KEY_LATEST_VERSION_NAME = "app_update_latest_name"
        private const val KEY_APK_DOWNLOAD_URL = "app_update_apk_url"
        private const val KEY_UPDATE_MESSAGE = "app_update_message"

        @JvmStatic
        fun openUpdateUrl(context: Context, url: String?) {
            // Shows the same toast for a blank URL, a URL without a scheme, or a failure to start
            // an activity.
            val normalized = url?.trim().orEmpty()
            if (normalized.isBlank()) {
                Toast.makeText(context, R.string.app_update_url_missing, Toast.LENGTH_LONG).show()
                return
            }

            // A parse failure gives a null uri, which the scheme check treats like a missing
            // scheme.
            val uri = runCatching { Uri.parse(normalized) }.getOrNull()
            if (uri?.scheme.isNullOrBlank()) {
                Toast.makeText(context, R.string.app_update_url_missing, Toast.LENGTH_LONG).show()
                return
            }

            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    // NEW_TASK is needed because the context may not be an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            } catch (_: Throwable) {
                Toast.makeText(context, R.string.app_update_url_missing, Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun resolveState(config: AppUpdateConfig): AppUpdateResult {
            val latest = config.latestVersionCode.coerceAtLeast(1)
            val min = config.minSupportedVersionCode.coerceAtLeast(1).coerceAtMost(latest)
            val resolved = config.copy(latestVersionCode = latest, minSupportedVersionCode = min)
            // 2 is the version code of this build
            return when {
                2 < min -> AppUpdateResult.ForceUpdateRequired(resolved)
                2 < latest -> AppUpdateResult.OptionalUpdate(resolved)
                else -> AppUpdateResult.NoUpdate
            }
        }
    }
}
