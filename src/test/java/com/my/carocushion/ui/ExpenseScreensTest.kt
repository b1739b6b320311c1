package com.my.carocushion.ui

import android.content.Intent
import android.view.View
import app.sync.PdfDocumentStandIn
import app.sync.StandInSession
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.data.expense.ExpensePdfReportKind
import com.my.carocushion.data.expense.ExpensePdfReportStatus
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.services.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ExpenseScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var session: StandInSession
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @Before
    fun signIn() {
        // A signed-in owner of a paid company; the app's graph reads the same preferences.
        session = StandInSession(context)
        System.setProperty("carocushion.api.base_url", session.server.baseUrl())
        // WorkManager is one per process; an earlier test's app made it. This app's own takes over.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, (context as BaseApplication).workManagerConfiguration))
    }

    @After
    fun stop() {
        session.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun spend(amount: Double): ExpenseEntryItem = runBlocking {
        session.api.createExpense(ExpenseEntryRequest(today, amount, "company_expense")).body()!!.data!!.entry!!
    }

    @Test
    fun anExpenseAddedIsListedWithTodaysTotal() {
        spend(250.0)
        val list = Robolectric.buildActivity(ExpenseListActivity::class.java).setup().get()
        waitUntil { list.findViewById<View>(R.id.expenseSummaryOut)?.let { (it as android.widget.TextView).text.contains("250") } == true }

        runBlocking { list.viewModel.saveExpenseEntry(ExpenseEntryRequest(today, 120.0, "company_expense")) }
        list.loadList(page = 1, forceRefresh = true)

        waitUntil { list.requireViewById<android.widget.TextView>(R.id.expenseSummaryOut).text.contains("370") }
        val rows = list.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.expenseRecyclerView)
        assertTrue(rows.adapter!!.itemCount >= 2)
    }

    @Test
    fun aDeletedExpenseGoesToTheRecycleBinAndIsRestored() {
        val entry = spend(75.0)
        val list = Robolectric.buildActivity(ExpenseListActivity::class.java).setup().get()
        runBlocking { list.viewModel.deleteExpense(entry.id!!) }

        val bin = Robolectric.buildActivity(ExpenseRecycleBinActivity::class.java).setup().get()
        waitUntil { bin.adapter.entries.any { it.id == entry.id } }
        bin.confirmRestore(bin.adapter.entries.first { it.id == entry.id })
        ShadowDialog.getLatestDialog().requireViewById<MaterialButton>(R.id.operation_done_btn).performClick()

        waitUntil { bin.adapter.entries.none { it.id == entry.id } && !bin.restoring }
        val listed = runBlocking { session.api.getExpenses(today, today, "", "", "", 1, 20).body()!!.data!!.entries }
        assertTrue(listed.any { it.id == entry.id })
    }

    @Test
    @Config(application = BaseApplication::class, shadows = [PdfDocumentStandIn::class])
    fun aMonthlyReportIsGeneratedIntoAPdf() {
        spend(40.0)
        val now = java.util.Calendar.getInstance()
        val intent = Intent(context, ExpenseGenerateReportActivity::class.java)
            .putExtra(ExpenseGenerateReportActivity.EXTRA_REPORT_KIND, ExpensePdfReportKind.MONTHLY.name)
            .putExtra(ExpenseGenerateReportActivity.EXTRA_YEAR, now.get(java.util.Calendar.YEAR))
            .putExtra(ExpenseGenerateReportActivity.EXTRA_MONTH, now.get(java.util.Calendar.MONTH) + 1)
        val screen = Robolectric.buildActivity(ExpenseGenerateReportActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.expenseGenerateSubmitBtn.isEnabled && screen.lastKnownCount == 1 }

        screen.binding.expenseGenerateSubmitBtn.performClick()

        waitUntil { runBlocking { screen.reportStore.recentJobs() }.firstOrNull()?.status == ExpensePdfReportStatus.READY }
        val job = runBlocking { screen.reportStore.recentJobs() }.first()
        assertEquals(1, job.entryCount)
        assertTrue(File(job.filePath!!).readText().startsWith("%PDF"))
    }
}
