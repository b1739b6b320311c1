package app.startup

import android.app.Activity

/**
 * Where the start goes next, decided by BootstrapViewModel and StartupCoordinator and opened by
 * SplashScreenActivity. One set of decisions for both: the coordinator's Idle, AppLock and
 * ExplicitActivity are LoginDecision, AppLockDecision and ExplicitActivityDecision.
 */
sealed interface LaunchDestination

/** No session: the login screen. */
data object LoginDecision : LaunchDestination

/** This build is below the minimum version the server supports: the force update screen. */
data object ForceUpdateDecision : LaunchDestination

/** The screen the company's status calls for. */
data class ExplicitActivityDecision(val activityClass: Class<out Activity?>) : LaunchDestination

/** The app lock first; nextScreen opens once it is unlocked. */
data class AppLockDecision(val nextScreen: Class<out Activity?>) : LaunchDestination
