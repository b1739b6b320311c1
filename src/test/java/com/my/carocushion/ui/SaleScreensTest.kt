/*
 * Robolectric tests that drive the sale list, invoice, report and ledger statement screens against
 * a SalesStandIn, which seeds retailers and sales and exposes a server and an api. Each test seeds
 * data, builds an activity and then polls with waitUntil until the views show what the server
 * holds, because loading happens asynchronously. Checks read either the screen's views, the
 * activity's own fields, or the server through standIn.api. The texts and allTexts helpers force a
 * layout of a RecyclerView and collect the text of every TextView in its attached rows.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorMapper
import com.my.carocushion.R
import com.my.carocushion.data.request.SaleLineItemRequest
import java.io.File
import java.time.Duration
import java.time.LocalDate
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaleScreensTest {
    private val standIn = SalesStandIn(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.close()

    /**
     * These lines total 2 × 1500 + 1 × 400 = 3400 per sale.
     */
    private val twoLines = listOf(SaleLineItemRequest("Leather seat cover", 2, 1500.0), SaleLineItemRequest("Floor matting", 1, 400.0))

    @Test
    fun salesAreListedWithTheirTotalFilteredAndSearchedAndADeletedSaleLeavesTheServer() {
        standIn.addSale(standIn.addRetailer("Verma Cars"), twoLines)
        // This sale is 3 × 400 = 1200 and is marked cash, so the two sales together come to 3400 +
        // 1200 = 4600.
        val second = standIn.addSale(standIn.addRetailer("Kapoor Cars"), listOf(SaleLineItemRequest("Floor matting", 3, 400.0)), "cash")
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        waitUntil("both sales") { list.saleRows() == 2 }
        // The header shows the total without a thousands separator, while the rows show
        // "₹3,400.00" with one.
        waitUntil("the header's total") { activity.requireViewById<TextView>(R.id.saleSummaryTotalAmount).text.toString() == "₹4600.00" }
        assertTrue(list.texts().containsAll(listOf("₹3,400.00", "₹1,200.00")))

        // Latest first, then the sort popup's "Amount: High to Low" puts the larger sale on top.
        val amounts = { list.texts().filter { it == "₹3,400.00" || it == "₹1,200.00" } }
        // The latest sale comes first by default, so the 1200 sale, added second, is listed above
        // the 3400 one.
        assertEquals(listOf("₹1,200.00", "₹3,400.00"), amounts())
        activity.requireViewById<View>(R.id.saleSortBtn).performClick()
        // The sort menu is a popup window, found as the application's latest popup window, not as
        // a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.requireViewById<View>(R.id.saleSortAmountHigh).performClick()
        waitUntil("the larger sale first") { amounts() == listOf("₹3,400.00", "₹1,200.00") }
        assertEquals("Sort: Amount: High to Low", activity.requireViewById<TextView>(R.id.saleSortLabel).text.toString())

        // The filter sheet's Cash tab, applied, leaves the cash sale; its clear brings both back;
        // a search finds a sale by its retailer.
        activity.requireViewById<View>(R.id.saleFilterBtn).performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<View>(R.id.saleFilterCash)!!.performClick()
            assertEquals(View.VISIBLE, findViewById<View>(R.id.saleFilterCashCheck)!!.visibility)
            findViewById<View>(R.id.saleFilterApplyBtn)!!.performClick()
        }
        // The wait needs both the cash sale present and the other sale absent, so it passes only
        // once the filter has actually taken effect.
        waitUntil("the cash sale alone") { list.texts().let { "₹1,200.00" in it && "₹3,400.00" !in it } }
        assertEquals("Filter: Cash", activity.requireViewById<TextView>(R.id.saleFilterBtn).text.toString())
        activity.requireViewById<View>(R.id.saleFilterBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saleFilterClearBtn)!!.performClick()
        waitUntil("both sales again") { list.saleRows() == 2 }
        activity.requireViewById<EditText>(R.id.searchInput).setText("Verma")
        // Advancing the main looper by 400 ms lets work that the text change posted with a delay
        // run before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitUntil("the sale found") { list.texts().let { "Verma Cars" in it && "Kapoor Cars" !in it } }
        activity.requireViewById<EditText>(R.id.searchInput).setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitUntil("both sales after the search") { list.saleRows() == 2 }

        // The cash sale is picked by the id addSale returned. Its delete goes through the
        // confirmation dialog's done button.
        val sale = activity.allItems.first { it.id == second }
        activity.onSaleDeleteClick(sale)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.operation_done_btn).performClick()
        waitUntil("the delete on the server") {
            // This asks the server directly, so it passes only when the delete has reached it and
            // one sale remains.
            runBlocking { standIn.api.getSales(paymentMode = "", search = "", perPage = 20, page = 1).body()!!.data!!.sales }.size == 1
        }
    }

    @Test
    fun aSaleWhoseDeleteFailsIsListedAgainWithTheFailure() {
        val id = standIn.addSale(standIn.addRetailer("Verma Cars"), twoLines)
        val activity = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        waitUntil("the sale") { activity.allItems.size == 1 }
        // The server's port now drops each connection unanswered, so the delete fails with a
        // network error.
        val port = java.net.URI(standIn.server.baseUrl()).port
        standIn.close()
        java.net.ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1")).use { socket ->
            kotlin.concurrent.thread(isDaemon = true) { runCatching { while (true) socket.accept().close() } }
            activity.onSaleDeleteClick(activity.allItems.single())
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.operation_done_btn).performClick()
            waitUntil("the failure shown") { ShadowToast.getTextOfLatestToast() == ErrorMapper.NETWORK }
        }
        // After the failed delete, the activity's items still hold exactly the one sale, with the
        // same id.
        assertEquals(listOf(id), activity.allItems.map { it.id })
    }

    // Robolectric's WebView neither finishes loading nor prints: the stand-in does both.
    @Test
    fun theInvoiceShowsTheLinesAndIsDownloadedAsAPdf() {
        standIn.addSale(standIn.addRetailer("Verma Cars"), twoLines)
        val list = Robolectric.buildActivity(SaleListActivity::class.java).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.saleRecyclerView)
        waitUntil("the sale") { rows.saleRows() == 1 }
        rows.layOut()
        // A tap on the row shows the bill with its lines; its invoice action opens the invoice.
        rows.rowWith(R.id.saleBillTitle).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // One child view for each of the two line items in twoLines.
        assertEquals(2, sheet.requireViewById<android.view.ViewGroup>(R.id.billDetailProducts).childCount)
        sheet.requireViewById<View>(R.id.billDetailViewInvoice).performClick()
        // The Intent that the invoice action started is reused to build the invoice activity, so
        // it gets the same extras.
        val opened = shadowOf(list).nextStartedActivity
        val invoice = Robolectric.buildActivity(SaleInvoiceActivity::class.java, opened).setup().get()
        val page = invoice.requireViewById<WebView>(R.id.saleInvoiceWebView)
        waitUntil("the invoice page") { shadowOf(page).lastLoadDataWithBaseURL != null }
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Leather seat cover") && html.contains("Floor matting") && html.contains("INV-0001"))

        invoice.requireViewById<View>(R.id.saleInvoiceDownloadBtn).performClick()
        // The file is named after the invoice number and is read from the app's external downloads
        // directory.
        val pdf = File(invoice.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "INV-0001.pdf")
        // Each poll advances the main looper by 250 ms, so the print work posted by the download
        // can finish.
        waitUntil("the PDF in downloads") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); pdf.exists() }
        val text = pdf.readText()
        assertTrue(text.startsWith("%PDF") && text.contains("Leather seat cover") && text.contains("Floor matting"))

        // A second download replaces the file of the first.
        pdf.writeText("old")
        invoice.requireViewById<View>(R.id.saleInvoiceDownloadBtn).performClick()
        // Because the file was overwritten with "old", this passes only once a new PDF has been
        // written over it.
        waitUntil("the PDF replaced") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); pdf.readText().startsWith("%PDF") }
    }

    @Test
    fun reportSumsTheStoredSalesOfThePeriod() {
        val retailerId = standIn.addRetailer("Verma Cars")
        // This sale is today's 2 × 1500 = 3000. The next one, at an old date, is 3 × 400 = 1200,
        // so the default period shows 4200.
        standIn.addSale(retailerId, listOf(SaleLineItemRequest("Leather seat cover", 2, 1500.0)), saleDate = LocalDate.now().toString())
        standIn.addSale(retailerId, listOf(SaleLineItemRequest("Floor matting", 3, 400.0)), saleDate = "2020-01-15")
        val activity = Robolectric.buildActivity(SaleReportsActivity::class.java).setup().get()
        val total = activity.requireViewById<TextView>(R.id.saleReportsTotalSalesAmount)
        // Only the digits are compared, so "₹4,200.00" gives "420000", which starts with "4200"
        // whatever the symbol and separators.
        waitUntil("the report total") { total.text.toString().filter { it.isDigit() }.startsWith("4200") }
        // Today's chip leaves today's sale.
        activity.requireViewById<View>(R.id.saleReportsChipToday).performClick()
        waitUntil("today's total") { total.text.toString().filter { it.isDigit() }.startsWith("3000") }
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
        // The range is set on the activity and the statement is loaded directly through its view
        // model. The expected closing balance is the single sale's 2 × 1500.
        activity.viewModel.loadStatement(retailerId, activity.fromDate, activity.toDate, true)
        waitUntil("the statement") { activity.statementEntries.isNotEmpty() }
        assertEquals("₹3000.00", activity.requireViewById<TextView>(R.id.statementClosingBalance).text.toString())
    }

    private fun RecyclerView.texts(): List<String> {
        // Measuring and laying out at exactly 1080 × 4000 makes the RecyclerView create its row
        // views. Only rows attached to it are read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).flatMap { i -> allTexts(getChildAt(i)) }
    }

    /**
     * A depth-first walk where EditText counts as a TextView, and views that are neither a
     * TextView nor a group add nothing.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
