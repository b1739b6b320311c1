package com.my.carocushion.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.LedgerBillAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.LedgerBill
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
        // One sale of 2 at 1500 gives a single bill of 3,000, shown with a thousands separator and
        // two decimals.
        assertEquals("₹3,000.00", activity.requireViewById<TextView>(R.id.ledgerOutstandingAmount).text.toString())

        // The ConcatAdapter's second adapter holds the bills, and this cast fails if that order
        // changes.
        val bills = ((list.adapter as ConcatAdapter).adapters[1] as LedgerBillAdapter).bills
        val bill = bills.single() as LedgerBill
        // showBillDetail is called directly instead of tapping a row, so no layout pass is needed
        // before the sheet opens.
        activity.showBillDetail(bill)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The sale has one line, so billDetailProducts has exactly one child.
        assertEquals(1, sheet.requireViewById<LinearLayout>(R.id.billDetailProducts).childCount)
        assertEquals("₹3,000.00", sheet.requireViewById<TextView>(R.id.billDetailDue).text.toString())
    }

    @Test
    fun paymentRecordedOnThePaymentsScreenShowsInTheLedgerAndItsEditFormKeepsTheBill() {
        val retailerId = standIn.addRetailer("Verma Traders")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerLedgerActivity::class.java)
            .putExtra("retailer_id", retailerId).putExtra("retailer_name", "Verma Traders")
        val ledgerScreen = Robolectric.buildActivity(RetailerLedgerActivity::class.java, intent).setup()
        val ledger = ledgerScreen.get()
        val outstanding = ledger.requireViewById<TextView>(R.id.ledgerOutstandingAmount)
        // Waiting on the summary text makes sure the ledger has loaded before the payments screen
        // is opened.
        waitUntil("the outstanding") { outstanding.text.toString() == "₹3,000.00" }

        ledger.requireViewById<View>(R.id.btnViewPayments).performClick()
        // Pausing and stopping the ledger plays it going into the background, so the later restart
        // and resume play the return from the payments screen.
        ledgerScreen.pause().stop()
        // The payments activity is built from the intent the ledger started, so it gets the same
        // retailer extras.
        val payments = Robolectric.buildActivity(RetailerPaymentsActivity::class.java, shadowOf(ledger).nextStartedActivity).setup().get()
        waitUntil("the receivers and the open bill") {
            // Both the people who can receive a payment and the open bills must be loaded before
            // the form's pickers can be set by position.
            payments.viewModel.receiversState.value?.valueOrNull?.data?.users.orEmpty().isNotEmpty() &&
                payments.viewModel.ledgerState.value?.valueOrNull?.bills.orEmpty().isNotEmpty()
        }
        payments.requireViewById<View>(R.id.btnAddPayment).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The bill at position 1 and the first receiver are picked through the activity's own
        // callbacks, as the dropdowns would pick them.
        payments.onBillSelected(1)
        payments.onReceivedBySelected(0)
        sheet.requireViewById<android.widget.EditText>(R.id.inputPaymentAmount).setText("1000")
        sheet.requireViewById<View>(R.id.btnPaymentSave).performClick()
        val serverPayments = { runBlocking { standIn.api.getRetailerPayments(retailerId, 1, 20).body()!!.data!!.payments } }
        waitUntil("the payment on the server") { serverPayments().size == 1 }

        // The row's menu edits the payment; the form shows the bill it pays.
        waitUntil("the payment in the list") { payments.viewModel.listState.value?.valueOrNull?.payments.orEmpty().any { (it.id ?: 0) > 0 } }
        val list = payments.requireViewById<RecyclerView>(R.id.paymentsRecyclerView)
        // After layOut the rows exist as child views, which rowWith can then search for the menu
        // button.
        list.layOut()
        list.rowWith(R.id.btnPaymentMore).requireViewById<View>(R.id.btnPaymentMore).performClick()
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // Item 0 of the row's popup menu is the edit, and its listener is called directly as a tap
        // would call it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        val editSheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The allocated bill shows as the only sale's invoice number, INV-0001.
        assertTrue(editSheet.requireViewById<TextView>(R.id.inputPaymentAllocateBill).text.toString().contains("INV-0001"))
        editSheet.dismiss()

        // Back on the ledger the balance counts the payment.
        payments.finish()
        // Restart and resume bring the stopped ledger back, and 3,000 less the 1,000 paid leaves
        // 2,000 outstanding.
        ledgerScreen.restart().resume()
        waitUntil("the outstanding after the payment") { outstanding.text.toString() == "₹2,000.00" }
    }

    @Test
    fun aBillPaidWithASettlementDiscountIsNoLongerDue_andItsSheetShowsWhatWasPaid() {
        val retailerId = standIn.addRetailer("Verma Traders")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        // The two sales give bills of 2 × 1500 = 3,000 and 2 × 300 = 600, so the outstanding
        // starts at 3,600.
        standIn.addSale(retailerId, "Seat cushion", 2, 300.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerLedgerActivity::class.java)
            .putExtra("retailer_id", retailerId).putExtra("retailer_name", "Verma Traders")
        val screen = Robolectric.buildActivity(RetailerLedgerActivity::class.java, intent).setup()
        val activity = screen.get()
        val list = activity.requireViewById<RecyclerView>(R.id.ledgerRecyclerView)
        val outstanding = activity.requireViewById<TextView>(R.id.ledgerOutstandingAmount)
        waitUntil("the bills") { list.adapter!!.itemCount == 2 && outstanding.text.toString() == "₹3,600.00" }
        // A lambda, so each call reads the adapter's current bills after the ledger reloads.
        val bills = { ((list.adapter as ConcatAdapter).adapters[1] as LedgerBillAdapter).bills.map { it as LedgerBill } }

        // Pay Bill on the ₹600 bill: 500 paid and 100 settled as a discount.
        activity.showBillDetail(bills().single { it.totalAmount == 600.0 })
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).requireViewById<View>(R.id.billDetailRecordPayment).performClick()
        val pay = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val receivedBy = pay.requireViewById<android.widget.AutoCompleteTextView>(R.id.inputPaymentReceivedBy)
        // The receiver dropdown fills after the sheet opens, so its first entry can only be picked
        // once it has items.
        waitUntil("the receivers") { receivedBy.adapter != null && receivedBy.adapter.count > 0 }
        // Picks the first receiver through the item listener, with no parent or row view.
        receivedBy.onItemClickListener.onItemClick(null, null, 0, 0)
        pay.requireViewById<android.widget.EditText>(R.id.inputPaymentDiscount).setText("100")
        // With 100 entered as the discount, the amount becomes the bill's 600 due less 100, which
        // is 500.
        assertEquals("500", pay.requireViewById<TextView>(R.id.inputPaymentAmount).text.toString())
        pay.requireViewById<View>(R.id.btnPaymentSave).performClick()
        // The payments screen opens; back on the ledger, the bill is settled and the outstanding is
        // the other bill's due.
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in opened from
        // the call that finds it.
        waitUntil("the payments screen") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(RetailerPaymentsActivity::class.java.name, opened!!.component!!.className)
        // Plays a trip away and back on this one screen, after which the bills and the outstanding
        // are read again.
        screen.pause().stop().restart().resume()
        waitUntil("the settled bill") { bills().single { it.totalAmount == 600.0 }.balanceUdhaar == 0.0 }
        // With the 600 bill settled, only the 3,000 bill is still due.
        waitUntil("the outstanding") { outstanding.text.toString() == "₹3,000.00" }
        activity.showBillDetail(bills().single { it.totalAmount == 600.0 })
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Paid counts both the 500 received and the 100 discount, so the settled bill shows 600
        // paid and 0 due.
        assertEquals("₹600.00", sheet.requireViewById<TextView>(R.id.billDetailPaid).text.toString())
        assertEquals("₹0.00", sheet.requireViewById<TextView>(R.id.billDetailDue).text.toString())
    }

    @Test
    fun withoutARetailerTheScreenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerLedgerActivity::class.java)
        // The intent carries no retailer_id, and the screen finishes during setup.
        val activity = Robolectric.buildActivity(RetailerLedgerActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun collectionReportSumsThePaymentsReceived() {
        val retailerId = standIn.addRetailer("Verma Traders")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        // Today's date in yyyy-MM-dd form, using Locale.US so the digits stay ASCII whatever the
        // default locale is.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        runBlocking {
            // Two payments are made straight through the API, 1,000 by cash and 500 by UPI, both
            // dated today.
            standIn.api.createRetailerPayment(retailerId, RetailerPaymentRequest(1000.0, "cash", today))
            standIn.api.createRetailerPayment(retailerId, RetailerPaymentRequest(500.0, "upi", today))
        }
        val activity = Robolectric.buildActivity(LedgerReportActivity::class.java).setup().get()
        val total = activity.requireViewById<TextView>(R.id.ledgerReportTotalCollected)
        // The report writes its total without a thousands separator, so 1000 + 500 shows as
        // ₹1500.00.
        waitUntil("the report total") { total.text.toString() == "₹1500.00" }
        // Each payment is a row of the report page; its loading bar goes once the page is loaded.
        val bar = activity.requireViewById<View>(R.id.reportLoadingBar)
        waitUntil("the report page") { bar.visibility == View.GONE }
        // The page is taken from the HTML last passed to loadDataWithBaseURL, which the WebView's
        // shadow keeps.
        val page = shadowOf(activity.requireViewById<android.webkit.WebView>(R.id.reportWebView)).lastLoadDataWithBaseURL.data
        // Counts only the literal "<tr>" text, so a row tag that carries attributes would not be
        // counted.
        assertEquals(2, Regex("<tr>").findAll(page).count())
        assertTrue(page.contains("₹1000.00") && page.contains("₹500.00"))
    }

    @Test
    // The statement is written through PdfDocument and read back through PdfRenderer, whose natives Robolectric lacks.
    fun statementPdfOpensInThePreview_whoseDownloadWritesTheFile() {
        val retailerId = standIn.addRetailer("Verma Traders")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), LedgerStatementActivity::class.java)
            .putExtra("retailer_id", retailerId).putExtra("retailer_name", "Verma Traders")
        val activity = Robolectric.buildActivity(LedgerStatementActivity::class.java, intent).setup().get()
        val utc = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // Both ends of the range are parsed in UTC, so their millisecond values stand for the same
        // days whatever the machine's time zone, and they reach the screen as a picked start and
        // end would.
        activity.onCustomRangePicked(androidx.core.util.Pair(utc.parse("2026-12-01")!!.time, utc.parse("2026-12-31")!!.time))
        val view = activity.requireViewById<View>(R.id.statementViewBtn)
        // The view button is enabled once the statement is ready to open.
        waitUntil("the statement") { view.isEnabled }
        view.performClick()
        var opened: Intent? = null
        waitUntil("the preview") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(PdfPreviewActivity::class.java.name, opened!!.component!!.className)

        // The preview is built from the intent that was started, which carries the statement's
        // file path under EXTRA_FILE_PATH.
        val preview = Robolectric.buildActivity(PdfPreviewActivity::class.java, opened).setup().get()
        val download = preview.requireViewById<View>(R.id.downloadButton)
        waitUntil("the preview's pages") { download.isEnabled }
        assertEquals(1, preview.binding.pager.adapter!!.itemCount)
        // A zoomed page hides the zoom hint.
        val pager = preview.binding.pager
        // Measuring with exact specs gives the pager a real size, so its inner RecyclerView binds
        // the first page as a child view.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1600)
        val hint = preview.requireViewById<View>(R.id.pdfPreviewZoomHint)
        assertEquals(View.VISIBLE, hint.visibility)
        ((pager.getChildAt(0) as RecyclerView).getChildAt(0) as com.github.chrisbanes.photoview.PhotoView).setScale(2.5f, false)
        // The scale is set with no animation, so the hint is already gone when this check runs.
        assertEquals(View.GONE, hint.visibility)
        download.performClick()
        // The statement's path is read from the same intent the statement screen started.
        val statement = java.io.File(opened!!.getStringExtra(PdfPreviewActivity.EXTRA_FILE_PATH)!!)
        val downloads = preview.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)!!
        // The download must be a .pdf file in the app's external Downloads directory with exactly
        // the statement's bytes.
        waitUntil("the downloaded copy") { downloads.listFiles().orEmpty().any { it.name.endsWith(".pdf") && it.readBytes().contentEquals(statement.readBytes()) } }
        waitUntil("the download's message") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "PDF saved to Downloads" }

        // A second download replaces the copy of the first.
        downloads.listFiles().orEmpty().forEach { it.writeText("old") }
        download.performClick()
        // Every file was overwritten with "old" beforehand, so a file holding the statement's
        // bytes can only come from the second download.
        waitUntil("the copy replaced") { downloads.listFiles().orEmpty().any { it.readBytes().contentEquals(statement.readBytes()) } }
    }
}
