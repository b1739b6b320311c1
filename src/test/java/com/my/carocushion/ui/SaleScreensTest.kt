package com.my.carocushion.ui

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.my.carocushion.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Waits in pending/ for the Hilt graph (app/di, BaseApplication): the screens are injected by it.
@RunWith(RobolectricTestRunner::class)
class SaleScreensTest {
    private val standIn = SalesStandIn(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.close()

    @Test
    fun salesAreListedWithTheirTotalAndADeletedSaleLeavesTheServer() {
        val retailerId = standIn.addRetailer("Verma Cars")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        val second = standIn.addSale(retailerId, "Floor matting", 3, 400.0)
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        waitUntil("both sales") { list.adapter!!.itemCount == 2 }
        assertEquals("₹4200.00", activity.requireViewById<TextView>(R.id.saleSummaryTotalAmount).text.toString())

        val sale = activity.allItems.first { it.id == second }
        activity.onSaleDeleteClick(sale)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the delete on the server") {
            runBlocking { standIn.api.getSales(paymentMode = "", search = "", perPage = 20, page = 1).body()!!.data!!.sales }.size == 1
        }
    }

    @Test
    fun reportSumsTheStoredSales() {
        val retailerId = standIn.addRetailer("Verma Cars")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        standIn.addSale(retailerId, "Floor matting", 3, 400.0)
        val activity = Robolectric.buildActivity(SaleReportsActivity::class.java).setup().get()
        val total = activity.requireViewById<TextView>(R.id.saleReportsTotalSalesAmount)
        waitUntil("the report total") { total.text.toString().filter { it.isDigit() }.startsWith("4200") }
    }

    @Test
    fun statementShowsTheBillForTheRange() {
        val retailerId = standIn.addRetailer("Verma Cars")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), LedgerStatementActivity::class.java)
            .putExtra("retailer_id", retailerId).putExtra("retailer_name", "Verma Cars")
        val activity = Robolectric.buildActivity(LedgerStatementActivity::class.java, intent).setup().get()
        activity.fromDate = "2026-12-01"
        activity.toDate = "2026-12-31"
        activity.viewModel.loadStatement(retailerId, activity.fromDate, activity.toDate, true)
        waitUntil("the statement") { activity.statementEntries.isNotEmpty() }
        assertEquals("₹3000.00", activity.requireViewById<TextView>(R.id.statementClosingBalance).text.toString())
    }
}
