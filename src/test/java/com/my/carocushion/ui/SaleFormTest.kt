package com.my.carocushion.ui

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.carocushion.data.request.SaleLineItemRequest
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SaleFormTest {
    private val standIn = SalesStandIn(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.close()

    private fun serverSales() =
        runBlocking { standIn.api.getSales(paymentMode = "", search = "", perPage = 20, page = 1).body()!!.data!!.sales }

    @Test
    fun saleFilledInTheFormIsOnTheServerAsACreditSaleOfTheRetailer() {
        val retailerId = standIn.addRetailer("Kapoor Cars")
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.btnCreateSale).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The form loads the retailers as it opens; a typed name is matched against that list.
        waitUntil("the retailers in the form") { sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer).adapter?.count == 1 }

        // A line without a product name is refused before anything is sent.
        sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer).setText("Kapoor Cars", false)
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()
        assertTrue(serverSales().isEmpty())

        sheet.requireViewById<EditText>(R.id.inputProductName).setText("Leather seat cover")
        sheet.requireViewById<EditText>(R.id.inputLineQuantity).setText("2")
        sheet.requireViewById<EditText>(R.id.inputLineRate).setText("1500")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()

        waitUntil("the sale on the server") { serverSales().size == 1 }
        val sale = serverSales().single()
        assertEquals(retailerId, sale.customerId)
        assertEquals("credit", sale.paymentMode)
        assertEquals(3000.0, sale.totalAmount!!, 0.001)
    }

    @Test
    fun anEditedLineChangesTheSaleTotalOnTheServerAndInTheList() {
        val retailerId = standIn.addRetailer("Kapoor Cars")
        standIn.addSale(retailerId, listOf(SaleLineItemRequest("Leather seat cover", 2, 1500.0), SaleLineItemRequest("Floor matting", 1, 400.0)))
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        waitUntil("the sale") { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(0).requireViewById<View>(R.id.btnSaleEdit).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val lines = sheet.requireViewById<ViewGroup>(R.id.productLinesContainer)
        assertEquals(2, lines.childCount)

        lines.getChildAt(1).requireViewById<EditText>(R.id.inputLineQuantity).setText("3")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()

        waitUntil("the new total on the server") { serverSales().single().totalAmount == 4200.0 }
        assertEquals(listOf(2, 3), serverSales().single().items!!.map { it.quantity })
        waitUntil("the new total in the list") { activity.requireViewById<TextView>(R.id.saleSummaryTotalAmount).text.toString() == "₹4200.00" }
    }

    @Test
    fun aSaleSavedOfflineWaitsInTheQueueAndIsSentWhenTheNetworkIsBack() {
        standIn.addRetailer("Kapoor Cars")
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.btnCreateSale).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        waitUntil("the retailers in the form") { sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer).adapter?.count == 1 }

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer).setText("Kapoor Cars", false)
        sheet.requireViewById<EditText>(R.id.inputProductName).setText("Leather seat cover")
        sheet.requireViewById<EditText>(R.id.inputLineQuantity).setText("2")
        sheet.requireViewById<EditText>(R.id.inputLineRate).setText("1500")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()

        // Saved on the device only: listed as waiting, nothing on the server.
        waitUntil("the pending sale in the list") { activity.allItems.singleOrNull()?.invoiceNumber == "INV-PENDING" }
        assertTrue(activity.allItems.single().isPendingSync)
        assertTrue(serverSales().isEmpty())

        // The network is back: the app's sync scheduler is told and sends the queue.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitUntil("the sale on the server") { serverSales().size == 1 }
        assertEquals(3000.0, serverSales().single().totalAmount!!, 0.001)
        // The list's waiting row gives way to the server's sale.
        waitUntil("the sent sale in the list") { activity.allItems.singleOrNull()?.id == serverSales().single().id }
        assertTrue(!activity.allItems.single().isPendingSync)
    }
}
