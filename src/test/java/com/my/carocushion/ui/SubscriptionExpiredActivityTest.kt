/*
 * Follows a company whose subscription has run out through the upgrade and payment screens,
 * against a CompanyStandIn that is approved but unpaid and is closed after each test. Each next
 * screen is built from the intent the previous one started, taken from its shadow, so the tests
 * walk the real navigation. The first test submits a QR payment proof and shows it stays pending
 * until the server itself marks the company paid. The second saves a card through the payment
 * sheets and removes it from its details screen, checking the server after each step.
 */
package com.my.carocushion.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.PaymentMethodAdapter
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionExpiredActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    // Approved but unpaid: the subscription counts as expired.
    private val standIn = CompanyStandIn(context, approved = true, paid = false)

    @After
    fun stop() = standIn.close()

    @Test
    // The picked screenshot is shown in its slot through ImageView.setImageURI, which decodes natively.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPaymentProofStaysPendingAndOnlyTheServersApprovalLetsTheCompanyIn() {
        val expired = Robolectric.buildActivity(SubscriptionExpiredActivity::class.java).setup().get()
        expired.requireViewById<View>(R.id.subscriptionExpiredUpgradeBtn).performClick()
        val plansIntent = shadowOf(expired).nextStartedActivity
        // The upgrade button opens the plans screen.
        assertEquals(SubscriptionActivity::class.java.name, plansIntent.component!!.className)

        // The plans from the server; the first card's choose button opens the payment for it.
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, plansIntent).setup().get()
        val list = plans.requireViewById<RecyclerView>(R.id.subscriptionPlansList)
        // The plans load from the server, so the wait runs until the adapter holds at least one.
        waitUntil("the plans") { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        // The first card is created and bound by hand, outside any layout, to reach its choose
        // button.
        val card = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(card, 0)
        card.itemView.requireViewById<View>(R.id.plan_strip_action).performClick()
        val payIntent = shadowOf(plans).nextStartedActivity
        assertEquals(ManagePaymentActivity::class.java.name, payIntent.component!!.className)

        val pay = Robolectric.buildActivity(ManagePaymentActivity::class.java, payIntent).setup().get()
        // The QR section shows once the payment screen has loaded.
        waitUntil("the QR payment") { pay.requireViewById<View>(R.id.qrPaymentSection).visibility == View.VISIBLE }
        pay.requireViewById<View>(R.id.qrPaidBtn).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.requireViewById<EditText>(R.id.qrUtrInput).setText("412345678901")
        sheet.requireViewById<EditText>(R.id.qrPayerNameInput).setText("Ravi Kumar")
        // A screenshot picked for the first slot is made an upload file and shown in the slot.
        val image = java.io.File(context.cacheDir, "proof.png")
        // The JVM's ImageIO writes a real 40 x 30 PNG into the cache, so the slot has a file to
        // decode.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image)
        sheet.requireViewById<View>(R.id.qrScreenshot1Slot).performClick()
        // The slot starts a picker for a result, and that request is answered with RESULT_OK and
        // the image's file URI.
        shadowOf(pay).receiveResult(shadowOf(pay).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Clears the picker intent from the payment screen's started activities.
        shadowOf(pay).clearNextStartedActivities()
        waitUntil("the screenshot in its slot") { sheet.requireViewById<View>(R.id.qrScreenshot1Preview).visibility == View.VISIBLE }
        sheet.requireViewById<View>(R.id.qrSubmitBtn).performClick()
        // The proof is listed as the server recorded it: pending review.
        val history = pay.requireViewById<ViewGroup>(R.id.qrHistoryContainer)
        waitUntil("the proof in the history") {
            (0 until history.childCount).any {
                // A row counts once its status text reads Pending review; rows without that text
                // view are skipped.
                history.getChildAt(it).findViewById<TextView>(R.id.qrHistoryStatusText)?.text?.toString() == "Pending review"
            }
        }

        // Submitting the proof grants nothing: the re-check keeps the company out.
        expired.requireViewById<View>(R.id.subscriptionExpiredDashboardBtn).performClick()
        waitUntil("the re-check") {
            // The still-locked toast shows that the re-check found the subscription unpaid.
            ShadowToast.getTextOfLatestToast() == context.getString(R.string.subscription_expired_still_locked)
        }
        // No screen was started, so the company stays on the expired screen.
        assertNull(shadowOf(expired).nextStartedActivity)

        // Only the server's own approval of the payment opens the app.
        standIn.server.markPaid("acme")
        Thread.sleep(1100) // the buttons ignore a second tap within a second
        expired.requireViewById<View>(R.id.subscriptionExpiredDashboardBtn).performClick()
        waitUntil("the main screen") {
            // peek leaves the started intent in place; the main screen opening means the paid
            // status was read from the server.
            shadowOf(expired).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
    }

    @Test
    fun aSavedPaymentMethodOpensInItsDetailsAndIsRemovedThere() {
        // Built without an intent; its manage-payment button then starts the payment screen.
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        plans.requireViewById<View>(R.id.subscriptionManagePaymentBtn).performClick()
        val pay = Robolectric.buildActivity(ManagePaymentActivity::class.java, shadowOf(plans).nextStartedActivity).setup().get()

        // Add a Visa card: pick it in the grid, continue, fill in its details and save.
        pay.requireViewById<View>(R.id.addCardBtn).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val grid = sheet.requireViewById<RecyclerView>(R.id.paymentMethodsGrid)
        val options = grid.adapter as PaymentMethodAdapter
        // The grid's option card is created as view type 0, bound to the position of the option
        // with id visa, and tapped to select it.
        val visa = options.createViewHolder(grid, 0)
        options.bindViewHolder(visa, options.items.indexOfFirst { it.id == "visa" })
        visa.itemView.performClick()
        sheet.requireViewById<View>(R.id.paymentSheetContinueBtn).performClick()
        val details = ShadowDialog.getLatestDialog()
        details.requireViewById<EditText>(R.id.payment_holder_input).setText("Ravi Kumar")
        // The number ends in 4242, the last four checked on the server and in the masked number.
        details.requireViewById<EditText>(R.id.payment_card_number_input).setText("4111 1111 1111 4242")
        details.requireViewById<EditText>(R.id.payment_expiry_month_input).setText("12")
        details.requireViewById<EditText>(R.id.payment_expiry_year_input).setText("30")
        details.requireViewById<View>(R.id.payment_details_save_btn).performClick()
        val saved = pay.requireViewById<ViewGroup>(R.id.savedMethodsContainer)
        // One saved-method row appears once the save is answered.
        waitUntil("the saved card") { saved.childCount == 1 }
        // The server's one saved method reports 4242 as its last four, read through the company
        // api.
        assertEquals("4242", runBlocking { standIn.companyApi().getPaymentMethods().body()!!.data!!.single().lastFour })

        // The current payment card opens the saved method's details; removing it there removes it
        // on the server.
        pay.requireViewById<View>(R.id.currentPaymentCard).performClick()
        // The current payment card starts the details screen of the saved method.
        val intent = shadowOf(pay).nextStartedActivity
        assertEquals(PaymentMethodDetailsActivity::class.java.name, intent.component!!.className)
        val card = Robolectric.buildActivity(PaymentMethodDetailsActivity::class.java, intent).setup().get()
        assertTrue(card.requireViewById<TextView>(R.id.paymentMaskedNumber).text.endsWith("4242"))
        card.requireViewById<View>(R.id.actionRemoveRow).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.operation_done_btn).performClick()
        // The details screen finishes once the removal is confirmed and done.
        waitUntil("the removal") { card.isFinishing }
        // The server lists no payment methods afterwards.
        assertEquals(0, runBlocking { standIn.companyApi().getPaymentMethods().body()!!.data!!.size })
    }
}
