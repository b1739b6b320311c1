package app.viewmodel

import androidx.lifecycle.ViewModel
import app.startup.ForceUpdateDecision
import app.startup.LaunchDestination
import app.startup.StartupCoordinator
import app.update.AppUpdateResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The start's decision for the splash screen: whether this build must be updated, then, for a
 * signed-in user, the company's status from the server, and from them the next screen.
 */
@HiltViewModel
class BootstrapViewModel @Inject constructor(

    private val bootstrapCoordinator: StartupCoordinator,

) : ViewModel() {

    /**
     * Asks the server for the app update state (forceRefresh: past the cached answer), for every
     * user, signed in or not; a forced update goes first. Otherwise the startup check runs (for a
     * signed-in user; the company status is refreshed before this returns) and the destination
     * follows from the stored session. A failure is returned, not thrown.
     */
    suspend fun bootstrap(forceRefresh: Boolean): Result<LaunchDestination> = runCatching {
        val update = bootstrapCoordinator.appUpdateChecker.refresh(forceRefresh)
        if (update is AppUpdateResult.ForceUpdateRequired) return@runCatching ForceUpdateDecision
        bootstrapCoordinator.runStartupCheck()
        resolveNavigation()
    }

    /** The destination from what is stored, without asking the server. */
    fun resolveNavigation(): LaunchDestination = bootstrapCoordinator.getLaunchDestination()
}
