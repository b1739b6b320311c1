/*
 * Tests the matting categories from the main menu's sheet through to a seat-covers screen. Each
 * change made on screen is checked against the server through the catalog session's API. A brand
 * and a model node are then created straight through that API and marked as a matting node on the
 * server. The test opens the node's CarVariantActivity and taps plus on the category, then reads
 * the stored matting to confirm the quantity reached the server. The session is closed after the
 * test.
 */
package com.my.carocushion.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MattingCategoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    @After
    fun stop() = session.close()

    /**
     * Reads page 1 of categories back as (name, sortOrder) pairs, so one comparison covers both
     * fields.
     */
    private fun onServer() = runBlocking { session.api.getMattingCategories(1) }.body()!!.data!!.items.map { it.name to it.sortOrder }

    /**
     * Add and edit use the same form, so one helper fills the name and saves.
     */
    private fun Dialog.save(name: String) {
        requireViewById<EditText>(R.id.inputName).setText(name)
        requireViewById<View>(R.id.btnFormSave).performClick()
    }

    /**
     * Measures and lays out at 1000 x 2000 so getChildAt finds rows, and returns the same
     * RecyclerView for chaining.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    @Test
    fun aCategoryAddedAndRenamedFromTheMainMenuIsCountedUnderAMattingNode() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu action is fired by its id, not by a tap on a toolbar view.
        main.binding.toolbar.menu.performIdentifierAction(R.id.action_matting, 0)
        // The sheet's list appears only after the sheet is shown, so the wait looks for it.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.masterRecyclerView) != null }
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.requireViewById<RecyclerView>(R.id.masterRecyclerView)

        sheet.requireViewById<View>(R.id.btnAddMaster).performClick()
        // The add button opens a new form dialog that is now the latest; its sort order is set to
        // 2 before saving.
        ShadowDialog.getLatestDialog().apply { requireViewById<EditText>(R.id.inputSortOrder).setText("2") }.save("Rubber")
        // Both the server and the adapter are awaited, since the list can refresh after the server
        // has the row.
        waitUntil { onServer() == listOf("Rubber" to 2) && rows.adapter?.itemCount == 1 }

        // The row's edit opens the form filled in; the new name is stored and listed.
        rows.laidOut().getChildAt(0).requireViewById<View>(R.id.btnMasterEdit).performClick()
        val form = ShadowDialog.getLatestDialog()
        assertEquals("Rubber", form.requireViewById<EditText>(R.id.inputName).text.toString())
        form.save("Rubber Black")
        // The sort order is still 2 after the rename, so editing kept the field that was not
        // touched.
        waitUntil { onServer() == listOf("Rubber Black" to 2) }
        waitUntil { rows.laidOut().getChildAt(0)?.findViewById<android.widget.TextView>(R.id.masterItemName)?.text == "Rubber Black" }

        // A node the server marks as a matting node shows the category's count on its seat covers screen.
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        // The five parts are sent as given: the brand id, "0", the name "Nexon", "0" and "0".
        val nodeId = runBlocking {
            session.api.createCatalogNodeWithoutImage(
                brandId.toString().toRequestBody(), "0".toRequestBody(), "Nexon".toRequestBody(), "0".toRequestBody(), "0".toRequestBody()
            )
        }.body()!!.data.id!!
        // The node is marked under the company "acme".
        session.server.markMattingNode("acme", nodeId)
        val leaf = Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", brandId).putExtra("extra_brand_name", "Tata")
                .putExtra("extra_model_id", nodeId).putExtra("extra_model_name", "Nexon")
        ).setup().get()
        // findViewById with safe calls keeps polling while the list or its adapter is not there
        // yet.
        waitUntil { leaf.findViewById<RecyclerView>(R.id.mattingList)?.adapter?.itemCount == 1 }
        leaf.requireViewById<RecyclerView>(R.id.mattingList).laidOut().getChildAt(0).requireViewById<View>(R.id.btnMattingPlus).performClick()
        waitUntil {
            // single() throws unless exactly one category comes back, and its quantity must have
            // reached 1 from the single tap.
            runBlocking { session.api.getMatting(nodeId.toString(), "", "") }.body()!!.data!!.categories.single().quantity == 1
        }
    }
}
