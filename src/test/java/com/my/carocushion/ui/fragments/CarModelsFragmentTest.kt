package com.my.carocushion.ui.fragments

import android.content.Intent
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CarModelsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    @After
    fun stop() = session.close()

    private fun node(brandId: Int, name: String) = runBlocking {
        session.api.createCatalogNodeWithoutImage(
            brandId.toString().toRequestBody(), "0".toRequestBody(), name.toRequestBody(), "0".toRequestBody(), "0".toRequestBody()
        )
    }.body()!!.data.id!!

    @Test
    fun aBrandListsItsCarModelsAndALeafOpensItsSeatCovers() {
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        node(brandId, "Nexon")
        val punch = node(brandId, "Punch")

        val activity = Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", brandId).putExtra("extra_brand_name", "Tata")
        ).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.modelsRecycler)
        waitUntil { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.car_model_name).text.toString() }
        assertEquals(listOf("NEXON", "PUNCH"), names)

        list.getChildAt(1).performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_carmodel_navigation) as NavHostFragment).navController
        waitUntil { nav.currentDestination?.id == R.id.seatCoversFragment }
        assertEquals(punch.toString(), nav.currentBackStackEntry!!.arguments!!.getString("modelId"))
    }
}
