/*
 * Drives CatalogSearchActivity against a catalog session. Data is created on the server through
 * session.api, the screen is opened and held until its search index is ready, a query is typed
 * into the search field, and the results are read from the CatalogSearchAdapter's result rows.
 * Later tests stop and restart the screen around a server change to show that the index is
 * refreshed on return.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.CatalogSearchAdapter
import com.my.carocushion.R
import com.my.carocushion.Utils.CatalogSearchListItem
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CatalogSearchActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    @After
    fun stop() = session.close()

    /** The search screen once the index it loads on opening is stored (the search of a typed word waits for it). */
    private fun openSearch() = Robolectric.buildActivity(CatalogSearchActivity::class.java, Intent(context, CatalogSearchActivity::class.java))
        .setup().also { screen -> waitUntil { screen.get().carDataViewModel.repository.isCatalogSearchIndexReady() } }

    /** The brand Tata with its model Nexon holding the named cover, on the server; the model's id. */
    private fun modelWithCover(cover: String): Int {
        // Each call creates another brand, so a test calling it once gets exactly one brand, one
        // model node and one cover.
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        val nodeId = runBlocking {
            session.api.createCatalogNodeWithoutImage(
                brandId.toString().toRequestBody(), "0".toRequestBody(), "Nexon".toRequestBody(), "0".toRequestBody(), "0".toRequestBody()
            )
        }.body()!!.data.id!!
        runBlocking {
            session.api.createSeatCover(
                cover.toRequestBody(), brandId.toString().toRequestBody(), "".toRequestBody(), nodeId.toString().toRequestBody(),
                "".toRequestBody(), "".toRequestBody(), "2".toRequestBody()
            )
        }
        // The node id lets a caller change the model afterwards, as the rename test does.
        return nodeId
    }

    @Test
    fun aBrandIsFoundAndOpensItsCatalog() {
        // Created before openSearch, so the index loaded on opening already holds the brand.
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        val activity = openSearch().get()
        val list = activity.requireViewById<RecyclerView>(R.id.listView)

        // A lowercase query matches the capitalised brand name, so matching ignores case.
        activity.requireViewById<EditText>(R.id.searchField).setText("tata")
        waitUntil { list.visibility == View.VISIBLE }
        // filterIsInstance keeps only CatalogSearchListItem rows and skips any other item kinds
        // the adapter holds, so the comparison sees result names alone.
        val rows = (list.adapter as CatalogSearchAdapter).items.filterIsInstance<CatalogSearchListItem>()
        assertEquals(listOf("Tata"), rows.map { it.item.name })

        // The row opens the brand's catalog on the car variant screen.
        (list.adapter as CatalogSearchAdapter).onItemClick.invoke(rows.single().item)
        // nextStartedActivity takes the intent Robolectric recorded for the click. The brand id
        // extra falls back to 0 if absent, which would fail the comparison.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CarVariantActivity::class.java.name, next.component!!.className)
        assertEquals(brandId, next.getIntExtra("extra_brand_id", 0))
    }

    @Test
    fun noMatchShowsTheEmptyStateAndAClearedQueryHidesEverything() {
        val activity = openSearch().get()
        val field = activity.requireViewById<EditText>(R.id.searchField)
        val empty = activity.requireViewById<View>(R.id.emptyView)

        // A query matching nothing shows the empty state and hides the list once the search
        // finishes.
        field.setText("zzz")
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.empty_search_title), activity.requireViewById<TextView>(R.id.empty_state_title).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.listView).visibility)

        // Checked without waiting: clearing the field hides the empty state and the tabs within
        // the text change itself.
        field.setText("")
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tabsScroll).visibility)
    }

    @Test
    fun aSeatCoverIsFoundByNameUnderTheSeatCoverFilterAndNotUnderModels() {
        modelWithCover("Nexon Black")
        val activity = openSearch().get()
        val list = activity.requireViewById<RecyclerView>(R.id.listView)
        fun names() = (list.adapter as CatalogSearchAdapter).items.filterIsInstance<CatalogSearchListItem>().map { it.item.name }

        activity.requireViewById<EditText>(R.id.searchField).setText("nexon")
        // Both the model and the cover contain the word, so both appear; toSet ignores their
        // order.
        waitUntil { names().toSet() == setOf("Nexon", "Nexon Black") }

        // The filter menu's seat cover entry keeps only the cover.
        activity.requireViewById<View>(R.id.filterButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(4))
        // Checked right after the menu click, so the filter applies to the held results without a
        // new search. It also marks the seat cover tab as selected, so the menu and the tabs share
        // one filter.
        assertEquals(listOf("Nexon Black"), names())
        assertEquals(true, activity.requireViewById<TextView>(R.id.catalogSearchTabSeat).isSelected)

        // The models tab shows the model and not the cover.
        activity.requireViewById<TextView>(R.id.catalogSearchTabModel).performClick()
        // Switching tab replaces the seat cover filter rather than adding to it.
        assertEquals(listOf("Nexon"), names())
    }

    @Test
    fun aSeatCoverAddedWhileTheSearchWasOpenIsFoundOnReturn() {
        val screen = openSearch()
        val activity = screen.get()

        // The user leaves for a model, where a seat cover is added, and comes back.
        screen.pause().stop()
        // The cover is created while the screen is stopped, after its index was loaded, so finding
        // it proves the index is reloaded on the way back.
        modelWithCover("Nexon Black")
        screen.restart().resume()

        val list = activity.requireViewById<RecyclerView>(R.id.listView)
        activity.requireViewById<EditText>(R.id.searchField).setText("nexon")
        waitUntil { (list.adapter as CatalogSearchAdapter).items.filterIsInstance<CatalogSearchListItem>().any { it.item.name == "Nexon Black" } }
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun aRenamedModelsCoversAreFoundUnderItsNewName() {
        val nodeId = modelWithCover("Jute Grey")
        val screen = openSearch()
        val activity = screen.get()

        // The user leaves for the models, where the model is renamed, and comes back.
        screen.pause().stop()
        // Renames the node on the server while the screen is stopped.
        runBlocking { session.api.updateCatalogNode(nodeId, "Nexon EV".toRequestBody(), "active".toRequestBody(), "0".toRequestBody()) }
        screen.restart().resume()

        val list = activity.requireViewById<RecyclerView>(R.id.listView)
        activity.requireViewById<EditText>(R.id.searchField).setText("jute")
        // singleOrNull requires exactly one match for the query, and that match must carry the new
        // model name, so covers in the refreshed index follow their model's rename.
        waitUntil {
            (list.adapter as CatalogSearchAdapter).items.filterIsInstance<CatalogSearchListItem>().singleOrNull()?.item?.modelName == "Nexon EV"
        }
    }
}
