package com.my.carocushion.ui

import android.content.Intent
import com.my.carocushion.services.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.TimeUnit

// Waits in pending/ for the Hilt graph (app/di, BaseApplication, the Hilt_X screens), which enters
// the build with all the screens it names.
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SplashScreenActivityTest {
    private val server = StandInServer.start(0)

    @Before
    fun pointAtStandIn() {
        System.setProperty("carocushion.api.base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.close()
    }

    /** The screen the splash starts, once its minimum time and the server's answers are in. */
    private fun nextScreen(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun coldStartWithoutSessionOpensLogin() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java.name)
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()

        assertEquals(LoginActivity::class.java.name, nextScreen()?.component?.className)
    }
}
