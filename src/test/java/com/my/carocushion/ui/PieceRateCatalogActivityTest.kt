/*
 * Drives the piece-rate catalog screen under Robolectric against the session from catalogSession,
 * and checks each change both in the screen's list and through session.api. The session is built
 * with each test instance and closed after each test. The activity is built lazily on first use,
 * so it always starts after the session exists. The helpers fill and save the latest bottom sheet,
 * lay out the list so its first row is a real child view, and read either the adapter's items or
 * the rates held on the server.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.PieceRateCatalogAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.data.response.PieceRateItem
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
class PieceRateCatalogActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = catalogSession(context)

    @After
    fun stop() = session.close()

    private val activity by lazy {
        Robolectric.buildActivity(PieceRateCatalogActivity::class.java, Intent(context, PieceRateCatalogActivity::class.java))
            .setup().get()
    }

    /**
     * Both casts are safe casts, so a missing or different adapter reads as no items instead of
     * throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listed(): List<PieceRateItem> =
        (activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter as? PieceRateCatalogAdapter)?.items as? List<PieceRateItem>
            ?: emptyList()

    /**
     * A null name leaves the name field as the form filled it, which lets the edit step change
     * only the rate.
     */
    private fun fillForm(name: String?, rate: String) {
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        name?.let { sheet.findViewById<EditText>(R.id.inputName)!!.setText(it) }
        sheet.findViewById<EditText>(R.id.inputRate)!!.setText(rate)
        sheet.findViewById<View>(R.id.btnFormSave)!!.performClick()
    }

    private fun firstRow(): View {
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Without measure and layout the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /**
     * The !! calls make a response without a body or data fail the test instead of reading as an
     * empty list.
     */
    private fun serverRates() = runBlocking { session.api.getPieceRates() }.body()!!.data!!.items

    @Test
    fun aPieceRateIsAddedEditedAndDeleted() {
        activity.requireViewById<View>(R.id.addButton).performClick()
        fillForm("Stitching", "12.5")
        waitUntil { listed().map { it.name } == listOf("Stitching") }
        assertEquals(12.5, serverRates().single().rate!!, 0.0)

        firstRow().requireViewById<View>(R.id.btnPieceRateEdit).performClick()
        fillForm(null, "15")
        waitUntil { listed().singleOrNull()?.rate == 15.0 }
        assertEquals(15.0, serverRates().single().rate!!, 0.0)

        firstRow().requireViewById<View>(R.id.btnPieceRateDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.operation_done_btn)!!.performClick()
        waitUntil { listed().isEmpty() }
        assertTrue(serverRates().isEmpty())
    }

    @Test
    fun aRateThatIsNotANumberIsRefused() {
        activity.requireViewById<View>(R.id.addButton).performClick()
        fillForm("Cutting", "abc")
        // "abc" is not a number, so the form shows the invalid-rate toast and sends nothing, which
        // leaves the server's list empty.
        assertEquals(context.getString(R.string.piece_rate_rate_invalid), ShadowToast.getTextOfLatestToast())
        assertTrue(serverRates().isEmpty())
    }
}
