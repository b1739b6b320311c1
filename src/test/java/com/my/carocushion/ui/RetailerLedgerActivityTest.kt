package com.my.carocushion.ui

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.LedgerBillAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.data.response.LedgerBill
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
class RetailerLedgerActivityTest {
    private val standIn = SalesStandIn(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.close()

    @Test
    fun ledgerListsTheRetailersBillAndItsSheetShowsTheLines() {
        val retailerId = standIn.addRetailer("Verma Traders")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerLedgerActivity::class.java)
            .putExtra("retailer_id", retailerId).putExtra("retailer_name", "Verma Traders")
        val activity = Robolectric.buildActivity(RetailerLedgerActivity::class.java, intent).setup().get()

        val list = activity.requireViewById<RecyclerView>(R.id.ledgerRecyclerView)
        waitUntil("the bill in the list") { list.adapter!!.itemCount == 1 }
        assertEquals("₹3,000.00", activity.requireViewById<TextView>(R.id.ledgerOutstandingAmount).text.toString())

        val bills = ((list.adapter as ConcatAdapter).adapters[1] as LedgerBillAdapter).bills
        val bill = bills.single() as LedgerBill
        activity.showBillDetail(bill)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(1, sheet.requireViewById<LinearLayout>(R.id.billDetailProducts).childCount)
        assertEquals("₹3,000.00", sheet.requireViewById<TextView>(R.id.billDetailDue).text.toString())
    }

    @Test
    fun withoutARetailerTheScreenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerLedgerActivity::class.java)
        val activity = Robolectric.buildActivity(RetailerLedgerActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
