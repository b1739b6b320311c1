/*
 * Shared helpers that drive the account screens through Robolectric as a user would: fill fields,
 * click buttons, confirm the app's alert and wait for the next screen. Waiting runs the main
 * looper in a loop, because replies from the StandInServer arrive on other threads and reach the
 * screens only once the looper has run.
 */
package com.my.carocushion.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.my.carocushion.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

// What the account screens' tests do as a user would. They wait for the app's graph (app/di,
// services/BaseApplication, the Hilt_ bases): the screens are injected by the app's own
// BaseApplication, whose Retrofit (SwitchingFactory id 3) reads the stand-in's address from
// carocushion.api.base_url.

internal const val BASE_URL_PROPERTY = "carocushion.api.base_url"

/** A stand-in server that the app under test talks to. */
internal fun startStandIn(): StandInServer =
    StandInServer.start(0).also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl()) }

/** Runs the main looper until [done] holds: the server's replies come back on OkHttp's threads. */
internal fun waitUntil(done: () -> Boolean) {
    // The deadline is ten seconds of wall-clock time, and a failed check throws
    // IllegalStateException with the message below.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "the screen did not get there in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

internal fun Activity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

internal fun Activity.click(id: Int) = requireViewById<View>(id).performClick()

/** The screen this one opens next, once it has. */
internal fun Activity.nextScreen(): Intent {
    // peek leaves the intent in place while polling and only the return line consumes it, so no
    // started screen is lost.
    waitUntil { shadowOf(this).peekNextStartedActivity() != null }
    return shadowOf(this).nextStartedActivity
}

/** The button of the app's alert (AlertDialogHelper), pressed once the alert shows. */
internal fun confirmAlert() {
    var button: View? = null
    waitUntil {
        // Only dialogs still showing are searched, so an alert dismissed earlier in the test is
        // never the one pressed.
        button = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstNotNullOfOrNull { it.findViewById<View>(R.id.alertdialog_confirm_btn) }
        button != null
    }
    button!!.performClick()
}

/** Signs in on the login screen; returns the screen it opens. */
internal fun signIn(email: String, password: String): Intent {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.type(R.id.emailText, email)
    login.type(R.id.passwordText, password)
    login.click(R.id.loginBtn)
    return login.nextScreen()
}
