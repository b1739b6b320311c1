/*
 * Tests the main screen for a signed-in owner of an approved, paid company. Before each test,
 * signIn calls the login API directly and stores the token and session the same way the login
 * screen would, so MainActivity opens without going through login. waitFor alternates main-looper
 * idling with real sleeps, so results from background work reach the UI. One test adds a brand and
 * follows its card. The other goes through the settings entries and checks when a profile rename
 * reaches the header.
 */
package com.my.carocushion.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.AuthApi
import app.language.PreferenceStore
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.services.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MainActivityTest {
    private val server = StandInServer.start(0)

    @Before
    fun signIn() {
        System.setProperty("carocushion.api.base_url", server.baseUrl())
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.approveCompany("acme")
        // Approved and paid, so the session is one that LoginActivityTest shows leading to the
        // main screen.
        server.markPaid("acme")
        // Signed in as the login screen leaves it: the token and the session in their prefs.
        val context = RuntimeEnvironment.getApplication()
        // The same lenient Gson parses the login reply and is given to TenantSessionManager below.
        val gson = GsonBuilder().setLenient().create()
        // runBlocking makes the login call finish, so the token and session exist before the test
        // body runs.
        val login = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        // This is the prefs file and token that LoginActivityTest checks after a real sign-in.
        AuthTokenStore().apply { prefs = context.getSharedPreferences("prefs_token_file", 0) }.storeToken(login.authToken)
        TenantSessionManager(PreferenceStore(context), gson).saveLoginData(login)
    }

    @After
    fun stop() {
        server.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        // The wait is capped at 10 s; waitFor then returns without failing and leaves the next
        // assertion to report the problem.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Runs main-looper tasks due within 100 ms so posted results are delivered; the sleep
            // gives background threads real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun addedBrandIsStoredOnTheServerAndShownInTheGrid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the first load to finish separates "not loaded yet" from "loaded and empty",
        // so the size 0 check is meaningful.
        waitFor { activity.hasCompletedInitialBrandsLoad }
        assertEquals(0, activity.brands.size)
        assertTrue(activity.binding.brandsEmptyText.isShown)

        activity.binding.addBrandButton.performClick()
        // Idling lets the sheet opened by the click be shown before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.requireViewById<TextInputEditText>(R.id.brandNameInput).setText("Maruti")
        sheet.requireViewById<TextView>(R.id.brandSaveButton).performClick()

        waitFor { activity.brands.isNotEmpty() }
        assertEquals(listOf("Maruti"), activity.brands.map { it.brandName })
        assertEquals(1, activity.binding.brandsRecycler.adapter?.itemCount)

        // Its card opens the brand's models.
        activity.binding.brandsRecycler.measure(0, 0)
        // Without measure and layout the list creates no view holders, and position 0's holder
        // would be null.
        activity.binding.brandsRecycler.layout(0, 0, 1080, 1920)
        activity.binding.brandsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val models = shadowOf(activity).nextStartedActivity
        assertEquals(CarVariantActivity::class.java.name, models.component!!.className)
        // The brand id travels as an int extra; 0 is what a missing extra would read as.
        assertEquals(activity.brands[0].brandId, models.getIntExtra(CarVariantActivity.EXTRA_BRAND_ID, 0))
    }

    /** Settings -> the entry labelled [label]; returns the screen it starts. */
    private fun MainActivity.settings(label: Int): Intent {
        binding.settingsButton.performClick()
        ShadowLooper.idleMainLooper()
        // The settings list is found as the latest dialog, which the code expects to be an
        // AlertDialog.
        val items = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The entry is matched by its label text, not its position; first throws if no entry
        // matches.
        val index = (0 until items.adapter.count).first { items.adapter.getItem(it) == getString(label) }
        items.performItemClick(items.adapter.getView(index, null, items), index, index.toLong())
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent it returns, so each call sees only the screen its
        // own click started.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun settingsLeadToThePlanAndBillingAndAProfileEditRenamesTheHeader() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(SubscriptionActivity::class.java.name, activity.settings(R.string.subscription_title).component!!.className)
        assertEquals(BillingHistoryActivity::class.java.name, activity.settings(R.string.billing_history_title).component!!.className)

        val opened = activity.settings(R.string.main_module_profile)
        val profile = Robolectric.buildActivity(CompanyProfileActivity::class.java, opened).setup().get()
        val name = profile.requireViewById<EditText>(R.id.profileNameInput)
        // The profile form fills in after a server reply, so the wait is for the stored name to
        // appear.
        waitFor { name.text.toString() == "Acme Covers" }
        name.setText("Acme Seat Covers")
        profile.requireViewById<View>(R.id.saveProfileBtn).performClick()
        // The save updates the stored session name.
        waitFor { activity.tenantSessionManager.getCompanyName() == "Acme Seat Covers" }
        // The header still shows the old name while the profile screen is open.
        assertEquals("Acme Covers", activity.binding.companyName.text.toString())
        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null)
        // The header refreshes once a result comes back, even RESULT_CANCELED with no data.
        assertEquals("Acme Seat Covers", activity.binding.companyName.text.toString())
    }
}
