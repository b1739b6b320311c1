/*
 * Tests the seat-cover screen of CarVariantActivity against the catalog server from
 * catalogSession. Each test puts a brand, one leaf node and its covers on the server with leaf.
 * openLeaf then opens the activity straight at that leaf, and the test drives it through clicks,
 * form sheets, the selection bar, filters and popups. Results are checked on the server through
 * stockOnServer or getSeats, and on screen through seatList, which waits for a row count and lays
 * the list out so row views exist. Sharing checks read the chooser intent Robolectric records and
 * the files written to the cache's shared_images folder.
 */
package com.my.carocushion.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import com.bumptech.glide.Glide
import android.widget.EditText
import android.widget.TextView
import android.widget.ListView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.ledger.ui.CatalogSearchAdapter
import com.my.carocushion.Utils.CatalogSearchListItem
import com.my.carocushion.ui.CatalogSearchActivity
import app.api.AuthApi
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.ui.MainActivity
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import app.ledger.ui.MattingSubAdapter
import com.my.carocushion.data.models.MattingSubItem
import com.my.carocushion.data.request.SyvoDexRequest
import com.my.carocushion.services.BaseApplication
import com.my.carocushion.ui.CarVariantActivity
import com.my.carocushion.ui.catalogSession
import com.my.carocushion.ui.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SeatCoversFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    // Glide and FileProvider's roots are kept once per process, with an earlier test's app's folders.
    @Before
    fun freshProcessState() {
        // tearDown drops Glide's process-wide instance, so the next use builds one for this test's
        // application.
        Glide.tearDown()
        // Reads FileProvider's private static sCache map by reflection and empties it, so the next
        // provider lookup reads roots for this test's cache folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stop() = session.close()

    /**
     * Pairs each cover's name with its availableStock, flattening the server's groups. Only page 1
     * with 20 per page is read, with the last three arguments empty.
     */
    private fun stockOnServer(nodeId: Int) = runBlocking { session.api.getSeats(nodeId.toString(), 1, 20, "", "", "") }
        .body()!!.seatData.seatData.flatMap { it.seatCovers }.map { it.name to it.availableStock }

    /** A brand with one leaf (a matting anchor when asked) holding the named covers, opened as the app deep-links them. */
    private fun openLeaf(mattingAnchor: Boolean = false, vararg covers: String, withImages: Boolean = false): Pair<Int, CarVariantActivity> {
        // The vararg is forwarded with the spread operator, and withImages must be named because
        // it follows the vararg.
        val (brandId, nodeId) = leaf(mattingAnchor, *covers, withImages = withImages)
        // The brand and model extras make the activity open directly at this leaf.
        return nodeId to Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", brandId).putExtra("extra_brand_name", "Tata")
                .putExtra("extra_model_id", nodeId).putExtra("extra_model_name", "Nexon")
        ).setup().get()
    }

    /** The brand and the leaf holding the covers, on the server. */
    private fun leaf(mattingAnchor: Boolean, vararg covers: String, withImages: Boolean): Pair<Int, Int> {
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        // The fifth part is "1" for a matting anchor and "0" otherwise.
        val nodeId = runBlocking {
            session.api.createCatalogNodeWithoutImage(
                brandId.toString().toRequestBody(), "0".toRequestBody(), "Nexon".toRequestBody(), "0".toRequestBody(),
                (if (mattingAnchor) "1" else "0").toRequestBody()
            )
        }.body()!!.data.id!!
        // One 40 by 30 RGB PNG is encoded once and reused for every cover when withImages is set.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Every cover is created with "2" in its seventh part, and the tests later read that back
        // as availableStock 2.
        for (name in covers) runBlocking {
            if (withImages) session.api.createSeatCoverWithImage(
                name.toRequestBody(), brandId.toString().toRequestBody(), "".toRequestBody(), nodeId.toString().toRequestBody(),
                "".toRequestBody(), "".toRequestBody(), "2".toRequestBody(),
                MultipartBody.Part.createFormData("image", "$name.png", png.toRequestBody("image/png".toMediaType()))
            ) else session.api.createSeatCover(
                name.toRequestBody(), brandId.toString().toRequestBody(), "".toRequestBody(), nodeId.toString().toRequestBody(),
                "".toRequestBody(), "".toRequestBody(), "2".toRequestBody()
            )
        }
        return brandId to nodeId
    }

    /** The form sheet on screen: its name (and quantity) filled in before save. */
    private fun fillForm(name: String, quantity: String? = null): BottomSheetDialog {
        // The cast assumes the latest dialog is the form sheet and fails otherwise.
        val form = ShadowDialog.getLatestDialog() as BottomSheetDialog
        form.requireViewById<EditText>(R.id.inputSeatName).setText(name)
        // A null quantity leaves the form's quantity field untouched.
        quantity?.let { form.requireViewById<EditText>(R.id.inputQuantity).setText(it) }
        return form
    }

    @Test
    fun aSeatCoverIsAddedWithAPickedImageThatIsSharedAndItsStockChanged() {
        // No covers are passed, so the leaf starts empty.
        val (nodeId, activity) = openLeaf()
        // Waits until addSeatBtn exists and is shown before clicking it.
        waitUntil { activity.findViewById<android.view.View>(R.id.addSeatBtn)?.isShown == true }

        activity.requireViewById<android.view.View>(R.id.addSeatBtn).performClick()
        val form = fillForm("Leather Black", "3")
        // The gallery's answer: a picture in the app's cache.
        form.requireViewById<android.view.View>(R.id.seatFormImageBox).performClick()
        // The picture is written before the result is delivered, so the file exists when the
        // screen reads the Uri.
        val picked = File(activity.cacheDir, "picked.png").apply {
            writeBytes(ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
        }
        // The image box started a GET_CONTENT request for a result, and receiveResult answers that
        // same request with RESULT_OK and the file's Uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Clearing the queue means the share check later reads the share intent, not this pick
        // request.
        shadowOf(activity).clearNextStartedActivities()
        waitUntil { form.requireViewById<android.view.View>(R.id.dialogSeatImage).isShown }
        form.requireViewById<android.view.View>(R.id.seatFormSaveBtn).performClick()
        // Stock 3 is the quantity typed into the form.
        waitUntil { stockOnServer(nodeId) == listOf("Leather Black" to 3) }
        val onServer = runBlocking { session.api.getSeats(nodeId.toString(), 1, 20, "", "", "") }.body()!!.seatData.seatData.single().seatCovers.single()
        assertTrue(!onServer.seatImage.isNullOrBlank())

        // var because the list is looked up again after the selection is cleared.
        var list = seatList(activity, 1)
        // A long click starts selection, and idling the main looper runs the posted updates that
        // show the selection bar.
        list.row("Leather Black")!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<android.view.View>(R.id.shareSelectedBtn).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent wraps the send intent in EXTRA_INTENT; with one image, its
        // EXTRA_STREAM is a single Uri.
        val send = IntentCompat.getParcelableExtra(shadowOf(activity).nextStartedActivity, Intent.EXTRA_INTENT, Intent::class.java)!!
        val shared = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared file is named after the cover's server id.
        assertEquals("seat_${onServer.id}.jpg", shared.lastPathSegment)
        assertTrue(File(File(activity.cacheDir, "shared_images"), shared.lastPathSegment!!).length() > 0)

        activity.requireViewById<android.view.View>(R.id.clearSelectionBtn).performClick()
        // Looked up and laid out again after the selection is cleared.
        list = seatList(activity, 1)
        // Decrease takes one from the stock on the server, so 3 becomes 2.
        list.getChildAt(0).requireViewById<android.view.View>(R.id.decrease_btn).performClick()
        waitUntil { stockOnServer(nodeId) == listOf("Leather Black" to 2) }
    }

    /** The list of the open leaf, laid out once it shows [count] covers. */
    private fun seatList(activity: CarVariantActivity, count: Int): RecyclerView {
        // The safe calls keep the wait going while the list or its adapter does not exist yet.
        waitUntil { activity.findViewById<RecyclerView>(R.id.seatList)?.adapter?.itemCount == count }
        // measure(0, 0) passes UNSPECIFIED specs, so the list takes the height it wants and is
        // then laid out in 1000 by 2000.
        return activity.requireViewById<RecyclerView>(R.id.seatList).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
    }

    /**
     * Searches only the rows attached as children and returns null when none has that name.
     */
    private fun RecyclerView.row(name: String) =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.requireViewById<TextView>(R.id.seat_name).text.toString() == name }

    /** Selects two covers and answers the selection bar's delete with the given choice. */
    private fun deleteLeatherAndJute(activity: CarVariantActivity, choice: Int) {
        // The long click starts selection with one cover, idle applies it, and a plain click then
        // adds the second.
        seatList(activity, 3).row("Leather Black")!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        seatList(activity, 3).row("Jute Beige")!!.performClick()
        activity.requireViewById<android.view.View>(R.id.deleteSelectedBtn).performClick()
        // choice is the id of either the reduce or the full-delete button in the first dialog.
        ShadowDialog.getLatestDialog().requireViewById<android.view.View>(choice).performClick()
        // The choice is asked once more; its button carries the mode.
        ShadowDialog.getLatestDialog().requireViewById<android.view.View>(R.id.operation_done_btn).performClick()
    }

    @Test
    fun bulkDeleteTakesOneSetFromTheChosenCoversOrRemovesThem() {
        // Three covers, each created with stock 2.
        val (nodeId, activity) = openLeaf(false, "Leather Black", "Velvet Red", "Jute Beige")
        deleteLeatherAndJute(activity, R.id.delete_choice_reduce_btn)
        // Reduce takes one set from each chosen cover, so both go from 2 to 1 and the unchosen one
        // stays at 2.
        waitUntil { stockOnServer(nodeId).toSet() == setOf("Leather Black" to 1, "Velvet Red" to 2, "Jute Beige" to 1) }

        // The list shows the reduced stock before the rest go.
        waitUntil { seatList(activity, 3).row("Leather Black")!!.requireViewById<TextView>(R.id.stock_count).text.toString() == "1" }
        // Full delete removes both chosen covers and leaves only the unchosen one with its stock.
        deleteLeatherAndJute(activity, R.id.delete_choice_full_btn)
        waitUntil { stockOnServer(nodeId) == listOf("Velvet Red" to 2) }
        seatList(activity, 1)
    }

    @Test
    fun theSelectedCoversAreSharedAsLabelledImagesInOneShareSheet() {
        // withImages gives every cover an image to share.
        val (nodeId, activity) = openLeaf(false, "Leather Black", "Velvet Red", "Jute Beige", withImages = true)
        val ids = runBlocking { session.api.getSeats(nodeId.toString(), 1, 20, "", "", "") }
            .body()!!.seatData.seatData.flatMap { it.seatCovers }.associate { it.name to it.id }
        val list = seatList(activity, 3)
        list.row("Leather Black")!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // While selection is active, a plain click adds the second cover.
        seatList(activity, 3).row("Jute Beige")!!.performClick()
        activity.requireViewById<android.view.View>(R.id.shareSelectedBtn).performClick()

        // Only the two chosen covers are shared, each as seat_ followed by its id and .jpg.
        assertEquals(setOf("seat_${ids["Leather Black"]}.jpg", "seat_${ids["Jute Beige"]}.jpg"), sharedImages(activity))
    }

    /** The image files of the share sheet the screen opens (one with several images), each a written provider file. */
    private fun sharedImages(activity: CarVariantActivity): Set<String?> {
        // Waits with peek, which leaves the intent on the queue for the next line to take.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // A chooser wraps ACTION_SEND_MULTIPLE, whose EXTRA_STREAM is a list of Uris.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val shared = IntentCompat.getParcelableArrayListExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        for (uri in shared) {
            // Every Uri uses the app's provider authority and names a non-empty file in
            // shared_images.
            assertEquals("com.my.carocushion.provider", uri.authority)
            assertTrue(File(File(activity.cacheDir, "shared_images"), uri.lastPathSegment!!).length() > 0)
        }
        // Returned as a set, so the share order does not matter.
        return shared.map { it.lastPathSegment }.toSet()
    }

    @Test
    fun shareAllHandsEveryCoverOfTheLeafToTheShareSheet() {
        val (nodeId, activity) = openLeaf(false, "Leather Black", "Velvet Red", "Jute Beige", withImages = true)
        val ids = runBlocking { session.api.getSeats(nodeId.toString(), 1, 20, "", "", "") }
            .body()!!.seatData.seatData.flatMap { it.seatCovers }.map { it.id }
        seatList(activity, 3)
        activity.requireViewById<android.view.View>(R.id.shareAllBtn).performClick()

        // Share all hands over every cover of the leaf, not just a selection.
        assertEquals(ids.map { "seat_$it.jpg" }.toSet(), sharedImages(activity))
    }

    @Test
    fun theSearchNarrowsTheCoversAndItsClearButtonShowsThemAll() {
        val (_, activity) = openLeaf(false, "Leather Black", "Velvet Red", "Jute Beige")
        seatList(activity, 3)
        // The hint must be filled in and carry no leftover %.
        val hint = activity.requireViewById<EditText>(R.id.seatSearchInput).hint.toString()
        assertTrue(hint, hint.isNotBlank() && !hint.contains("%"))
        // The lower-case query still matches "Velvet Red", so matching ignores case.
        activity.requireViewById<EditText>(R.id.seatSearchInput).setText("velvet")
        waitUntil { names(seatList(activity, 1)) == listOf("Velvet Red") }

        activity.requireViewById<android.view.View>(R.id.searchClearBtn).performClick()
        // The clear button empties the field, and all three covers come back.
        assertEquals("", activity.requireViewById<EditText>(R.id.seatSearchInput).text.toString())
        seatList(activity, 3)
    }

    @Test
    fun theSortPopupOrdersTheCovers() {
        val (_, activity) = openLeaf(false, "Leather Black", "Velvet Red", "Jute Beige")
        seatList(activity, 3)
        activity.requireViewById<android.view.View>(R.id.seatSortBtn).performClick()
        // The sort menu is a PopupWindow, so it is read from the application's shadow instead of
        // the dialog list.
        shadowOf(context).latestPopupWindow.contentView.requireViewById<android.view.View>(R.id.seat_sort_name_za).performClick()

        // Z to A by name puts the V, L and J covers in that order.
        waitUntil { names(seatList(activity, 3)) == listOf("Velvet Red", "Leather Black", "Jute Beige") }
        assertEquals(listOf("Velvet Red", "Leather Black", "Jute Beige"), names(seatList(activity, 3)))
    }

    /**
     * Reads seat_name from each attached row, in display order.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.seat_name).text.toString() }

    /** The card's menu sheet (its change-status button). */
    private fun openMenu(activity: CarVariantActivity, name: String): BottomSheetDialog {
        // Lays the list out without waiting, since callers have already waited for it.
        val list = activity.requireViewById<RecyclerView>(R.id.seatList).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // change_status_btn opens the card's menu sheet.
        list.row(name)!!.requireViewById<android.view.View>(R.id.change_status_btn).performClick()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun aSeatCoverIsEditedAndDuplicatedFromItsMenu() {
        // One cover with an image, so the edit form has a picture to show.
        val (nodeId, activity) = openLeaf(false, "Leather Black", withImages = true)
        seatList(activity, 1)
        openMenu(activity, "Leather Black").requireViewById<android.view.View>(R.id.seat_menu_edit).performClick()
        val form = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Leather Black", form.requireViewById<EditText>(R.id.inputSeatName).text.toString())
        // The cover's image shows alone, without the pick placeholder over it.
        assertEquals(android.view.View.VISIBLE, form.requireViewById<android.view.View>(R.id.dialogSeatImage).visibility)
        assertEquals(android.view.View.GONE, form.requireViewById<android.view.View>(R.id.dialogSeatImageDefault).visibility)
        form.requireViewById<EditText>(R.id.inputSeatName).setText("Leather Brown")
        form.requireViewById<android.view.View>(R.id.seatFormSaveBtn).performClick()
        // Renaming keeps the stock at 2.
        waitUntil { stockOnServer(nodeId) == listOf("Leather Brown" to 2) }

        waitUntil { seatList(activity, 1).row("Leather Brown") != null }
        openMenu(activity, "Leather Brown").requireViewById<android.view.View>(R.id.seat_menu_duplicate).performClick()
        // Duplicate adds a copy with a "(Copy)" suffix and stock 0, and the original keeps its 2.
        waitUntil { stockOnServer(nodeId).toSet() == setOf("Leather Brown" to 2, "Leather Brown (Copy)" to 0) }
        seatList(activity, 2)

        // The menu's delete offers one set less of the cover.
        openMenu(activity, "Leather Brown").requireViewById<android.view.View>(R.id.seat_menu_delete).performClick()
        // Reduce, confirmed by operation_done_btn, takes the original from 2 to 1 and leaves the
        // copy at 0.
        ShadowDialog.getLatestDialog().requireViewById<android.view.View>(R.id.delete_choice_reduce_btn).performClick()
        ShadowDialog.getLatestDialog().requireViewById<android.view.View>(R.id.operation_done_btn).performClick()
        waitUntil { stockOnServer(nodeId).toSet() == setOf("Leather Brown" to 1, "Leather Brown (Copy)" to 0) }
    }

    @Test
    fun aCoverFoundInTheCatalogSearchIsShownInItsLeaf() {
        // 24 covers, Cover 00 to Cover 23, more than one page of 20.
        leaf(false, *Array(24) { "Cover %02d".format(it) }, withImages = false)
        val search = Robolectric.buildActivity(CatalogSearchActivity::class.java, Intent(context, CatalogSearchActivity::class.java)).setup().get()
        // The query is typed only once the search index is ready.
        waitUntil { search.carDataViewModel.repository.isCatalogSearchIndexReady() }
        search.requireViewById<EditText>(R.id.searchField).setText("cover 17")
        val results = search.requireViewById<RecyclerView>(R.id.listView).adapter as CatalogSearchAdapter
        // The results mix row types, and only CatalogSearchListItem entries carry covers.
        fun found() = results.items.filterIsInstance<CatalogSearchListItem>().map { it.item }.firstOrNull { it.name == "Cover 17" }
        waitUntil { found() != null }
        // Calls the adapter's click handler directly; the intent the search screen starts is then
        // replayed into CarVariantActivity.
        results.onItemClick.invoke(found()!!)
        val activity = Robolectric.buildActivity(CarVariantActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()

        // 21 is a page of 20 covers plus the single load-more footer, the same count
        // moreCoversLoadAtTheEndOfTheList waits for.
        waitUntil { activity.findViewById<RecyclerView>(R.id.seatList)?.adapter?.itemCount == 21 }
        val list = activity.requireViewById<RecyclerView>(R.id.seatList)
        // An exact 1000 by 600 size keeps the list too short for every row, so a first visible
        // position above 0 means it scrolled toward the found cover.
        list.measure(exactly(1000), exactly(600))
        list.layout(0, 0, 1000, 600)
        assertTrue((list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() > 0)
        assertTrue(list.row("Cover 17") != null)
    }

    /** Picks the option of the filter dialog the button opens. */
    private fun filter(activity: CarVariantActivity, button: Int, option: Int) {
        activity.requireViewById<android.view.View>(button).performClick()
        // The dialog's list is found by walking its view tree, and the option index also serves as
        // the row id.
        findList(ShadowDialog.getLatestDialog().window!!.decorView)!!.performItemClick(null, option, option.toLong())
        // Idle lets the chosen filter apply before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     */
    private fun findList(view: android.view.View): ListView? = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theStatusViewAndModeFiltersNarrowAndReshapeTheList() {
        // Two covers, after which Velvet Red is marked out of stock on the server.
        val (nodeId, activity) = openLeaf(false, "Leather Black", "Velvet Red")
        val velvet = runBlocking { session.api.getSeats(nodeId.toString(), 1, 20, "", "", "") }
            .body()!!.seatData.seatData.flatMap { it.seatCovers }.single { it.name == "Velvet Red" }
        runBlocking { session.api.getStockChange(velvet.id.toString(), "out_of_stock") }
        seatList(activity, 2)

        // Status option 2 keeps only the out-of-stock cover.
        filter(activity, R.id.statusFilterBtn, 2)
        waitUntil { names(seatList(activity, 1)) == listOf("Velvet Red") }
        // Type option 1 gives rows that carry seat_list_header_bottom.
        filter(activity, R.id.typeFilterBtn, 1)
        assertTrue(seatList(activity, 1).getChildAt(0).findViewById<android.view.View>(R.id.seat_list_header_bottom) != null)
        // Mode option 1 shows each row's catalog share button.
        filter(activity, R.id.modeFilterBtn, 1)
        assertTrue(seatList(activity, 1).getChildAt(0).requireViewById<android.view.View>(R.id.seat_catalog_share_btn).isShown)
    }

    @Test
    fun moreCoversLoadAtTheEndOfTheList() {
        // 21 covers, one more than a page of 20.
        val (_, activity) = openLeaf(false, *Array(21) { "Cover %02d".format(it) })
        val list = activity.requireViewById<RecyclerView>(R.id.seatList)
        // The first page and the load-more footer.
        waitUntil { list.adapter?.itemCount == 21 && (list.adapter as ConcatAdapter).adapters[1].itemCount == 1 }
        // A 600-pixel list scrolled far past its end reaches the footer, which loads the next
        // page.
        list.measure(exactly(1000), exactly(600))
        list.layout(0, 0, 1000, 600)
        list.scrollBy(0, 100_000)

        // Afterwards the cover adapter holds all 21 and the total is 21 again, so the footer has
        // gone.
        waitUntil { (list.adapter as ConcatAdapter).adapters[0].itemCount == 21 && list.adapter?.itemCount == 21 }
    }

    /**
     * Builds an EXACTLY spec, so the list takes exactly size pixels.
     */
    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    @Test
    fun whatATenantSwitchedOffIsNotOffered() {
        // The modules are switched off on the server before login, so the config that login
        // returns already reflects them.
        for (module in listOf("stock_management", "duplicate_product", "bulk_delete", "matting", "manufacturer")) {
            session.server.disableModule("acme", module)
        }
        // The tenant config as the login stores it.
        val login = runBlocking {
            // A separate Retrofit client on the server's base URL, using the session's Gson, calls
            // login directly.
            Retrofit.Builder().baseUrl(session.server.baseUrl()).addConverterFactory(GsonConverterFactory.create(session.gson)).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        // The login response is saved to the session's prefs, where the screens opened below are
        // expected to read it.
        TenantSessionManager(session.prefs, session.gson).saveLoginData(login)
        // A category exists, so a hidden matting list can only come from the switched-off module,
        // not from having no categories.
        runBlocking { session.api.createMattingCategory(SyvoDexRequest("Rubber")) }
        val (_, activity) = openLeaf(true, "Leather Black")

        // With these modules off, the expected result is: quantity controls hidden, edit kept but
        // duplicate hidden, share kept but delete hidden, and the matting list hidden.
        val row = seatList(activity, 1).row("Leather Black")!!
        assertEquals(android.view.View.GONE, row.requireViewById<android.view.View>(R.id.quantity_controls).visibility)
        val menu = openMenu(activity, "Leather Black")
        assertEquals(android.view.View.VISIBLE, menu.requireViewById<android.view.View>(R.id.seat_menu_edit).visibility)
        assertEquals(android.view.View.GONE, menu.requireViewById<android.view.View>(R.id.seat_menu_duplicate).visibility)
        // The menu is dismissed so the long click below reaches the list rather than the sheet.
        menu.dismiss()
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.requireViewById<android.view.View>(R.id.shareSelectedBtn).isShown)
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.deleteSelectedBtn).visibility)
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.mattingList).visibility)

        // A fresh MainActivity reads the same saved config.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for categories to show means the menu is built before manufacturers is checked.
        waitUntil { main.binding.toolbar.menu.findItem(R.id.action_categories)?.isVisible == true }
        assertEquals(false, main.binding.toolbar.menu.findItem(R.id.action_manufacturers).isVisible)
    }

    @Test
    fun aMattingLeafCountsMattingPerCategory() {
        // One category, so the matting list gets one row.
        runBlocking { session.api.createMattingCategory(SyvoDexRequest("Rubber")) }
        // No covers, so the seat list is expected to stay empty.
        val (nodeId, activity) = openLeaf(mattingAnchor = true)
        waitUntil { activity.findViewById<RecyclerView>(R.id.mattingList)?.adapter?.itemCount == 1 }
        val matting = activity.requireViewById<RecyclerView>(R.id.mattingList)
        matting.measure(0, 0)
        matting.layout(0, 0, 1000, 2000)
        // Presses plus on the only category.
        matting.getChildAt(0).requireViewById<android.view.View>(R.id.btnMattingPlus).performClick()

        waitUntil {
            // The server's quantity for the single category reaches 1.
            runBlocking { session.api.getMatting(nodeId.toString(), "", "") }.body()!!.data!!.categories.single().quantity == 1
        }
        // The adapter's single item shows the same count.
        waitUntil { ((matting.adapter as MattingSubAdapter).items.single() as MattingSubItem).count == 1 }
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.seatList).adapter!!.itemCount)
    }
}
