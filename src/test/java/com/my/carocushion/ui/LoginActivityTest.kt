package com.my.carocushion.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.my.carocushion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Waits for the app's graph (see AccountScreens.kt); it runs under the app's BaseApplication.
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = startStandIn()

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun anEmptyFieldIsRefusedOnScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.loginBtn)
        // With both fields empty, this check looks only at the email layout's error.
        assertEquals(login.getString(R.string.emptyTextField), login.requireViewById<TextInputLayout>(R.id.emailTextField).error)

        login.type(R.id.emailText, "owner@acme.example")
        login.click(R.id.loginBtn)
        // Once the email is filled, the same empty-field message shows on the password layout
        // instead.
        assertEquals(login.getString(R.string.emptyTextField), login.requireViewById<TextInputLayout>(R.id.passwordTextField).error)
        // No screen was started, so neither refusal got past the form.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun signInStoresTheSessionAndOpensTheScreenOfTheCompanyStatus() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        // The new company is not yet approved, so login leads to the verification-pending screen.
        assertEquals(VerificationPendingActivity::class.java.name, signIn("owner@acme.example", "secret12").component?.className)
        // Mode 0 is Context.MODE_PRIVATE; the file and key are the ones MainActivityTest writes
        // its token into.
        val tokens = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_token_file", 0)
        assertNotNull(tokens.getString("user_token", null))

        server.approveCompany("acme")
        // Approved but not paid leads to the subscription-expired screen.
        assertEquals(SubscriptionExpiredActivity::class.java.name, signIn("owner@acme.example", "secret12").component?.className)
        server.markPaid("acme")
        // Approved and paid leads to the main screen.
        assertEquals(MainActivity::class.java.name, signIn("owner@acme.example", "secret12").component?.className)

        server.blockCompany("acme")
        val blocked = signIn("owner@acme.example", "secret12")
        assertEquals(CompanyBlockedActivity::class.java.name, blocked.component?.className)
        // A blocked company's screen receives its status as the "suspended" extra.
        assertEquals("suspended", blocked.getStringExtra("extra_company_status"))
    }

    @Test
    fun aForcedUpdateStopsTheLogin() {
        // This build is version 2; the server no longer supports anything below 3.
        server.setAppUpdate(5, "1.4", 3, "https://updates.example/app.apk", "Please update")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // No tap happens here: setup alone makes the login screen start the update screen.
        assertEquals(ForceUpdateActivity::class.java.name, login.nextScreen().component?.className)
    }

    @Test
    fun aMaintenanceReplyOpensTheMaintenanceScreenUntilTheServerIsBack() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.setMaintenance("Back at 6 pm.")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.emailText, "owner@acme.example")
        login.type(R.id.passwordText, "secret12")
        login.click(R.id.loginBtn)
        // The started intent is read from the application's shadow, not the login activity's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent that was peeked while waiting.
        val opened = app.nextStartedActivity
        assertEquals(MaintenanceActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, opened).setup().get()
        val message = screen.requireViewById<TextView>(R.id.maintenanceMessage)
        assertEquals("Back at 6 pm.", message.text.toString())
        // Still in maintenance: the retry shows the server's new message and stays.
        server.setMaintenance("Back at 7 pm.")
        screen.click(R.id.maintenanceRetryBtn)
        waitUntil { message.text.toString() == "Back at 7 pm." }
        // The screen stays open because the server still reports maintenance.
        assertEquals(false, screen.isFinishing)

        server.setMaintenance(null)
        // This is the same 1100 ms pause ForceUpdateActivityTest uses to get past its retry's 1 s
        // debounce before a second tap.
        Thread.sleep(1100)
        screen.click(R.id.maintenanceRetryBtn)
        // With maintenance cleared, the retry closes the screen instead of updating its message.
        waitUntil { screen.isFinishing }
    }

    @Test
    fun theLanguageSwitchChangesTheAppLanguage() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        // Before any choice, the switch shows the English label.
        assertEquals(login.getString(R.string.company_blocked_language_en), login.requireViewById<MaterialButton>(R.id.loginLanguageBtn).text)

        login.click(R.id.loginLanguageBtn)
        // The button opens a popup window, and the Hindi option is clicked inside that popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .requireViewById<View>(R.id.blocked_lang_option_hi).performClick()
        // The choice is applied app-wide as AppCompatDelegate's application locales, with the
        // single tag "hi".
        assertEquals("hi", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // A new locale recreates the screen; its switch now names the language chosen.
        val again = controller.recreate().get()
        assertEquals(again.getString(R.string.company_blocked_language_hi), again.requireViewById<MaterialButton>(R.id.loginLanguageBtn).text)
    }
}
