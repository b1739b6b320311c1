/*
 * Opens DisplayImageActivity the way the seat cover list does. Two covers with PNG images are
 * created on the server, the list is shown on CarVariantActivity, a cover's image is tapped, and
 * the recorded intent is used to build the viewer. The tests then check paging, sharing through
 * the FileProvider, rotation and zoom on the PhotoView, deletion, and the detail sheet's stock,
 * duplicate and edit actions. Each result is confirmed by reading the model's covers back from the
 * server.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.graphics.Matrix
import android.view.View
import android.net.Uri
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.my.carocushion.R
import com.my.carocushion.services.BaseApplication
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.core.content.FileProvider
import app.ledger.ui.PhotoViewHolder
import com.github.chrisbanes.photoview.PhotoView
import org.robolectric.shadows.ShadowDialog
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DisplayImageActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    // Glide and FileProvider's roots are kept once per process; an earlier test's app made them, with
    // that app's folders.
    @Before
    fun freshProcessState() {
        // Drops the Glide singleton so it is rebuilt on first use with this test's application.
        Glide.tearDown()
        // sCache is private, so it is opened by reflection and cleared; the next lookup of the
        // authority builds its roots from the current app.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stop() = session.close()

    /** Two covers (Leather Black, Velvet Red) with images under Tata > Nexon; the viewer opened from the list at [name]. */
    private fun openViewerAt(name: String): Pair<Int, DisplayImageActivity> {
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        val nodeId = runBlocking {
            session.api.createCatalogNodeWithoutImage(
                brandId.toString().toRequestBody(), "0".toRequestBody(), "Nexon".toRequestBody(), "0".toRequestBody(), "0".toRequestBody()
            )
        }.body()!!.data.id!!
        // A blank 40 by 30 RGB image, encoded as PNG in memory and uploaded as each cover's image
        // part.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        for (cover in listOf("Leather Black", "Velvet Red")) runBlocking {
            session.api.createSeatCoverWithImage(
                cover.toRequestBody(), brandId.toString().toRequestBody(), "".toRequestBody(), nodeId.toString().toRequestBody(),
                "".toRequestBody(), "".toRequestBody(), "1".toRequestBody(),
                MultipartBody.Part.createFormData("image", "$cover.png", png.toRequestBody("image/png".toMediaType()))
            )
        }
        val coversScreen = Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", brandId).putExtra("extra_brand_name", "Tata")
                .putExtra("extra_model_id", nodeId).putExtra("extra_model_name", "Nexon")
        ).setup()
        val covers = coversScreen.get()
        // Uses findViewById with safe calls, since the list exists only once the seat covers
        // fragment has inflated; the wait ends when both covers are loaded.
        waitUntil { covers.findViewById<RecyclerView>(R.id.seatList)?.adapter?.itemCount == 2 }
        val seats = covers.requireViewById<RecyclerView>(R.id.seatList)
        // measure(0, 0) passes an unspecified spec; the layout to 1000 by 2000 binds and attaches
        // the rows so they can be found by index.
        seats.measure(0, 0)
        seats.layout(0, 0, 1000, 2000)
        // The child index of the named row becomes the expected pager position, as the freshly
        // laid out list starts at its first row.
        val tapped = (0 until seats.childCount).first { seats.getChildAt(it).requireViewById<TextView>(R.id.seat_name).text.toString() == name }
        seats.getChildAt(tapped).requireViewById<android.view.View>(R.id.seat_img).performClick()

        // The tap only records the intent; the viewer is built from it below.
        val started = shadowOf(covers).nextStartedActivity
        assertEquals(DisplayImageActivity::class.java.name, started.component!!.className)
        // The list goes to the background under the viewer, as it does when the viewer opens.
        coversScreen.pause().stop()
        return tapped to Robolectric.buildActivity(DisplayImageActivity::class.java, started).setup().get()
    }

    @Test
    fun aSeatCoverImageOpensFullScreenAtTheTappedCoverAndIsShared() {
        val (tapped, viewer) = openViewerAt("Velvet Red")
        assertEquals(2, viewer.requireViewById<ViewPager2>(R.id.photoPager).adapter!!.itemCount)
        // The pager opens on the tapped cover rather than on the first.
        assertEquals(tapped, viewer.requireViewById<ViewPager2>(R.id.photoPager).currentItem)
        assertTrue(viewer.requireViewById<TextView>(R.id.imageTitle).text.startsWith("Velvet Red"))

        viewer.requireViewById<android.view.View>(R.id.shareBtn).performClick()
        // peekNextStartedActivity waits without consuming the intent, so the next line can still
        // take it.
        waitUntil { shadowOf(viewer).peekNextStartedActivity() != null }
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT, and its stream is a content URI of
        // the app's provider. The file named by the URI's last segment in cacheDir must not be
        // empty.
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.my.carocushion.provider", shared.authority)
        assertTrue(File(viewer.cacheDir, shared.lastPathSegment!!).length() > 0)
    }

    @Test
    fun theShownImageRotatesZoomsAndIsDeleted() {
        val (_, viewer) = openViewerAt("Velvet Red")
        val pages = viewer.requireViewById<ViewPager2>(R.id.photoPager)
        // ViewPager2's first child is its internal RecyclerView; the holder of the current page is
        // null until it is bound.
        fun photo(): PhotoView? = ((pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pages.currentItem) as? PhotoViewHolder)?.photoView
        // Waits for the image to load and the view to be laid out, so scale and matrix changes
        // apply to a sized drawable.
        waitUntil { photo()?.drawable != null && photo()!!.width > 0 }
        val photo = photo()!!
        // The MSKEW_X entry of the image matrix is nonzero after a rotation by any angle that is
        // not a multiple of 180 degrees, and zero with no rotation.
        fun skew() = FloatArray(9).also { photo.imageMatrix.getValues(it) }[Matrix.MSKEW_X]

        viewer.requireViewById<View>(R.id.rotateBtn).performClick()
        assertTrue(skew() != 0f)
        // Zoom in steps to the medium scale and then to the maximum. Zoom out steps back to
        // medium, and reset returns to scale 1 and undoes the rotation.
        viewer.requireViewById<View>(R.id.zoomInBtn).performClick()
        assertEquals(photo.mediumScale, photo.scale)
        viewer.requireViewById<View>(R.id.zoomInBtn).performClick()
        assertEquals(photo.maximumScale, photo.scale)
        viewer.requireViewById<View>(R.id.zoomOutBtn).performClick()
        assertEquals(photo.mediumScale, photo.scale)
        viewer.requireViewById<View>(R.id.resetZoomBtn).performClick()
        assertEquals(1f, photo.scale)
        assertEquals(0f, skew())

        viewer.requireViewById<View>(R.id.deleteBtn).performClick()
        // The delete asks for confirmation in a dialog whose done button carries out the removal.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.operation_done_btn).performClick()
        waitUntil { pages.adapter!!.itemCount == 1 }
        // The pager settles on the remaining page at its next layout, and its title follows.
        waitUntil { viewer.requireViewById<TextView>(R.id.imageTitle).text.startsWith("Leather Black") }
        // The covers stored for the viewer's model, read back from the server.
        val left = runBlocking { session.api.getSeats(viewer.carModelId, 1, 20, "", "", "") }.body()!!.seatData.seatData
        assertEquals(listOf("Leather Black"), left.flatMap { it.seatCovers }.map { it.name })
    }

    @Test
    fun theDetailSheetMarksOutOfStockDuplicatesAndEditsTheShownCover() {
        val (_, viewer) = openViewerAt("Velvet Red")
        val pages = viewer.requireViewById<ViewPager2>(R.id.photoPager)
        // associateBy keys the stored covers by name, so the copy and the renamed cover are looked
        // up by their names.
        fun stored() = runBlocking { session.api.getSeats(viewer.carModelId, 1, 20, "", "", "") }.body()!!.seatData.seatData
            .flatMap { it.seatCovers }.associateBy { it.name }
        // Opens the detail sheet afresh and clicks one of its buttons in the latest dialog.
        fun sheetAction(id: Int) {
            viewer.requireViewById<View>(R.id.detailBtn).performClick()
            ShadowDialog.getLatestDialog().requireViewById<View>(id).performClick()
        }

        sheetAction(R.id.detailStockBtn)
        // Marking out of stock stores an available stock of 0 on the server.
        waitUntil { stored()["Velvet Red"]?.availableStock == 0 }
        sheetAction(R.id.detailDuplicateBtn)
        // The copy joins the pager as a third page and is stored with " (Copy)" after the name.
        waitUntil { pages.adapter!!.itemCount == 3 }
        assertTrue(stored().containsKey("Velvet Red (Copy)"))

        sheetAction(R.id.detailEditBtn)
        // The edit form is the latest dialog, opened by the sheet's edit button.
        val form = ShadowDialog.getLatestDialog()
        form.requireViewById<TextView>(R.id.editSeatName).text = "Velvet Maroon"
        form.requireViewById<View>(R.id.editSeatSave).performClick()
        // The title follows the rename before the server is checked.
        waitUntil { viewer.requireViewById<TextView>(R.id.imageTitle).text.startsWith("Velvet Maroon") }
        assertTrue(stored().containsKey("Velvet Maroon"))
    }
}
