/*
 * Checks for an app update and routes the result: an optional update opens a dialog after 1200 ms,
 * and a required one swaps the task for the force-update screen. The branding refresh clears its
 * cache before it redraws the header.
 */
package app.listeners

import android.content.Intent
import com.my.carocushion.ui.ForceUpdateActivity
import com.my.carocushion.ui.MainActivity
import app.update.AppUpdateResult.OptionalUpdate as AppUpdateAvailable
import app.update.AppUpdateResult.NoUpdate as AppUpdateNone
import app.update.AppUpdateResult.ForceUpdateRequired

internal suspend fun MainActivity.checkAppUpdate() {
    val result = appUpdateChecker.refresh(false)
    appUpdateChecker.cachedConfig = null
    when (result) {
        is AppUpdateAvailable -> binding.root.postDelayed({
            showUpdateDialog(result, fromUserAction = false)
        }, 1200)
        is ForceUpdateRequired -> {
            startActivity(Intent(this, ForceUpdateActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this
                // screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
        }
        AppUpdateNone -> Unit
    }
}

internal suspend fun MainActivity.refreshBrandingAsync() {
    appBrandingManager.clearBrandingCache()

    // Refresh the header, applying the loaded logo.
    refreshBrandsHeader(applyLoadedLogo = true)
}
