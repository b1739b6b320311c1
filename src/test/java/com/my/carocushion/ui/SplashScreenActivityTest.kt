package com.my.carocushion.ui

import android.content.Intent
import app.api.AuthApi
import app.di.SingletonComponentImpl
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.request.LoginRequest
import kotlinx.coroutines.runBlocking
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
        // Gives up after 15 seconds and returns null, which makes the caller's assertEquals fail.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Advancing the main looper's clock lets the splash's delayed work run; the short real
            // sleep gives the server's answers time to arrive.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Launches the app as its icon does; returns the screen the splash opens. */
    private fun launch(): String? {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java.name)
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        // Only the class name of the started screen is compared, and it is null when nothing
        // started.
        return nextScreen()?.component?.className
    }

    @Test
    fun coldStartWithoutSessionOpensLogin() {
        assertEquals(LoginActivity::class.java.name, launch())
    }

    /** What the login screen stores for a signed-in user, with the company status of the moment. */
    private fun storeSession() {
        val graph = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as SingletonComponentImpl
        // Sends the same login the login screen sends, through the AuthApi the graph provides; a
        // missing body throws.
        val login = runBlocking { (graph.provider58.get() as AuthApi).login(LoginRequest("owner@acme.example", "secret12", "acme")) }.body()!!
        (graph.tenantSessionManagerProvider.get() as TenantSessionManager).saveLoginData(login.loginResponse)
        // The token and the permission keys are stored through the graph's own stores, and a login
        // without keys stores an empty list.
        graph.createTokenStore().storeToken(login.loginResponse.authToken)
        (graph.mobilePermissionManagerProvider.get() as PermissionCache).savePermissionKeys(login.loginResponse.permissionKeys ?: emptyList())
    }

    @Test
    fun coldStartWithASessionOpensTheScreenOfTheCompanyStatus() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        storeSession()
        // A company that is not yet approved goes to the verification screen.
        assertEquals(VerificationPendingActivity::class.java.name, launch())
        server.approveCompany("acme")
        storeSession()
        // A company that is approved but unpaid goes to the expired-subscription screen.
        assertEquals(SubscriptionExpiredActivity::class.java.name, launch())
        server.markPaid("acme")
        storeSession()
        // A company that is approved and paid goes to the main screen.
        assertEquals(MainActivity::class.java.name, launch())
    }
}
