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
class ForgotPasswordFlowTest {
    private val server = startStandIn()

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun theOtpResetSetsThePasswordTheNextLoginUses() {
        // The company is never approved, so a successful login ends on the verification-pending
        // screen, which is what the last assertion expects.
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        val emailStep = Robolectric.buildActivity(ForgotPasswordEmailActivity::class.java).setup().get()
        emailStep.type(R.id.emailText, "owner@acme.example")
        emailStep.click(R.id.sendOtpBtn)
        // This intent is checked for its target and then reused to build the code screen.
        val toOtp = emailStep.nextScreen()
        assertEquals(ForgotPasswordOtpActivity::class.java.name, toOtp.component?.className)

        val otpStep = Robolectric.buildActivity(ForgotPasswordOtpActivity::class.java, toOtp).setup().get()
        // Pasted into the first box: spread over the six boxes and sent.
        otpStep.type(R.id.otpDigit1, server.issuedOtp("owner@acme.example"))
        val toReset = otpStep.nextScreen()
        assertEquals(ForgotPasswordResetActivity::class.java.name, toReset.component?.className)

        val resetStep = Robolectric.buildActivity(ForgotPasswordResetActivity::class.java, toReset).setup().get()
        resetStep.type(R.id.newPasswordInput, "newsecret1")
        resetStep.type(R.id.confirmPasswordInput, "newsecret1")
        resetStep.click(R.id.resetPasswordBtn)
        // The reset's alert is confirmed before the next screen is read; the login screen is
        // expected only after that.
        confirmAlert()
        assertEquals(LoginActivity::class.java.name, resetStep.nextScreen().component?.className)

        // Only the new password is used here, not "secret12", so success proves the server stored
        // the reset.
        assertEquals(VerificationPendingActivity::class.java.name, signIn("owner@acme.example", "newsecret1").component?.className)
    }
}
