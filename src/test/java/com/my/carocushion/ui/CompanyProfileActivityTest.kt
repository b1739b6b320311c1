/*
 * Edits the company profile through CompanyProfileActivity and confirms each step against the
 * server, read with CompanyStandIn.companyApi(). A blank name changes nothing, a full edit is
 * stored, and a newly built activity shows the stored values.
 */
package com.my.carocushion.ui

import android.view.View
import android.widget.EditText
import com.my.carocushion.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompanyProfileActivityTest {
    /**
     * An approved, paid company is signed in when the test instance is built, before any screen
     * opens.
     */
    private val standIn = CompanyStandIn(RuntimeEnvironment.getApplication(), approved = true, paid = true)

    @After
    fun stop() = standIn.close()

    @Test
    fun editedProfileIsSavedOnTheServerAndShownAgainAfterARestart() {
        val screen = Robolectric.buildActivity(CompanyProfileActivity::class.java).setup()
        val activity = screen.get()
        val name = activity.requireViewById<EditText>(R.id.profileNameInput)
        waitUntil("the profile") { name.text.toString() == "Acme Covers" }

        // A blank name is refused before anything is sent.
        name.setText("  ")
        activity.requireViewById<View>(R.id.saveProfileBtn).performClick()
        // The server still holds the name it was created with.
        assertEquals("Acme Covers", runBlocking { standIn.companyApi().fetchProfile().body()!!.data!!.name })

        name.setText("Acme Seat Covers")
        activity.requireViewById<EditText>(R.id.profilePhoneInput).setText("9876543210")
        activity.requireViewById<EditText>(R.id.profileAddressInput).setText("12 Ring Road, Pune")
        activity.requireViewById<View>(R.id.saveProfileBtn).performClick()
        // Polls the server itself, since the save travels over the network after the click.
        waitUntil("the save") {
            runBlocking { standIn.companyApi().fetchProfile().body()!!.data!!.name } == "Acme Seat Covers"
        }
        val saved = runBlocking { standIn.companyApi().fetchProfile().body()!!.data!! }
        assertEquals("9876543210", saved.phone)
        assertEquals("12 Ring Road, Pune", saved.address)

        // The first activity is destroyed, so the second can only show what it loads on opening.
        screen.pause().stop().destroy()
        val again = Robolectric.buildActivity(CompanyProfileActivity::class.java).setup().get()
        waitUntil("the profile after the restart") {
            again.requireViewById<EditText>(R.id.profileNameInput).text.toString() == "Acme Seat Covers"
        }
        assertEquals("9876543210", again.requireViewById<EditText>(R.id.profilePhoneInput).text.toString())
        assertEquals("12 Ring Road, Pune", again.requireViewById<EditText>(R.id.profileAddressInput).text.toString())
    }
}
