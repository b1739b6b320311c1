/*
 * Drives the support center under Robolectric the way a user reaches it. openSupport goes from the
 * main screen's settings dialog to SupportCenterActivity, then waits for the SupportViewModel's
 * answer. tap clicks one entry and returns the intent that click started. The test checks each
 * contact entry's intent, that an entry the server lacks is dimmed and starts nothing, and that an
 * empty server answer brings up the empty state. The server's support data can be replaced between
 * two openSupport calls, because each call builds fresh screens that fetch again.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.SupportViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The screens are injected by the app's own graph (app/di, BaseApplication) and reach the stand-in through it.
@RunWith(RobolectricTestRunner::class)
class SupportCenterActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test method, so each test gets its own CompanyStandIn,
     * which stop closes.
     */
    private val standIn = CompanyStandIn(context, approved = true, paid = true)

    /**
     * Runs after every test, pass or fail, so the standIn is closed even when an assertion throws.
     */
    @After
    fun stop() = standIn.close()

    /** The support screen as the main screen's settings open it, once the server's answer is in. */
    private fun openSupport(): SupportCenterActivity {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked at once.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.settingsButton).performClick()
        // getLatestDialog returns the last dialog shown; the cast assumes the settings button just
        // opened this AlertDialog.
        val settings = ShadowDialog.getLatestDialog() as AlertDialog
        val items = settings.listView.adapter
        // The support row is found by its label, not a fixed index, so reordering the settings
        // items does not break the test; first throws if no row matches.
        val support = (0 until items.count).first { items.getItem(it) == context.getString(R.string.main_settings_support) }
        settings.listView.performItemClick(null, support, 0)
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from main's queue and replayed into a new build of SupportCenterActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SupportCenterActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SupportCenterActivity::class.java, intent).setup().get()
        // With the screen as owner, ViewModelProvider returns the SupportViewModel instance the
        // screen already holds, so this is the LiveData it observes.
        val answer = ViewModelProvider(screen)[SupportViewModel::class.java].supportLiveData
        // Returning only once the answer is a Success lets callers assert on a filled-in screen.
        waitUntil("the support center") { answer.value is ApiResult.Success }
        return screen
    }

    /** The screen a tap opens; what was started before it (the app's permission request) is passed over. */
    private fun SupportCenterActivity.tap(id: Int): Intent? {
        // nextStartedActivity removes each intent as it returns it, so this drains earlier ones
        // and what follows is the intent of this click alone, or null.
        while (shadowOf(this).nextStartedActivity != null) continue
        requireViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun entriesOpenTheirIntentsAbsentOnesAreDimmedAndNoEntriesShowTheEmptyState() {
        val screen = openSupport()
        // The empty state stays hidden while at least one entry exists.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.supportEmptyState).visibility)

        // The !! fails the test at once if the tap started nothing.
        val chat = screen.tap(R.id.supportStartConversationBtn)!!
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://support.carocushion.example/chat", chat.dataString)
        assertEquals("https://support.carocushion.example/faq", screen.tap(R.id.supportFaqCard)!!.dataString)
        val mail = screen.tap(R.id.supportEmailRow)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@carocushion.example", mail.dataString)
        assertEquals("https://wa.me/919876543210", screen.tap(R.id.supportWhatsappRow)!!.dataString)
        val call = screen.tap(R.id.supportCallRow)!!
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+91 98765 43210", call.dataString)

        // The server has no video guides: the card is dimmed and opens nothing.
        val video = screen.requireViewById<View>(R.id.supportVideoCard)
        assertFalse(video.isEnabled)
        // Kotlin passes the floats boxed to assertEquals, so the alpha must match exactly.
        assertEquals(0.45f, video.alpha)
        assertNull(screen.tap(R.id.supportVideoCard))

        // With every entry absent on the server, the screen says so.
        standIn.server.setSupportCenter(emptyMap<String, Any>())
        // A second openSupport builds new main and support screens, so they fetch the emptied
        // answer.
        val empty = openSupport()
        assertEquals(View.VISIBLE, empty.requireViewById<View>(R.id.supportEmptyState).visibility)
        assertFalse(empty.requireViewById<View>(R.id.supportEmailRow).isEnabled)
        // With no entries, even the conversation button starts nothing.
        assertNull(empty.tap(R.id.supportStartConversationBtn))
    }
}
