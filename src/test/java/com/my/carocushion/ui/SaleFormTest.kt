package com.my.carocushion.ui

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.carocushion.data.request.SaleLineItemRequest
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import app.listeners.RetailerDropdownItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaleFormTest {
    private val standIn = SalesStandIn(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.close()

    /**
     * Uses empty filters and asks for page 1 of 20; the !! calls make a response without a body or
     * data fail the test.
     */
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
        // Saving with a retailer but no product line sends nothing, so the server still has no
        // sales.
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()
        assertTrue(serverSales().isEmpty())

        sheet.requireViewById<EditText>(R.id.inputProductName).setText("Leather seat cover")
        sheet.requireViewById<EditText>(R.id.inputLineQuantity).setText("2")
        sheet.requireViewById<EditText>(R.id.inputLineRate).setText("1500")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()

        waitUntil("the sale on the server") { serverSales().size == 1 }
        val sale = serverSales().single()
        // A name that was typed and matched, not picked from the dropdown, still ties the sale to
        // the retailer's id.
        assertEquals(retailerId, sale.customerId)
        assertEquals("credit", sale.paymentMode)
        // 2 × 1500 = 3000, compared with a small tolerance because the total is a double.
        assertEquals(3000.0, sale.totalAmount!!, 0.001)
    }

    @Test
    fun aNameTypedOverAPickedRetailerSavesTheSaleToTheTypedRetailer() {
        standIn.addRetailer("Kapoor Cars")
        val sharmaId = standIn.addRetailer("Sharma Motors")
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.btnCreateSale).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val retailer = sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer)
        waitUntil("the retailers in the form") { retailer.adapter?.count == 2 }
        // Kapoor Cars picked from the dropdown, then the name typed over with the other retailer.
        val picker = ListView(activity).apply { adapter = retailer.adapter }
        // The dropdown's adapter is set on a ListView so the item listener gets a parent that
        // holds the same items, and the position of the wanted retailer is found in it.
        val kapoor = (0 until picker.count).first { (picker.getItemAtPosition(it) as RetailerDropdownItem).name == "Kapoor Cars" }
        // Picks that retailer through the item listener before its name is typed over.
        retailer.onItemClickListener.onItemClick(picker, null, kapoor, 0)
        // Passing false sets the text without filtering, so the dropdown does not change the pick.
        retailer.setText("Sharma Motors", false)
        sheet.requireViewById<EditText>(R.id.inputProductName).setText("Leather seat cover")
        sheet.requireViewById<EditText>(R.id.inputLineQuantity).setText("1")
        sheet.requireViewById<EditText>(R.id.inputLineRate).setText("900")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()

        waitUntil("the sale on the server") { serverSales().size == 1 }
        // The sale goes to the retailer whose name was typed last, not to the one picked earlier.
        assertEquals(sharmaId, serverSales().single().customerId)
    }

    @Test
    fun anEditedLineChangesTheSaleTotalOnTheServerAndInTheList() {
        val retailerId = standIn.addRetailer("Kapoor Cars")
        // The sale starts at 2 × 1500 + 1 × 400 = 3400.
        standIn.addSale(retailerId, listOf(SaleLineItemRequest("Leather seat cover", 2, 1500.0), SaleLineItemRequest("Floor matting", 1, 400.0)))
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        waitUntil("the sale") { list.saleRows() == 1 }
        list.layOut()
        // The row's bill sheet offers the edit, which opens the form on the sale.
        list.rowWith(R.id.saleBillTitle).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.billDetailEditBill).performClick()
        // The last bottom sheet still showing is the form, whatever dialogs were shown before it.
        val sheet = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog && it.isShowing }
        val lines = sheet.requireViewById<ViewGroup>(R.id.productLinesContainer)
        // The form opens with one line view for each item of the sale.
        assertEquals(2, lines.childCount)

        // The second line goes from 1 to 3, so the total becomes 3000 + 3 × 400 = 4200.
        lines.getChildAt(1).requireViewById<EditText>(R.id.inputLineQuantity).setText("3")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()

        waitUntil("the new total on the server") { serverSales().single().totalAmount == 4200.0 }
        // The quantities come back in line order: the first is still 2 and the edited one is 3.
        assertEquals(listOf(2, 3), serverSales().single().items!!.map { it.quantity })
        // The edited sale is still the retailer's.
        assertEquals(retailerId, serverSales().single().customerId)
        // The list header shows the new total without a thousands separator.
        waitUntil("the new total in the list") { activity.requireViewById<TextView>(R.id.saleSummaryTotalAmount).text.toString() == "₹4200.00" }
    }

    /** Opens the sale form from the list and saves one line of [quantity] x 100 for the retailer. */
    private fun saveSaleInTheForm(activity: SaleListActivity, retailer: String, quantity: Int) {
        activity.requireViewById<View>(R.id.btnCreateSale).performClick()
        val sheet = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog && it.isShowing }
        // The form is used only once exactly one retailer is loaded, so callers must have added
        // exactly one retailer.
        waitUntil("the retailers in the form") { sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer).adapter?.count == 1 }
        sheet.requireViewById<AutoCompleteTextView>(R.id.inputRetailer).setText(retailer, false)
        sheet.requireViewById<EditText>(R.id.inputProductName).setText("Leather seat cover")
        sheet.requireViewById<EditText>(R.id.inputLineQuantity).setText(quantity.toString())
        sheet.requireViewById<EditText>(R.id.inputLineRate).setText("100")
        sheet.requireViewById<View>(R.id.btnSaveSale).performClick()
        // Waiting for the sheet to close stops the next call from finding this same form again.
        waitUntil("the form closed") { !sheet.isShowing }
    }

    /**
     * Reads pagination.total, which counts every sale and not only the first page of 20.
     */
    private fun serverSaleCount() =
        runBlocking { standIn.api.getSales(paymentMode = "", search = "", perPage = 20, page = 1).body()!!.data!!.pagination!!.total!! }

    @Test
    fun salesMadeInTheFormPagePastTwentyAndTheHeaderTotalStaysWhenSorted() {
        standIn.addRetailer("Kapoor Cars")
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        // Quantities 1 to 21 at 100 each give sales of 100 up to 2100, and each one is waited for
        // before the next is made.
        for (quantity in 1..21) {
            saveSaleInTheForm(activity, "Kapoor Cars", quantity)
            waitUntil("sale $quantity on the server") { serverSaleCount() == quantity }
        }
        val list = activity.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        val total = { activity.requireViewById<TextView>(R.id.saleSummaryTotalAmount).text.toString() }
        // The first page holds 20 sales, while the header total covers all 21: 100 × (1 + … + 21)
        // = 23100.
        waitUntil("the first page") { activity.allItems.size == 20 && total() == "₹23100.00" }

        // Scrolling to the end brings the 21st sale.
        list.layOut(2000)
        // The scroll runs far past the last row, after which the list is expected to hold all 21
        // sales.
        list.scrollBy(0, 100_000)
        waitUntil("the second page") { activity.allItems.size == 21 }

        // Another order (from the header's sort button) shows the same sales with the same total.
        list.scrollToPosition(0)
        list.layOut(2000)
        activity.requireViewById<View>(R.id.saleSortBtn).performClick()
        // The sort choices sit in a popup window reached through the application's shadow, and the
        // highest-amount choice is clicked there.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.requireViewById<View>(R.id.saleSortAmountHigh).performClick()
        // Sorted highest first, the 21st sale of 21 × 100 = 2100 comes to the top.
        waitUntil("the larger sale first") { activity.allItems.firstOrNull()?.totalAmount == 2100.0 }
        assertEquals("₹23100.00", total())
    }

    @Test
    fun aSaleSavedOfflineKeepsItsRetailerAndIsSentWhenTheNetworkIsBack() {
        val retailerId = standIn.addRetailer("Kapoor Cars")
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        saveSaleInTheForm(activity, "Kapoor Cars", 1)
        waitUntil("the first sale on the server") { serverSales().size == 1 }

        // Offline the form still offers the retailers stored on the device.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        // Kept so the same network info can be restored later in the test.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // With no active network info and no active default network, the device looks offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        saveSaleInTheForm(activity, "Kapoor Cars", 2)

        // Saved on the device only: listed as waiting, nothing on the server.
        waitUntil("the pending sale in the list") { activity.allItems.any { it.invoiceNumber == "INV-PENDING" } }
        // The offline sale is listed under INV-PENDING with isPendingSync set.
        assertTrue(activity.allItems.single { it.invoiceNumber == "INV-PENDING" }.isPendingSync)
        // Only the first sale has reached the server.
        assertEquals(1, serverSales().size)
        // The waiting row has no invoice yet: its Invoice button says so and opens nothing.
        val list = activity.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        // Finds, among the laid-out rows, the one whose bill title reads INV-PENDING.
        val pendingRow = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> row.findViewById<TextView>(R.id.saleBillTitle)?.text?.toString() == "INV-PENDING" } }
        waitUntil("the pending row") { list.layOut(); pendingRow() != null }
        pendingRow()!!.requireViewById<View>(R.id.btnSaleViewInvoice).performClick()
        // No activity is started, and a toast says the invoice comes after sync.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.sale_invoice_after_sync), ShadowToast.getTextOfLatestToast())

        // The network is back: the app's sync scheduler is told and sends the queue.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        // Goes over a copy of the registered callbacks and tells each one the network is
        // available.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitUntil("the sale on the server") { serverSales().size == 2 }
        // The offline sale is the one of 2 × 100 = 200, told apart from the first sale by its
        // total.
        val sent = serverSales().single { it.totalAmount == 200.0 }
        assertEquals(retailerId, sent.customerId)
        // The list's waiting row gives way to the server's sale.
        waitUntil("the sent sale in the list") { activity.allItems.any { it.id == sent.id } && activity.allItems.none { it.isPendingSync } }
    }
}
