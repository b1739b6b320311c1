/*
 * Checks that BillingHistoryActivity narrows its invoice list to the chosen issue-date range.
 * CompanyStandIn serves an approved, paid company whose single invoice is dated today, and it is
 * closed after each test. Dates are picked through the real DatePickerDialog, and the list's child
 * count is read after each pick.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.my.carocushion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BillingHistoryActivityTest {
    // The server issues the paid subscription's invoice today.
    private val standIn = CompanyStandIn(RuntimeEnvironment.getApplication(), approved = true, paid = true)

    @After
    fun stop() = standIn.close()

    private fun pickDate(screen: BillingHistoryActivity, button: Int, date: LocalDate) {
        screen.requireViewById<View>(button).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, hence monthValue minus one: March, value 3, is passed
        // as 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun invoicesAreNarrowedToTheChosenIssueDates() {
        val screen = Robolectric.buildActivity(BillingHistoryActivity::class.java).setup().get()
        val list = screen.requireViewById<ViewGroup>(R.id.billingHistoryList)
        val empty = screen.requireViewById<View>(R.id.billingHistoryEmptyText)
        // The list holds one row once the invoice has arrived from the server.
        waitUntil("the invoices") { list.childCount == 1 }

        val today = LocalDate.now()
        pickDate(screen, R.id.billingHistoryFromDate, today.plusDays(1))
        // A start of tomorrow leaves today's invoice out, so the list empties and the empty text
        // shows.
        assertEquals(0, list.childCount)
        assertEquals(View.VISIBLE, empty.visibility)

        // Moving the start back to today brings the invoice back; the end may stay open.
        pickDate(screen, R.id.billingHistoryFromDate, today)
        assertEquals(1, list.childCount)
        pickDate(screen, R.id.billingHistoryToDate, today.minusDays(1))
        // An end before the start moves the start with it: nothing was issued yesterday.
        assertEquals(0, list.childCount)
    }
}
