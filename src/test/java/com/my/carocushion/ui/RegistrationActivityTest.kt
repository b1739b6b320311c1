/*
 * Registers a company through the registration form against the server from startStandIn, then
 * signs in with the same e-mail and password.
 */
package com.my.carocushion.ui

import com.my.carocushion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Waits for the app's graph (see AccountScreens.kt); it runs under the app's BaseApplication.
@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {
    /**
     * Started with each test instance and closed after it, so every test sees a new server.
     */
    private val server = startStandIn()

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun aRegisteredCompanyWaitsForVerification() {
        val form = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        // The form opens once the business types have come from the server.
        waitUntil { form.requireViewById<android.view.View>(R.id.registerButton).isEnabled }
        form.type(R.id.companyNameInput, "Acme Covers")
        form.type(R.id.ownerNameInput, "Asha")
        form.type(R.id.ownerEmailInput, "asha@acme.example")
        form.type(R.id.passwordInput, "secret12")
        form.type(R.id.confirmPasswordInput, "secret12")
        form.click(R.id.registerButton)

        // After the confirming alert the form moves on to the login screen, and signing in with
        // the new account lands on the verification-pending screen.
        confirmAlert()
        assertEquals(LoginActivity::class.java.name, form.nextScreen().component?.className)
        assertEquals(VerificationPendingActivity::class.java.name, signIn("asha@acme.example", "secret12").component?.className)
    }
}
