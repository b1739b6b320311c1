package com.my.carocushion.ui

import android.content.Intent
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
        Glide.tearDown()
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stop() = session.close()

    @Test
    fun aSeatCoverImageOpensFullScreenAtTheTappedCoverAndIsShared() {
        val brandId = runBlocking { session.api.createCarBrand("Tata".toRequestBody()) }.body()!!.data!!.brandId!!
        val nodeId = runBlocking {
            session.api.createCatalogNodeWithoutImage(
                brandId.toString().toRequestBody(), "0".toRequestBody(), "Nexon".toRequestBody(), "0".toRequestBody(), "0".toRequestBody()
            )
        }.body()!!.data.id!!
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        for (name in listOf("Leather Black", "Velvet Red")) runBlocking {
            session.api.createSeatCoverWithImage(
                name.toRequestBody(), brandId.toString().toRequestBody(), "".toRequestBody(), nodeId.toString().toRequestBody(),
                "".toRequestBody(), "".toRequestBody(), "1".toRequestBody(),
                MultipartBody.Part.createFormData("image", "$name.png", png.toRequestBody("image/png".toMediaType()))
            )
        }
        val covers = Robolectric.buildActivity(
            CarVariantActivity::class.java,
            Intent(context, CarVariantActivity::class.java).putExtra("extra_brand_id", brandId).putExtra("extra_brand_name", "Tata")
                .putExtra("extra_model_id", nodeId).putExtra("extra_model_name", "Nexon")
        ).setup().get()
        waitUntil { covers.findViewById<RecyclerView>(R.id.seatList)?.adapter?.itemCount == 2 }
        val seats = covers.requireViewById<RecyclerView>(R.id.seatList)
        seats.measure(0, 0)
        seats.layout(0, 0, 1000, 2000)
        val tapped = (0 until seats.childCount).first { seats.getChildAt(it).requireViewById<TextView>(R.id.seat_name).text.toString() == "Velvet Red" }
        seats.getChildAt(tapped).requireViewById<android.view.View>(R.id.seat_img).performClick()

        val started = shadowOf(covers).nextStartedActivity
        assertEquals(DisplayImageActivity::class.java.name, started.component!!.className)
        val viewer = Robolectric.buildActivity(DisplayImageActivity::class.java, started).setup().get()
        assertEquals(2, viewer.requireViewById<ViewPager2>(R.id.photoPager).adapter!!.itemCount)
        assertEquals(tapped, viewer.requireViewById<ViewPager2>(R.id.photoPager).currentItem)
        assertTrue(viewer.requireViewById<TextView>(R.id.imageTitle).text.startsWith("Velvet Red"))

        viewer.requireViewById<android.view.View>(R.id.shareBtn).performClick()
        waitUntil { shadowOf(viewer).peekNextStartedActivity() != null }
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.my.carocushion.provider", shared.authority)
        assertTrue(File(viewer.cacheDir, shared.lastPathSegment!!).length() > 0)
    }
}
