/*
 * Three outcomes of an update check. The two update cases carry the config that produced them, so
 * the screen can read its details. NoUpdate is one shared object.
 */
package app.update

import com.my.carocushion.data.response.AppUpdateConfig

/**
 * What the server's update config means for this build: below the minimum supported version an
 * update is forced, below the latest it is offered, otherwise there is none. The config is the
 * one resolved (version codes clamped as stored).
 */
sealed class AppUpdateResult {
    data class ForceUpdateRequired(val config: AppUpdateConfig) : AppUpdateResult()

    data class OptionalUpdate(val config: AppUpdateConfig) : AppUpdateResult()

    object NoUpdate : AppUpdateResult()
}
