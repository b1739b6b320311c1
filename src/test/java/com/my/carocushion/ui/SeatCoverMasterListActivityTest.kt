/*
 * Checks the master list screen for seat cover categories and manufacturers against a catalog
 * session whose api reads what the server stored. open builds the screen, adding a master_type
 * extra only when one is given; without it, the screen lists categories. submitForm goes through
 * the add button and the bottom-sheet form, and listed reads the names the adapter holds. Each
 * test can then compare what the screen shows with what the server holds.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.SeatCoverMasterAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.services.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SeatCoverMasterListActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    @After
    fun stop() = session.close()

    private fun open(masterType: String?) = Robolectric.buildActivity(
        SeatCoverMasterListActivity::class.java,
        Intent(context, SeatCoverMasterListActivity::class.java).apply { masterType?.let { putExtra("master_type", it) } }
    ).setup().get()

    private fun SeatCoverMasterListActivity.listed(): List<String> =
        (requireViewById<RecyclerView>(R.id.recyclerView).adapter as SeatCoverMasterAdapter).items.map { it.name }

    private fun SeatCoverMasterListActivity.submitForm(name: String) {
        requireViewById<android.view.View>(R.id.fabAdd).performClick()
        // The form is expected to be a BottomSheetDialog; the cast throws otherwise.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<EditText>(R.id.inputName)!!.setText(name)
        sheet.findViewById<android.view.View>(R.id.btnFormSave)!!.performClick()
    }

    @Test
    fun aCategoryAndAManufacturerAreAddedAndListed() {
        val categories = open(null)
        categories.submitForm("Leatherette")
        waitUntil { "Leatherette" in categories.listed() }
        // The server's stored categories confirm that the save was sent, not only shown.
        val stored = runBlocking { session.api.getSeatCoverCategories() }.body()!!.categoryManufactureData
        assertTrue(stored.categoryAryData.any { it.name == "Leatherette" })

        val manufacturers = open("manufacturer")
        manufacturers.submitForm("Sharma Textiles")
        waitUntil { "Sharma Textiles" in manufacturers.listed() }
        // The manufacturer list holds only its own entry, not the category added before it.
        assertEquals(listOf("Sharma Textiles"), manufacturers.listed())
    }

    @Test
    fun aBlankNameIsRefusedBeforeAnythingIsSent() {
        val categories = open(null)
        // Waits for the adapter, so the form is used only on a screen that has finished setting
        // up.
        waitUntil { categories.requireViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        categories.submitForm("   ")
        // A name of spaces only is refused with the empty-field toast.
        assertEquals(context.getString(R.string.emptyTextField), ShadowToast.getTextOfLatestToast())
        val stored = runBlocking { session.api.getSeatCoverCategories() }.body()!!.categoryManufactureData
        // Nothing reached the server: its category list is still empty.
        assertTrue(stored.categoryAryData.isEmpty())
    }

    @Test
    fun aDeleteIsToastedWhereItWasMadeAndNotByTheListsOpenedAfter() {
        runBlocking { session.api.createSeatCoverCategory(SeatCoverCategoryRequest("Leatherette")) }
        val categories = open(null)
        waitUntil { "Leatherette" in categories.listed() }
        val adapter = categories.requireViewById<RecyclerView>(R.id.recyclerView).adapter as SeatCoverMasterAdapter
        // Calls the adapter's delete callback on the one listed item; single throws unless there
        // is exactly one.
        adapter.onDelete.invoke(adapter.items.single())
        ShadowDialog.getLatestDialog().requireViewById<android.view.View>(R.id.operation_done_btn).performClick()
        waitUntil { categories.listed().isEmpty() }
        // The toast count after the delete is the baseline for the screens opened next.
        val toasts = ShadowToast.shownToastCount()

        val manufacturers = open("manufacturer")
        // The manufacturer list is empty, so its empty state shows.
        waitUntil { manufacturers.requireViewById<android.view.View>(R.id.masterEmptyState).visibility == android.view.View.VISIBLE }
        open(null)
        // An unchanged count means neither screen opened after the delete showed its toast again.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
