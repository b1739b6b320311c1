/*
 * Exercises the car-model list of CarVariantActivity against the catalog server reached through
 * catalogSession. Brands and catalog nodes are created with the session's API, and the activity
 * then opens with a brand's id and name as intent extras. Each test waits for a RecyclerView to
 * fill, then forces a measure and layout so its rows exist as child views. It reads their texts,
 * acts through clicks and the name dialog, and checks the results both on screen and on the
 * server. The session belongs to the test instance and is closed after each test.
 */
package com.my.carocushion.ui.fragments

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.my.carocushion.R
import com.my.carocushion.services.BaseApplication
import com.my.carocushion.ui.CarVariantActivity
import com.my.carocushion.ui.catalogSession
import com.my.carocushion.ui.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CarModelsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    /**
     * Runs even when a test fails, so the session is always closed.
     */
    @After
    fun stop() = session.close()

    /**
     * Creates a node under brandId with the given name and returns the id the server assigns. The
     * fifth part is "0", the value leaf in SeatCoversFragmentTest sends when the node is no
     * matting anchor. runBlocking makes the suspend call synchronous, and each !! fails the test
     * on a missing body or id.
     */
    private fun node(brandId: Int, name: String) = runBlocking {
        session.api.createCatalogNodeWithoutImage(
            brandId.toString().toRequestBody(), "0".toRequestBody(), name.toRequestBody(), "0".toRequestBody(), "0".toRequestBody()
        )
    }.body()!!.data.id!!

    @Test
    fun aBrandListsItsCarModelsAndALeafOpensItsSeatCovers() {
        // The brand id is taken from the server's reply, so every later request uses the id it
        // assigned.
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        node(brandId, "Nexon")
        val punch = node(brandId, "Punch")

        val activity = Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", brandId).putExtra("extra_brand_name", "Tata")
        ).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.modelsRecycler)
        // An item count of 2 means both nodes are loaded; the explicit measure and layout then
        // create the row views that getChildAt reads.
        waitUntil { list.adapter?.itemCount == 2 }
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes to its content before being
        // laid out in 1000 by 2000.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.car_model_name).text.toString() }
        // Names were created mixed-case but are shown upper-cased, in creation order.
        assertEquals(listOf("NEXON", "PUNCH"), names)

        // Add: the name alert's save creates the node on the server and lists it.
        activity.requireViewById<android.view.View>(R.id.addModelBtn).performClick()
        // The add button opens the name alert as the latest dialog.
        val alert = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        alert.requireViewById<TextView>(R.id.catalogNameInput).text = "Tiago"
        alert.requireViewById<android.view.View>(R.id.catalogNameSave).performClick()
        // Three items means the node saved from the dialog was fetched back, so the list is laid
        // out again to give it a row view.
        waitUntil { list.adapter?.itemCount == 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // Index 1 is the second model, whose id punch holds, given the order asserted above.
        list.getChildAt(1).performClick()
        // The fragments live inside this NavHostFragment, so its controller tells which
        // destination the click reached.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_carmodel_navigation) as NavHostFragment).navController
        waitUntil { nav.currentDestination?.id == R.id.seatCoversFragment }
        // The model id travels as a string argument, hence punch.toString().
        assertEquals(punch.toString(), nav.currentBackStackEntry!!.arguments!!.getString("modelId"))
    }

    @Test
    fun theBrandSidebarSwitchesBrandAndAddsABrand() {
        val tata = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        val maruti = runBlocking { session.api.createCarBrand("Maruti".toRequestBody()) }.body()!!.data!!.brandId!!
        node(tata, "Nexon")
        node(maruti, "Swift")

        val activity = Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", tata).putExtra("extra_brand_name", "Tata")
        ).setup().get()
        val search = activity.requireViewById<EditText>(R.id.modelSearchInput)
        // The hint is passed as the failure message; a % in it would mean a format string was
        // shown raw.
        assertFalse(search.hint.toString(), search.hint.contains("%"))
        val models = activity.requireViewById<RecyclerView>(R.id.modelsRecycler)
        val sidebar = activity.requireViewById<RecyclerView>(R.id.brandSidebar)
        // The list is laid out before each read so rows that changed exist as child views; rows
        // without the id are dropped by mapNotNull.
        fun RecyclerView.texts(id: Int): List<String> {
            measure(0, 0)
            layout(0, 0, 1000, 2000)
            return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
        }
        // Waits on both lists: the first brand's single model is shown, and the sidebar holds both
        // brands.
        waitUntil { models.texts(R.id.car_model_name) == listOf("NEXON") && sidebar.adapter?.itemCount == 2 }

        // Called only for its layout, so the sidebar's rows exist before they are searched.
        sidebar.texts(R.id.brandName_text)
        (0 until sidebar.childCount).map { sidebar.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.brandName_text).text.toString() == "Maruti" }.performClick()
        // After the switch, only the second brand's model is listed.
        waitUntil { models.texts(R.id.car_model_name) == listOf("SWIFT") }

        activity.requireViewById<android.view.View>(R.id.addBrandBtn).performClick()
        val alert = ShadowDialog.getLatestDialog()
        alert.requireViewById<TextView>(R.id.catalogNameInput).text = "Mahindra"
        alert.requireViewById<android.view.View>(R.id.catalogNameSave).performClick()
        waitUntil { sidebar.texts(R.id.brandName_text).contains("Mahindra") }
        // Three brands on the server shows that the dialog's save reached it, not just the
        // sidebar.
        assertEquals(3, runBlocking { session.api.getCarBrands() }.body()!!.data.brands.size)
    }
}
