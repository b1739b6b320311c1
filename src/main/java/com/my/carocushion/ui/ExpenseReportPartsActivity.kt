/*
 * Lists the PDF parts of one expense report job, chosen by the intent extra, and lets the user
 * open any part in a preview or share all parts at once. onCreate sets up the window styling, the
 * insets and the buttons, checks the job id, then starts loadReport in lifecycleScope. loadReport
 * fills periodLabel, reportTitle and parts from the injected store. openPart and shareAllParts
 * then read those fields to build the share subject and file names.
 */
package com.my.carocushion.ui

import app.ledger.ui.ExpenseReportPartAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.ExpenseReportUtils
import com.my.carocushion.data.expense.ExpensePdfReportPart
import com.my.carocushion.data.expense.ExpensePdfReportStore
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ExpenseReportPartsBinding
import kotlinx.coroutines.launch
import javax.inject.Inject
import java.io.File

@AndroidEntryPoint
class ExpenseReportPartsActivity : Hilt_ExpenseReportPartsActivity() {

    @Inject
    lateinit var reportStore: ExpensePdfReportStore

    /**
     * Replaced by loadReport with the store's reconciled list and given to the adapter;
     * shareAllParts filters this same list.
     */
    private var parts: List<ExpensePdfReportPart> = emptyList()
    /**
     * Used in the share subject and the share file base name in both openPart and shareAllParts.
     */
    private var periodLabel = ""
    private var reportTitle = ""
    private lateinit var binding: ExpenseReportPartsBinding
    private lateinit var adapter: ExpenseReportPartAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ExpenseReportPartsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bars take the screen background colour, and the light-appearance flags switch bar
        // icons to dark so they stay visible on it.
        window.statusBarColor = getColor(R.color.expense_pdf_screen_bg)
        window.navigationBarColor = getColor(R.color.expense_pdf_screen_bg)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Read once, outside the listener, so each insets pass reuses them; the header's top
        // padding is bars.top plus padT.
        val padH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val padT = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val padB = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // Push the header below the status bar and keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.expenseReportPartsHeader.setPadding(padH, bars.top + padT, padH, padB)
            // Top padding stays zero because the header already absorbs bars.top, which avoids
            // doubling the gap.
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }

        binding.expenseReportPartsBackBtn.setOnClickListener { AppUtils.finishWithoutTransition(this) }
        binding.expenseReportPartsShareBtn.setOnClickListener { shareAllParts() }

        adapter = ExpenseReportPartAdapter { part ->
            openPart(part)
        }
        binding.expenseReportPartsList.layoutManager = LinearLayoutManager(this)
        binding.expenseReportPartsList.adapter = adapter

        // orEmpty turns a missing extra into an empty string, so a missing id and a blank id both
        // show the error and finish; the return stops loadReport from launching.
        val jobId = intent.getStringExtra(EXTRA_JOB_ID).orEmpty()
        if (jobId.isBlank()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_error_generic))
            AppUtils.finishWithoutTransition(this)
            return
        }

        // lifecycleScope cancels this load if the activity is destroyed before the store replies.
        lifecycleScope.launch {
            loadReport(jobId)
        }
    }

    private suspend fun loadReport(jobId: String) {
        // A job with no manifest is handled like a bad id; the return leaves only loadReport, and
        // finishing closes the screen.
        val manifest = reportStore.getManifest(jobId) ?: run {
            AppUtils.showToast(this, getString(R.string.expense_pdf_error_generic))
            AppUtils.finishWithoutTransition(this)
            return
        }

        periodLabel = manifest.periodLabel
        reportTitle = manifest.reportTitle
        // The list shown comes from reconcileParts for the job, not from the manifest.
        parts = reportStore.reconcileParts(jobId)
        binding.expenseReportPartsSubtitle.text = manifest.headerDateRange
        renderParts()
    }

    private fun renderParts() {
        adapter.submitList(parts)
    }

    private fun openPart(part: ExpensePdfReportPart) {
        // Existence is checked at tap time because a listed file can disappear after loading.
        val file = File(part.filePath)
        if (!file.exists()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_file_missing))
            return
        }
        PdfPreviewActivity.launch(
            context = this,
            file = file,
            title = part.label,
            subject = getString(R.string.expense_report_share_subject, periodLabel),
            shareFileName = ExpenseReportUtils.resolveFileBaseName(reportTitle, periodLabel),
        )
    }

    private fun shareAllParts() {
        // Only parts whose files still exist go into the share intent; if there are none, a toast
        // shows and no chooser opens.
        val existing = ExpenseReportUtils.filterExistingParts(parts)
        if (existing.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_file_missing))
            return
        }
        val subject = getString(R.string.expense_report_share_subject, periodLabel)
        val shareBaseName = ExpenseReportUtils.resolveFileBaseName(reportTitle, periodLabel)
        startActivity(
            Intent.createChooser(
                ExpenseReportUtils.buildShareIntent(this, existing, subject, shareBaseName),
                getString(R.string.expense_pdf_share_all_pdfs)
            )
        )
    }

    companion object {
        /**
         * Key under which the job id is read in onCreate.
         */
        const val EXTRA_JOB_ID = "expense_pdf_job_id"
    }
}
