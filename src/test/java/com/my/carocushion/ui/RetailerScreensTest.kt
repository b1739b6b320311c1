package com.my.carocushion.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import java.time.Duration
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
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class RetailerScreensTest {
    private val standIn = SalesStandIn(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIn.close()

    @Test
    fun retailerAddedInTheFormIsOnTheServerAndListed() {
        val activity = Robolectric.buildActivity(RetailerListActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.btnAddRetailer).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog

        // A blank name is refused before anything is sent.
        sheet.requireViewById<View>(R.id.btnFormSave).performClick()
        // Three empty strings ask for every retailer, so an empty list shows that nothing was
        // saved.
        assertTrue(runBlocking { standIn.api.getRetailers("", "", "").body()!!.data!!.retailers }.isEmpty())

        // The name and mobile come from a contact picked in the phone book.
        val contact = Uri.parse("content://com.android.contacts/data/7")
        // The shadow resolver answers a query on the contact's data URI with one row that holds a
        // display name, a number and a null contact id.
        shadowOf(activity.contentResolver).setCursor(contact, RoboCursor().apply {
            setColumnNames(listOf("display_name", "data1", "contact_id"))
            setResults(arrayOf(arrayOf<Any?>("Sharma Motors", "98123 45678", null)))
        })
        // Granted before the click, because picking a contact reads the contacts provider, which
        // needs READ_CONTACTS.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        sheet.requireViewById<View>(R.id.btnPickContact).performClick()
        // Idling the main looper runs the work the click posted, so the pick request has started
        // before its result is fed back.
        shadowOf(Looper.getMainLooper()).idle()
        // Answers the started pick with RESULT_OK and the contact's URI, as the contacts app
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(contact))
        // Cleared so the pick intent is not taken for an activity started later in the test.
        shadowOf(activity).clearNextStartedActivities()
        // The number comes back from the contact as "98123 45678" and is stored without its space.
        assertEquals("9812345678", sheet.requireViewById<EditText>(R.id.inputMobile).text.toString())
        sheet.requireViewById<View>(R.id.btnFormSave).performClick()
        waitUntil("the retailer on the server") {
            runBlocking { standIn.api.getRetailers("", "", "").body()!!.data!!.retailers }.any { it.name == "Sharma Motors" }
        }
        val list = activity.requireViewById<RecyclerView>(R.id.retailerRecyclerView)
        // retailerRows counts only the retailer adapter, so the header's rows are not counted.
        waitUntil("the retailer in the list") { list.retailerRows() == 1 }
    }

    @Test
    fun paymentAllocatedToTheOpenBillLowersTheBalance() {
        val retailerId = standIn.addRetailer("Gupta Autos")
        standIn.addSale(retailerId, "Leather seat cover", 2, 1500.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerPaymentsActivity::class.java)
            .putExtra("retailer_id", retailerId).putExtra("retailer_name", "Gupta Autos")
        val activity = Robolectric.buildActivity(RetailerPaymentsActivity::class.java, intent).setup().get()
        waitUntil("the receivers and the open bill") {
            activity.viewModel.receiversState.value?.valueOrNull?.data?.users.orEmpty().isNotEmpty() &&
                activity.viewModel.ledgerState.value?.valueOrNull?.bills.orEmpty().isNotEmpty()
        }
        activity.requireViewById<View>(R.id.btnAddPayment).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The bill at position 1 and the first receiver are set through the activity's callbacks,
        // as the dropdowns would set them.
        activity.onBillSelected(1)
        activity.onReceivedBySelected(0)
        sheet.requireViewById<EditText>(R.id.inputPaymentAmount).setText("1000")
        sheet.requireViewById<View>(R.id.btnPaymentSave).performClick()

        waitUntil("the balance after the payment") {
            // One sale of 2 × 1500 owes 3,000, and the 1,000 payment leaves 2,000.
            runBlocking { standIn.api.getRetailerLedger(retailerId, 1, 20, "", "").body()!!.data!!.summary!!.totalOutstandingUdhaar } == 2000.0
        }
        val list = activity.requireViewById<RecyclerView>(R.id.paymentsRecyclerView)
        // single() fails unless exactly one RetailerPaymentAdapter sits in the ConcatAdapter.
        val rows = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<app.ledger.ui.RetailerPaymentAdapter>().single()
        waitUntil("the payment in the list") { rows.itemCount == 1 }
        assertEquals("₹1000.00", activity.requireViewById<TextView>(R.id.paymentsStatReceivedValue).text.toString())

        // The row's menu deletes it once confirmed: the bill is owed in full again.
        list.measure(0, 0)
        // Measured and laid out at 1080 by 1920 so the payment row exists as a child view and its
        // menu button can be found.
        list.layout(0, 0, 1080, 1920)
        list.findViewById<View>(R.id.btnPaymentMore)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Menu item 1 is the delete, which first shows a confirming alert.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the balance after the delete") {
            // Deleting the payment puts the full 3,000 back as outstanding.
            runBlocking { standIn.api.getRetailerLedger(retailerId, 1, 20, "", "").body()!!.data!!.summary!!.totalOutstandingUdhaar } == 3000.0
        }
    }

    @Test
    fun retailerIsFoundBySearchInTheList() {
        standIn.addRetailer("Sharma Motors")
        standIn.addRetailer("Gupta Autos")
        val activity = Robolectric.buildActivity(RetailerListActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.retailerRecyclerView)
        // Both retailers were added before the screen opened, so the first load should list the
        // two of them.
        waitUntil("both retailers") { list.retailerRows() == 2 }
        // A row is as tall as its content: both fit on one screen under the summary header.
        list.layOut(2000)
        assertEquals(2, list.rowTexts(R.id.retailerItemName).size)
        assertEquals("2", activity.requireViewById<TextView>(R.id.retailerSummaryTotalRetailers).text.toString())
        // The header's sort turns the order round.
        assertEquals(listOf("Gupta Autos", "Sharma Motors"), list.rowTexts(R.id.retailerItemName))
        // Before the sort the rows read A to Z, and item 1 of the sort menu turns them to Z to A.
        activity.requireViewById<View>(R.id.retailerSortBtn).performClick()
        val sortMenu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(sortMenu).onMenuItemClickListener.onMenuItemClick(sortMenu.menu.getItem(1))
        // The list is laid out again on every check, so rowTexts reads the rows bound after the
        // sort.
        waitUntil("Z to A") { list.layOut(2000); list.rowTexts(R.id.retailerItemName) == listOf("Sharma Motors", "Gupta Autos") }

        // The query is lower case, yet it matches the capitalised name.
        activity.requireViewById<EditText>(R.id.retailerSearchInput).setText("gupta")
        // The list filters once typing has paused (400 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitUntil("the match alone") { list.retailerRows() == 1 }
        list.layOut(2000)
        assertEquals(listOf("Gupta Autos"), list.rowTexts(R.id.retailerItemName))
    }

    @Test
    fun mainScreensPaymentsLeadThroughTheRetailerListToThatRetailersPayments() {
        val retailerId = standIn.addRetailer("Gupta Autos")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.paymentsButton).performClick()
        // The main screen's payments button starts the retailer list, and that same intent builds
        // the list activity.
        val listIntent = shadowOf(main).nextStartedActivity
        val list = Robolectric.buildActivity(RetailerListActivity::class.java, listIntent).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.retailerRecyclerView)
        waitUntil("the retailer") { rows.retailerRows() == 1 }
        rows.layOut(2000)
        // Clicking the row's name view opens that retailer's payments screen.
        rows.rowWith(R.id.retailerItemName).performClick()

        val opened = shadowOf(list).nextStartedActivity
        assertEquals(RetailerPaymentsActivity::class.java.name, opened.component!!.className)
        // The payments screen receives the retailer's id as the retailer_id int extra.
        assertEquals(retailerId, opened.getIntExtra("retailer_id", 0))
        val payments = Robolectric.buildActivity(RetailerPaymentsActivity::class.java, opened).setup().get()
        assertEquals("Gupta Autos", payments.requireViewById<TextView>(R.id.paymentsToolbarTitle).text.toString())
        // The title is set from the extra right away, while the payments list only has to reach
        // DataState.Fresh.
        waitUntil("the retailer's payments") { payments.viewModel.listState.value is com.my.carocushion.data.DataState.Fresh }
    }

    /**
     * Finds the one RetailerAdapter among the ConcatAdapter's adapters and counts its items,
     * leaving rows from other adapters out; it throws unless exactly one is there.
     */
    private fun RecyclerView.retailerRows(): Int =
        (adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<app.ledger.ui.RetailerAdapter>().single().itemCount

    /** The texts of the [id] view of each laid-out row, top to bottom. */
    private fun RecyclerView.rowTexts(id: Int): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * Collects the text of every TextView under the view, depth first and in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
