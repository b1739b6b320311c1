/*
 * Shows one finished expense PDF report job, looked up by the id passed in the launching intent,
 * and lets the user view or share its files. onCreate styles the window, pads the layout for the
 * system bars, wires the three buttons and then loads the job from the injected store in a
 * coroutine. Until that load finishes, the job field stays null and view and share taps do
 * nothing. Once the job loads, bindJob fills the labels and picks button texts for multi-part
 * jobs. A job without parts is treated as a single part built from its own file path.
 */
package com.my.carocushion.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.ExpenseReportUtils
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.data.expense.ExpensePdfReportPart
import com.my.carocushion.data.expense.ExpensePdfReportPartKind
import com.my.carocushion.data.expense.ExpensePdfReportStore
import com.my.carocushion.databinding.ActivityExpenseReportReadyBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint
class ExpenseReportReadyActivity : Hilt_ExpenseReportReadyActivity() {

    @Inject
    lateinit var reportStore: ExpensePdfReportStore

    private lateinit var binding: ActivityExpenseReportReadyBinding
    /**
     * Holds the loaded job; it stays null until the store returns one, and both viewPdf and
     * shareReport return early while it is null.
     */
    private var job: ExpensePdfReportJob? = null

    /**
     * The fixed India locale and Asia/Kolkata zone make the ready time print in IST whatever the
     * device zone is.
     */
    private val whenFormat = SimpleDateFormat("dd MMM yyyy • hh:mm a", Locale("en", "IN")).apply {
        timeZone = IST
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityExpenseReportReadyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(R.color.expense_pdf_screen_bg)
        window.navigationBarColor = getColor(R.color.expense_pdf_screen_bg)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        val paddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val paddingT = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val paddingB = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // The header keeps its own padding and additionally clears the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.expenseReportReadyHeader.setPadding(
                paddingH,
                paddingT + bars.top,
                paddingH,
                paddingB
            )
            // The root takes only the side and bottom insets; its top stays 0 because the header
            // padding above already includes bars.top.
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }

        binding.expenseReportReadyBackBtn.setOnClickListener { AppUtils.finishWithoutTransition(this) }
        binding.expenseReportReadyViewBtn.setOnClickListener { viewPdf() }
        binding.expenseReportReadyShareBtn.setOnClickListener { shareReport() }

        // A missing extra becomes an empty string, so it takes the same toast-and-finish path as a
        // blank id.
        val jobId = intent.getStringExtra(EXTRA_JOB_ID).orEmpty()
        if (jobId.isBlank()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_error_generic))
            AppUtils.finishWithoutTransition(this)
            return
        }

        lifecycleScope.launch {
            val loadedJob = reportStore.getJob(jobId)
            if (loadedJob == null) {
                AppUtils.showToast(this@ExpenseReportReadyActivity, getString(R.string.expense_pdf_error_generic))
                AppUtils.finishWithoutTransition(this@ExpenseReportReadyActivity)
                return@launch
            }
            job = loadedJob
            bindJob(loadedJob)
        }
    }

    fun bindJob(job: ExpensePdfReportJob) {
        binding.expenseReportReadyFileName.text = job.title
        // A job with no readyAtMillis shows its createdAtMillis instead.
        binding.expenseReportReadyWhen.text = whenFormat.format(
            Date(job.readyAtMillis ?: job.createdAtMillis)
        )
        // Only the part before the record separator is shown; falls back to the whole label
        binding.expenseReportReadyType.text = job.typeLabel.substringBefore("\u001E").ifBlank { job.typeLabel }
        binding.expenseReportReadyPeriod.text = job.periodLabel
        binding.expenseReportReadyEntries.text = job.entryCount.toString()
        binding.expenseReportReadySize.text = formatSize(job.fileSizeBytes)

        binding.expenseReportReadyViewBtn.text = if (job.isMultiPart) {
            getString(R.string.expense_pdf_view_report_parts)
        } else {
            getString(R.string.expense_pdf_view_pdf)
        }

        binding.expenseReportReadyShareBtn.text = if (job.isMultiPart) {
            getString(R.string.expense_pdf_share_all_pdfs)
        } else {
            getString(R.string.expense_pdf_share_report)
        }
    }

    /**
     * Zero or negative sizes show a dash. Sizes use 1024-based units and Locale.US so the decimal
     * point is always a dot. For example, 512000 bytes gives 500 KB, and 1572864 bytes gives 1536
     * KB, which is not under 1024, so it shows "1.50 MB".
     */
    private fun formatSize(bytes: Long): String {
        if (bytes <= 0L) return "—"
        val kb = bytes / 1024.0
        return if (kb < 1024) {
            String.format(Locale.US, "%.0f KB", kb)
        } else {
            String.format(Locale.US, "%.2f MB", kb / 1024.0)
        }
    }

    /**
     * Shows a toast instead of opening when the file is gone. When job is null, the subject falls
     * back to an empty period label and the download name is null.
     */
    private fun openPart(part: ExpensePdfReportPart, title: String) {
        val file = File(part.filePath)
        if (!file.exists()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_file_missing))
            return
        }
        val shareSubject = getString(R.string.expense_report_share_subject, job?.periodLabel.orEmpty())
        val downloadFileName = job?.let {
            ExpenseReportUtils.resolveFileBaseName(it.title, it.periodLabel)
        }
        PdfPreviewActivity.launch(this, file, title, shareSubject, downloadFileName)
    }

    private fun shareReport() {
        val job = job ?: return
        // Files deleted since generation are filtered out, so sharing goes ahead with whatever
        // parts still exist.
        val filesToShare = job.parts.ifEmpty {
            // A job with neither parts nor a filePath yields an empty list and ends in the
            // missing-file toast.
            val path = job.filePath ?: return@ifEmpty emptyList()
            listOf(
                ExpensePdfReportPart(
                    id = job.id,
                    label = job.title,
                    kind = ExpensePdfReportPartKind.ENTRIES,
                    fromDate = job.fromDate.orEmpty(),
                    toDate = job.toDate.orEmpty(),
                    filePath = path,
                    fileSizeBytes = job.fileSizeBytes,
                    entryCount = job.entryCount
                )
            )
        }.filter { File(it.filePath).exists() }

        if (filesToShare.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_file_missing))
            return
        }

        lifecycleScope.launch {
            // The list is copied into an ArrayList because shareFiles and buildShareIntent take
            // that type.
            shareFiles(job, ArrayList(filesToShare))
        }
    }

    /** Offers the report's files to other apps; a failure is shown, not thrown. */
    private fun shareFiles(job: ExpensePdfReportJob, files: ArrayList<ExpensePdfReportPart>) {
        // The catch also covers startActivity, so a failure to launch the chooser shows the
        // exception message, or a generic retry text when it has none.
        try {
            val subject = getString(R.string.expense_report_share_subject, job.periodLabel)
            val baseName = ExpenseReportUtils.resolveFileBaseName(job.title, job.periodLabel)
            val shareIntent = ExpenseReportUtils.buildShareIntent(this, files, subject, baseName)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.expense_pdf_share_report)))
        } catch (e: Exception) {
            AppUtils.showToast(this, e.message ?: getString(R.string.error_try_again))
        }
    }

    private fun viewPdf() {
        val job = job ?: return
        val parts = job.parts.ifEmpty {
            val path = job.filePath ?: return@ifEmpty emptyList()
            listOf(
                ExpensePdfReportPart(
                    id = job.id,
                    label = job.title,
                    kind = ExpensePdfReportPartKind.ENTRIES,
                    fromDate = job.fromDate.orEmpty(),
                    toDate = job.toDate.orEmpty(),
                    filePath = path,
                    fileSizeBytes = job.fileSizeBytes,
                    entryCount = job.entryCount
                )
            )
        }
        // Unlike sharing, this path does not check that the files exist; a single part is checked
        // later inside openPart.
        if (parts.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_file_missing))
            return
        }
        // A lone part is opened under the job title rather than the part label.
        if (parts.size == 1) {
            openPart(parts.first(), job.title)
        } else {
            startActivity(
                android.content.Intent(this, ExpenseReportPartsActivity::class.java).apply {
                    // Only the job id goes to the parts screen, under the same key this screen
                    // reads.
                    putExtra(EXTRA_JOB_ID, job.id)
                }
            )
        }
    }

    companion object {
        /**
         * Key for the job id extra, read in onCreate and also sent to ExpenseReportPartsActivity.
         */
        const val EXTRA_JOB_ID = "expense_pdf_job_id"
        private val IST: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")
    }
}
