/*
 * Holds the app-wide singleton component and uses it in onCreate to wire process-wide behaviour
 * before any activity starts. Each service is read from a provider on the component and cast to
 * its concrete type. One AppLockCoordinator instance is fetched and captured by both the
 * process-lifecycle observer and the session listener, so backgrounding and a server-side
 * switch-off act on the same lock state.
 */
package com.my.carocushion.services

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.FontScaleCallbacks
import app.di.SingletonComponentImpl
import app.insets.InsetsRunnable
import app.scheduler.SyncScheduler
import com.my.carocushion.Utils.ExpenseNotificationHelper
import com.my.carocushion.Utils.TenantSessionManager
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lock.otp.AppLockCoordinator
import lock.otp.AppLockLifecycleObserver

/**
 * The application: it owns the singleton component (Hilt's activity and entry-point managers
 * reach it through getApplication()) and a scope for work that must outlive any screen.
 */
@HiltAndroidApp
class BaseApplication : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /** Work launched here is not cancelled with a screen; one failed job does not stop the rest. */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Passing a lambda defers building the component until generatedComponent() is first called,
     * by onCreate at the latest.
     */
    private val componentManager = ApplicationComponentManager {
        SingletonComponentImpl(ApplicationContextModule(this), InsetsRunnable(), InsetsRunnable())
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** WorkManager starts on demand from this (the manifest has no WorkManager initializer). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Cast to the concrete type, because the providers used below are members of
        // SingletonComponentImpl, not of the Any returned.
        val component = generatedComponent() as SingletonComponentImpl
        // Every screen is laid out for font scale 1.0.
        registerActivityLifecycleCallbacks(FontScaleCallbacks())
        // Fetched once and shared by the observer and the listener below, rather than being taken
        // from the provider separately for each.
        val appLockCoordinator = component.appLockCoordinatorProvider.get() as AppLockCoordinator
        // Locks the app again when it comes back from the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLockLifecycleObserver(appLockCoordinator))
        // When the server turns the app lock off, the lock state is reset and an open lock screen
        // is dismissed.
        (component.tenantSessionManagerProvider.get() as TenantSessionManager).appLockListener = { enabled ->
            if (!enabled) {
                // The coordinator is reset before the broadcast is sent, so any receiver handling
                // it already finds the lock state cleared.
                appLockCoordinator.reset()
                // setPackage limits delivery to receivers inside this app's own package.
                sendBroadcast(Intent("com.my.carocushion.lock.ACTION_DISMISS_APP_LOCK").setPackage(packageName))
            }
        }
        // The channel the expense PDF report notifications post to.
        (component.provider47.get() as ExpenseNotificationHelper).createNotificationChannel()
        // What was saved offline is sent once the network is back.
        (component.provider0.get() as SyncScheduler).start()
    }
}
