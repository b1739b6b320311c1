package com.my.carocushion.ui

import android.widget.TextView
import com.my.carocushion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Waits for the app's graph (see AccountScreens.kt); it runs under the app's BaseApplication.
@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {
    /**
     * Each test method gets a new instance of this class and so a new server; stop closes it after
     * every test.
     */
    private val server = startStandIn()

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun retryAsksTheServerAgainAndStartsOverOnceTheUpdateIsNoLongerRequired() {
        // This build is version 2; the server no longer supports anything below 3.
        server.setAppUpdate(5, "1.4", 3, "https://updates.example/app.apk", "Please update")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The intent the login screen started builds the update screen, so it carries whatever
        // extras the login put in it.
        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, login.nextScreen()).setup().get()
        val message = screen.requireViewById<TextView>(R.id.forceUpdateMessage)
        assertEquals("Please update", message.text.toString())

        server.setAppUpdate(6, "1.5", 4, "https://updates.example/app.apk", "Version 1.5 is required")
        retry(screen)
        // The new message arrives asynchronously after the tap, so the text is polled rather than
        // asserted at once.
        waitUntil { message.text.toString() == "Version 1.5 is required" }

        // A minimum of 1 is below this build's version 2, so the update is no longer forced and
        // the retry starts the splash screen.
        server.setAppUpdate(6, "1.5", 1, "https://updates.example/app.apk", null)
        retry(screen)
        assertEquals(SplashScreenActivity::class.java.name, screen.nextScreen().component?.className)
    }

    /** Taps retry once the button's debounce (1 s of the wall clock since the last tap) has passed. */
    private fun retry(screen: ForceUpdateActivity) {
        // 1100 ms clears the 1 s window with 100 ms to spare; a shorter pause could let the tap be
        // ignored.
        Thread.sleep(1100)
        screen.click(R.id.retryBtn)
    }
}
