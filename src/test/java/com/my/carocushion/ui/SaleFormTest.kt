package com.my.carocushion.ui

import android.view.View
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
import org.robolectric.shadows.ShadowDialog

// Waits in pending/ for the Hilt graph (app/di, BaseApplication): the screen is injected by it.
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
}
