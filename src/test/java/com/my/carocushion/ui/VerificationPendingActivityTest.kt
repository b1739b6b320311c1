/*
 * Covers the two ways out of the verification-pending screen. A status refresh after the server
 * blocks the company leads to CompanyBlockedActivity, with the status in an extra. Logout leads to
 * LoginActivity and removes the stored token. Each test creates an account on its own server,
 * signs in and only then builds the screen; the server is closed after every test.
 */
package com.my.carocushion.ui

import com.my.carocushion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Waits for the app's graph (see AccountScreens.kt); it runs under the app's BaseApplication.
@RunWith(RobolectricTestRunner::class)
class VerificationPendingActivityTest {
    /**
     * JUnit makes one instance per test method, so every test starts its own server.
     */
    private val server = startStandIn()

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun aStatusCheckFindsTheCompanyBlocked() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        signIn("owner@acme.example", "secret12")
        val screen = Robolectric.buildActivity(VerificationPendingActivity::class.java).setup().get()

        // The company is blocked after the screen is built, so only the refresh can find it out.
        server.blockCompany("acme")
        screen.click(R.id.refreshStatusBtn)
        val next = screen.nextScreen()
        assertEquals(CompanyBlockedActivity::class.java.name, next.component?.className)
        // The blocked screen receives the company's status as a string extra.
        assertEquals("suspended", next.getStringExtra("extra_company_status"))
    }

    @Test
    fun logoutReturnsToLoginWithTheSessionGone() {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        signIn("owner@acme.example", "secret12")
        val screen = Robolectric.buildActivity(VerificationPendingActivity::class.java).setup().get()

        screen.click(R.id.logoutBtn)
        assertEquals(LoginActivity::class.java.name, screen.nextScreen().component?.className)
        // Reads the same preferences file and key the token is stored under; mode 0 is
        // MODE_PRIVATE.
        val tokens = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_token_file", 0)
        assertNull(tokens.getString("user_token", null))
    }
}
