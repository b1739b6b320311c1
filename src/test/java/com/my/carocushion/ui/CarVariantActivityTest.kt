/*
 * Checks that CarVariantActivity picks its navigation start from the intent extras. Parent node
 * extras land on the models fragment with the node id as parentId, and model extras land on the
 * seat covers fragment with the ids passed on as strings. Each test instance builds a catalog
 * session when it is constructed and closes it after the test.
 */
package com.my.carocushion.ui

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.my.carocushion.R
import com.my.carocushion.services.BaseApplication
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CarVariantActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    @After
    fun stop() = session.close()

    /**
     * Extras must be Int or String: an Int is put as an Int extra and any other value is cast to
     * String, so another type fails the cast. setup() drives the activity to resumed before it is
     * returned.
     */
    private fun open(vararg extras: Pair<String, Any>): CarVariantActivity {
        val intent = Intent(context, CarVariantActivity::class.java)
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String) }
        return Robolectric.buildActivity(CarVariantActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the nav host's current back stack entry; the !! fails while nothing has been
     * navigated to yet.
     */
    private fun CarVariantActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_carmodel_navigation) as NavHostFragment)
            .navController.currentBackStackEntry!!

    @Test
    fun aBrandOpensItsModelsAndAModelItsSeatCovers() {
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!

        val models = open("extra_brand_id" to brandId, "extra_brand_name" to "Tata", "extra_parent_node_id" to 7, "extra_parent_node_name" to "Nexon")
        // Polled because the navigation settles through main looper work, not within setup()
        // itself.
        waitUntil { models.destination().destination.id == R.id.carModelsFragment && models.destination().arguments?.getInt("parentId") == 7 }

        val covers = open("extra_brand_id" to brandId, "extra_brand_name" to "Tata", "extra_model_id" to 9, "extra_model_name" to "Nexon XZ")
        waitUntil { covers.destination().destination.id == R.id.seatCoversFragment }
        val args = covers.destination().arguments!!
        // The model id went in as the Int 9 and comes out as the string "9"; with no stock extra
        // given, modelInStockQty reads -1.
        assertEquals("9", args.getString("modelId"))
        assertEquals(brandId.toString(), args.getString("brandId"))
        assertEquals(-1, args.getInt("modelInStockQty"))
    }
}
