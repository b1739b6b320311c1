/*
 * Drives the app lock end to end under Robolectric, with the real BaseApplication and its Hilt
 * graph talking over HTTP to a StandInServer started once for the class. Each test first signs in
 * a fresh company on that server and stores the session and token as the login screen would. Most
 * tests then turn the lock on through Settings with the device biometric and a confirmed PIN. From
 * there they follow the cold start through the splash to the lock screen, biometric and PIN
 * unlock, the wrong-PIN lockout, the forgot-PIN OTP reset, and relocking after time in the
 * background. Helpers poll the main looper because server replies arrive on other threads.
 */
package com.my.carocushion.lock

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import app.api.AuthApi
import app.di.SingletonComponentImpl
import com.my.carocushion.R
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.services.BaseApplication
import com.my.carocushion.ui.MainActivity
import com.my.carocushion.ui.SplashScreenActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import lock.otp.AppLockCoordinator
import lock.otp.PinStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

// The return lock needs androidx.startup's InitializationProvider (ProcessLifecycleInitializer)
// in the manifest.
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppLockTest {
    companion object {
        private lateinit var server: StandInServer

        // Started before the application, whose graph builds Retrofit on the stand-in's address.
        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 asks for any free port, so the real address is only known from baseUrl and is
            // handed on through the system property.
            server = StandInServer.start(0)
            System.setProperty("carocushion.api.base_url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * The graph is cast to its generated implementation to reach its providers. pinStore, session
     * and coordinator are re-read on every access, so each test gets the instances of its own
     * application.
     */
    private val graph get() = app.generatedComponent() as SingletonComponentImpl
    private val pinStore get() = graph.pinStoreProvider.get() as PinStore
    private val session get() = graph.tenantSessionManagerProvider.get() as TenantSessionManager
    private val coordinator get() = graph.appLockCoordinatorProvider.get() as AppLockCoordinator

    /** What the login screen leaves behind: the session of a sign-in and its token (an approved, paid company). */
    private fun signIn(slug: String): String {
        // Each test passes its own slug, so company, e-mail and OTP never clash on the shared
        // server.
        val email = "owner@$slug.example"
        server.createAccount("Covers $slug", slug, email, "secret12")
        server.approveCompany(slug)
        server.markPaid(slug)
        // Login goes straight through AuthApi rather than the login screen, and body()!! fails the
        // test if the server returned no body.
        val login = runBlocking { (graph.provider58.get() as AuthApi).login(LoginRequest(email, "secret12", slug)) }.body()!!
        session.saveLoginData(login.loginResponse)
        graph.createTokenStore().storeToken(login.loginResponse.authToken)
        return email
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles until [done]; the stand-in answers on its own threads. */
    private fun awaitUntil(done: () -> Boolean) {
        // 500 rounds of idling plus a 10 ms sleep give the server threads roughly five seconds
        // before the test fails.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun Activity.awaitStarted(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in started the
        // moment it is seen.
        awaitUntil { shadowOf(this).nextStartedActivity.also { started = it } != null }
        return started!!
    }

    private fun pinScreen(intent: Intent) = Robolectric.buildActivity(AppLockPinActivity::class.java, intent).setup().get()

    private fun AppLockPinActivity.type(pin: String) {
        val keys = listOf(R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9)
        // Each digit character picks its key by its offset from '0': '7' - '0' is 7, so R.id.key7
        // is clicked.
        pin.forEach { requireViewById<View>(keys[it - '0']).performClick() }
        idle()
    }

    /** Main screen -> Settings -> the app lock entry (by its label), as the user turns the lock on or off. */
    private fun settingsAppLock(label: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.settingsButton).performClick()
        idle()
        val items = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Items are matched on their displayed label, so the same helper reaches either the on or
        // the off entry. first throws if the label is not in the list.
        val index = (0 until items.adapter.count).first { items.adapter.getItem(it) == app.getString(label) }
        items.performItemClick(items.adapter.getView(index, null, items), index, index.toLong())
        idle()
        return main
    }

    /** Settings -> Turn on app lock -> the device's biometric -> create and confirm [pin] -> success. */
    private fun enableFromSettings(pin: String) {
        val main = settingsAppLock(R.string.main_settings_app_lock_on)
        val enable = pinScreen(shadowOf(main).nextStartedActivity)
        // The Settings PIN screen asks for the biometric before anything else, and succeeding it
        // is what starts the create screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        // The create screen holds the lock off until the system destroys it once it has finished.
        val create = Robolectric.buildActivity(AppLockPinActivity::class.java, shadowOf(enable).nextStartedActivity).setup()
        val confirm = setPin(create.get(), pin)
        create.pause().stop().destroy()
        assertEquals(AppLockPinSuccessActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        // Clears the intents this setup started, so later checks on the application see only new
        // ones.
        shadowOf(app).clearNextStartedActivities()
    }

    /** Launches the app as its icon does; returns the screen the splash opens (the lock screen while the lock is on). */
    private fun coldStart(): Intent {
        val started = firstScreen()
        assertEquals(AppLockActivity::class.java.name, started.component!!.className)
        // The lock screen carries the screen to open after unlocking as a class-name extra, here
        // MainActivity.
        assertEquals(MainActivity::class.java.name, started.getStringExtra("extra_app_lock_next_class"))
        return started
    }

    private fun firstScreen(): Intent {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, SplashScreenActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        var started: Intent? = null
        awaitUntil {
            // Each poll also moves the looper clock 100 ms ahead, so any delayed posts on the
            // splash can run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // Intents without a component are passed over and dropped; only one that names a
            // screen ends the wait.
            shadowOf(splash).nextStartedActivity?.takeIf { it.component != null }.also { started = it } != null
        }
        return started!!
    }

    private val AppLockPinActivity.error get() = requireViewById<TextView>(R.id.pinError).text.toString()

    /** Create then confirm; returns the confirm screen. */
    private fun setPin(create: AppLockPinActivity, pin: String): AppLockPinActivity {
        create.type(pin)
        val confirm = pinScreen(shadowOf(create).nextStartedActivity)
        confirm.type(pin)
        return confirm
    }

    @Test
    fun settingsTurnTheLockOnWithTheBiometricAndAConfirmedPinAndTurnItOff() {
        signIn("acme")
        // Settings -> Turn on app lock: the device's biometric first, then the PIN is created.
        val main = settingsAppLock(R.string.main_settings_app_lock_on)
        val enable = pinScreen(shadowOf(main).nextStartedActivity)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        val create = pinScreen(shadowOf(enable).nextStartedActivity)
        create.type("1234")
        // Typing the full PIN finishes the create screen, which has already started the confirm
        // screen.
        assertTrue(create.isFinishing)
        val confirm = pinScreen(shadowOf(create).nextStartedActivity)

        // Another PIN at confirm is not taken: the screen stays and nothing is stored.
        confirm.type("4321")
        assertFalse(confirm.isFinishing)
        // The mismatch stores no PIN at all; only a matching confirm saves it, as the next checks
        // show.
        assertFalse(pinStore.isPinSet())

        confirm.type("1234")
        assertTrue(pinStore.verifyPin("1234"))
        assertTrue(coordinator.isAppLockEnabled())
        assertEquals(AppLockPinSuccessActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        // The next cold start goes to the lock screen.
        assertTrue(coldStart().getBooleanExtra("extra_app_lock_cold_start", false))

        // Settings -> Turn off app lock: the PIN is forgotten and a cold start opens the app.
        settingsAppLock(R.string.main_settings_app_lock_off)
        assertFalse(coordinator.isAppLockEnabled())
        assertFalse(pinStore.isPinSet())
        // With the lock off, the splash opens MainActivity directly instead of the lock screen.
        assertEquals(MainActivity::class.java.name, firstScreen().component!!.className)
    }

    @Test
    fun coldStartUnlocksWithTheBiometricFirst() {
        signIn("epsilon")
        enableFromSettings("1234")
        // The lock screen is built from the splash's own intent, so it gets the next-class and
        // cold-start extras.
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, coldStart()).setup().get()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        // A successful biometric opens the next class from the extra and finishes the lock screen
        // without a PIN.
        assertEquals(MainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
        assertTrue(lock.isFinishing)
    }

    @Test
    fun coldStartAsksForThePinAndCountsWrongOnesUntilLockout() {
        signIn("beta")
        enableFromSettings("1234")
        // A device without biometrics: the lock screen goes to the PIN.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, coldStart()).setup().get()
        val pin = pinScreen(lock.awaitStarted())

        // Wrong PINs below the limit are refused without a lockout; the right one opens the next
        // screen and dismisses the lock screen by its broadcast.
        repeat(PinStore.MAX_FAILURES - 1) { pin.type("0000") }
        // An empty pinError means no lockout message yet after MAX_FAILURES - 1 wrong entries.
        assertEquals("", pin.error)
        assertFalse(pin.isFinishing)
        pin.type("1234")
        assertEquals(MainActivity::class.java.name, shadowOf(pin).nextStartedActivity.component!!.className)
        assertTrue(lock.isFinishing)

        // The right PIN started the count again: it takes MAX_FAILURES wrong ones to lock entry out,
        // and then even the right PIN is not taken.
        val again = pinScreen(Intent(app, AppLockPinActivity::class.java))
        repeat(PinStore.MAX_FAILURES - 1) { again.type("0000") }
        assertEquals("", again.error)
        again.type("0000")
        // The MAX_FAILURES-th wrong PIN is the one that shows the lockout text.
        assertTrue(again.error.isNotEmpty())
        again.type("1234")
        // During the lockout the correct PIN leaves the screen open.
        assertFalse(again.isFinishing)
    }

    @Test
    fun forgotPinTakesTheServersOtpAndSetsANewPin() {
        val email = signIn("gamma")
        enableFromSettings("1234")
        // From the lock's PIN screen on a cold start (a device without biometrics): forgot PIN.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, coldStart()).setup().get()
        val pin = pinScreen(lock.awaitStarted())
        pin.requireViewById<View>(R.id.pinForgot).performClick()
        val forgot = Robolectric.buildActivity(AppLockForgotPinActivity::class.java, pin.awaitStarted()).setup().get()
        forgot.requireViewById<View>(R.id.submitButton).performClick()
        val otp = Robolectric.buildActivity(AppLockPinOtpActivity::class.java, forgot.awaitStarted()).setup().get()
        // The masked address keeps the first and last letters of owner and the whole domain.
        assertEquals("o***r@gamma.example", otp.requireViewById<TextView>(R.id.otpEmailMasked).text.toString())
        val digits = listOf(R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6)
            .map { otp.requireViewById<EditText>(it) }
        // Filling all six boxes is the only step taken and no submit is clicked, so verification
        // starts from the boxes alone.
        fun enter(code: String) = digits.zip(code.toList()).forEach { (box, digit) -> box.setText(digit.toString()) }

        // The server refuses another code: the boxes are cleared for a new try.
        val wrong = if (server.issuedOtp(email) == "000000") "111111" else "000000"
        enter(wrong)
        awaitUntil { !otp.verifyInProgress }
        assertEquals("", digits.first().text.toString())
        assertNull(shadowOf(otp).nextStartedActivity)

        // Resend works once the countdown is over, and the new code lets a new PIN be set.
        val resend = otp.requireViewById<View>(R.id.resendButton)
        assertFalse(resend.isEnabled)
        // Advancing the looper clock by 45 s runs out the resend countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(45, TimeUnit.SECONDS)
        val first = server.issuedOtp(email)
        resend.performClick()
        // Resend shows the loader while it asks the server; once the loader hides, the server must
        // hold a new code.
        awaitUntil { !otp.loader.isShowing }
        assertNotEquals(first, server.issuedOtp(email))
        enter(server.issuedOtp(email))
        // A correct code opens the create screen directly, marked as a reset by extra_from_reset.
        val create = otp.awaitStarted()
        assertTrue(create.getBooleanExtra("extra_from_reset", false))

        val confirm = setPin(pinScreen(create), "5678")
        assertEquals(AppLockPinSuccessActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)

        // Back on the lock's PIN screen, the new PIN unlocks and the old one no longer does.
        pin.type("1234")
        // The old PIN starts nothing, so the reset replaced it rather than adding a second PIN.
        assertNull(shadowOf(pin).nextStartedActivity)
        pin.type("5678")
        assertEquals(MainActivity::class.java.name, shadowOf(pin).nextStartedActivity.component!!.className)
    }

    @Test
    fun returnAfterTheBackgroundDelayLocksAgain() {
        signIn("delta")
        enableFromSettings("1234")
        // The platform creates the manifest's providers at process start, which starts the process
        // lifecycle the app's observer follows; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.my.carocushion.androidx-startup")
        // Screens of the app, left and come back to (a fresh one each time: Robolectric's restart of
        // the same one skips the post-start callback the process lifecycle counts).
        val looper = shadowOf(Looper.getMainLooper())
        // Plain ComponentActivity screens are enough, since the return lock follows the process
        // lifecycle rather than any app screen.
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()

        // Back within the delay: no lock.
        first.pause().stop()
        looper.idleFor(2, TimeUnit.SECONDS)
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)

        second.pause().stop()
        // Six seconds away does lock, so the background delay lies between 2 and 6 seconds.
        looper.idleFor(6, TimeUnit.SECONDS)
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(AppLockActivity::class.java.name, lock.component!!.className)
        // The default of true makes this fail if the extra is missing: a return lock must carry
        // false, not omit it.
        assertFalse(lock.getBooleanExtra("extra_app_lock_cold_start", true))
    }
}
