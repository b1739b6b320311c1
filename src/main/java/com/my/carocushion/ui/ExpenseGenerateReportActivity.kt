/*
 * Builds an expense PDF report request from a chosen kind and period, checks how many entries
 * match, and passes it to ReportManager to be queued. Launch extras set the kind, date and
 * optional target user; after that, every chip tap or picker change goes through updatePeriodValue
 * and scheduleEntryCountCheck. The count check stores lastKnownCount and lastCountRequestKey, and
 * enqueueGenerate reuses them so Submit can skip a second count when the request has not changed.
 * generateBusy and setGenerateLoading control the submit button, and refreshRecent reloads the
 * recent list after a delete, after an enqueue, on resume and on every reportStore update. All
 * calendars and formatters use the IST zone, so on-screen labels and API dates match.
 */
package com.my.carocushion.ui

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ledger.ui.ExpenseReportAdapter
import com.my.carocushion.ui.HintTone
import app.listeners.KindChip
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ContextHolder
import com.my.carocushion.Utils.ExpenseNotificationHelper
import com.my.carocushion.Utils.ExpensePdfReportRequest
import com.my.carocushion.Utils.ReportManager
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.data.expense.ExpensePdfReportKind
import com.my.carocushion.data.expense.ExpensePdfReportScope
import com.my.carocushion.data.expense.ExpensePdfReportStatus
import com.my.carocushion.data.expense.ExpensePdfReportStore
import dagger.hilt.android.AndroidEntryPoint
import com.my.carocushion.ui.ExpenseGenerateReportBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Expense PDF report generator: kind chips (Daily default), period or custom range pickers, Submit,
 * and the list of recent reports.
 */
@AndroidEntryPoint
class ExpenseGenerateReportActivity : Hilt_ExpenseGenerateReportActivity() {

    companion object {

        /** Pre-selected report kind (DAILY / MONTHLY / YEARLY / CUSTOM). */
        const val EXTRA_REPORT_KIND = "expense_pdf_report_kind"

        /**
         * Applied only when present, and it replaces the year of selectedCal.
         */
        const val EXTRA_YEAR = "expense_pdf_year"

        /**
         * One is subtracted before Calendar.MONTH is set, and the current day is clamped to the
         * new month's length.
         */
        const val EXTRA_MONTH = "expense_pdf_month"   // 1-based

        /**
         * Set after the year and month with no clamping; Calendar is lenient by default, so a day
         * past the month's end rolls into the next month.
         */
        const val EXTRA_DAY = "expense_pdf_day"     // 1-based

        /**
         * A value above 0 switches the request to USER_CASH scope and changes the header; 0 or
         * absent means a company-scope report.
         */
        const val EXTRA_TARGET_USER_ID = "expense_pdf_target_user_id"

        /**
         * Put in the request only when not blank; it also fills the header title.
         */
        const val EXTRA_TARGET_USER_NAME = "expense_pdf_target_user_name"

        const val EXTRA_TARGET_USER_EMAIL = "expense_pdf_target_user_email"

        /** India Standard Time for all calendar views, format, and report period labels. */
        private val IST = TimeZone.getTimeZone("Asia/Kolkata")
    }

    /**
     * Supplies the companyId and the prefs "user_id" that currentRequest needs; either being 0 or
     * less makes the request null.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    /**
     * Counts matching entries, enqueues report jobs and deletes them.
     */
    @Inject lateinit var reportManager: ReportManager

    /**
     * Provides the recent jobs list and an updates flow that onCreate collects to refresh it.
     */
    @Inject lateinit var reportStore: ExpensePdfReportStore

    @Inject lateinit var notifier: ExpenseNotificationHelper

    @Inject lateinit var alertDialogUtility: AlertDialogHelper

    @Inject lateinit var batteryHelper: ContextHolder

    lateinit var binding: ExpenseGenerateReportBinding

    /**
     * The first callback opens the ready screen only for READY jobs, the second opens it for any
     * job, and the third goes through the delete confirmation.
     */
    val adapter = ExpenseReportAdapter({ job -> if (job.status == ExpensePdfReportStatus.READY) openReady(job) }, { job -> openReady(job) }, { job -> confirmDeleteReport(job) })

    /**
     * Key of the request whose entries were last counted; paired with lastKnownCount so a cached
     * count is reused only for the same selection.
     */
    var lastCountRequestKey: String? = null

    /**
     * Null while no count is known or a new check is running; scheduleEntryCountCheck resets it,
     * and setGenerateLoading treats null as 0.
     */
    var lastKnownCount: Int? = null

    /**
     * True while a count or enqueue started from Submit is running; enqueueGenerate ignores taps
     * while it is set.
     */
    var generateBusy = false

    /**
     * Zero means a company-wide report; any positive id selects USER_CASH scope.
     */
    var targetUserId: Int = 0

    private var targetUserName: String = ""

    private var targetUserEmail: String = ""

    private var selectedKind: ExpensePdfReportKind = ExpensePdfReportKind.DAILY

    /**
     * Period anchor for DAILY, MONTHLY and YEARLY; its year, month and day go into every request,
     * and the period picker normalises month and day for the wider kinds.
     */
    private val selectedCal = Calendar.getInstance(IST)

    /**
     * The custom range starts on the first of the current month and ends today.
     */
    private val customFromCal =
        Calendar.getInstance(IST).apply { set(Calendar.DAY_OF_MONTH, 1) }

    private val customToCal = Calendar.getInstance(IST)

    /**
     * The running count check, cancelled when a new one starts so an older result cannot overwrite
     * a newer selection.
     */
    private var countJob: Job? = null

    /**
     * Locale.US keeps the API date digits and format independent of the device locale.
     */
    private val apiDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = IST }

    private val displayDay = SimpleDateFormat("dd MMM yyyy", Locale("en", "IN")).apply { timeZone = IST }

    private val displayMonth = SimpleDateFormat("MMM yyyy", Locale("en", "IN")).apply { timeZone = IST }

    /**
     * The result is ignored; generating reports does not depend on the grant.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Lazy because binding exists only after onCreate inflates it, so the first access must come
     * after that.
     */
    private val kindChips by lazy { listOf(KindChip(binding.expenseGenerateKindDaily, binding.expenseGenerateKindDailyIcon, binding.expenseGenerateKindDailyLabel, ExpensePdfReportKind.DAILY), KindChip(binding.expenseGenerateKindMonthly, binding.expenseGenerateKindMonthlyIcon, binding.expenseGenerateKindMonthlyLabel, ExpensePdfReportKind.MONTHLY), KindChip(binding.expenseGenerateKindYearly, binding.expenseGenerateKindYearlyIcon, binding.expenseGenerateKindYearlyLabel, ExpensePdfReportKind.YEARLY), KindChip(binding.expenseGenerateKindCustom, binding.expenseGenerateKindCustomIcon, binding.expenseGenerateKindCustomLabel, ExpensePdfReportKind.CUSTOM)) }

    /**
     * Reads target user, kind and date from the intent, then applies them through selectKind; it
     * writes to the header, so binding must already be inflated.
     */
    private fun applyLaunchSelection() {
        targetUserId = intent.getIntExtra(EXTRA_TARGET_USER_ID, 0)
        targetUserName = intent.getStringExtra(EXTRA_TARGET_USER_NAME) ?: ""
        targetUserEmail = intent.getStringExtra(EXTRA_TARGET_USER_EMAIL) ?: ""
        if (targetUserId > 0) {
            binding.expenseGenerateHeaderTitle.text =
                if (targetUserName.isNotBlank()) {
                    getString(R.string.expense_pdf_generate_title_user_cash, targetUserName)
                } else {
                    getString(R.string.expense_pdf_download_report)
                }
            binding.expenseGenerateHeaderSubtitle.text = getString(R.string.expense_pdf_generate_subtitle_user_cash)
        }
        // A missing or unknown kind name falls back to DAILY instead of throwing, because
        // runCatching wraps valueOf.
        val kind = intent.getStringExtra(EXTRA_REPORT_KIND)
            ?.let { runCatching { ExpensePdfReportKind.valueOf(it) }.getOrNull() }
            ?: ExpensePdfReportKind.DAILY
        if (intent.hasExtra(EXTRA_YEAR)) {
            selectedCal.set(Calendar.YEAR, intent.getIntExtra(EXTRA_YEAR, selectedCal.get(Calendar.YEAR)))
        }
        if (intent.hasExtra(EXTRA_MONTH)) {
            // The day is pinned to 1 before the month changes so a 31st cannot roll over, then
            // restored but clamped: day 31 with month 2 in 2024 gives max 29, so day 29.
            val keepDay = selectedCal.get(Calendar.DAY_OF_MONTH)
            selectedCal.set(Calendar.DAY_OF_MONTH, 1)
            selectedCal.set(Calendar.MONTH, intent.getIntExtra(EXTRA_MONTH, 1) - 1)
            selectedCal.set(Calendar.DAY_OF_MONTH, minOf(keepDay, selectedCal.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        if (intent.hasExtra(EXTRA_DAY)) {
            selectedCal.set(Calendar.DAY_OF_MONTH, intent.getIntExtra(EXTRA_DAY, 1))
        }
        // Updates the chips and labels and starts the entry count for the launched selection.
        selectKind(kind)
    }

    /**
     * QUEUED or PROCESSING jobs get the processing message with the warning animation and
     * background; others get the plain delete style. Only the confirm action calls deleteReport.
     */
    private fun confirmDeleteReport(job: ExpensePdfReportJob) {
        val isActive = job.status == ExpensePdfReportStatus.QUEUED || job.status == ExpensePdfReportStatus.PROCESSING
        val messageRes = if (isActive) R.string.expense_pdf_delete_message_processing else R.string.expense_pdf_delete_message
        AlertDialogHelper.showConfirmation(this, getString(R.string.expense_pdf_delete_title), getString(messageRes, job.title), getString(R.string.delete), getString(R.string.cancel), if (isActive) R.raw.warning else R.raw.delete, if (isActive) R.drawable.dialog_icon_bg_warning else R.drawable.dialog_icon_bg_error, R.color.brand_menu_delete_icon, { deleteReport(job) }, null)
    }

    /** Continues generation once the entry count is known; stops with a toast when there are no entries. */
    fun continueEnqueue(
        request: ExpensePdfReportRequest,
        entryCount: Int,
    ) {
        // A count of zero or less stops here and clears the busy state that enqueueGenerate set
        // before counting.
        if (entryCount <= 0) {
            AppUtils.showToast(this, getString(R.string.expense_pdf_error_no_entries))
            setGenerateLoading(false)
            return
        }
        // Sets busy again for the cached path, where enqueueGenerate did not set it.
        setGenerateLoading(true)
        performEnqueue(request, entryCount)
    }

    /**
     * Takes a snapshot of the whole selection; the period fields and the custom range are both
     * sent whatever the kind, so the receiver picks by kind. Returns null without a positive
     * company and user id.
     */
    fun currentRequest(): ExpensePdfReportRequest? {
        val companyId = tenantSessionManager.companyId
        val userId = tenantSessionManager.prefs.preferences.getInt("user_id", 0)
        if (companyId <= 0 || userId <= 0) return null
        val kind = selectedKind
        val y = selectedCal.get(Calendar.YEAR)
        val mo = selectedCal.get(Calendar.MONTH) + 1
        val day = selectedCal.get(Calendar.DAY_OF_MONTH)
        val from = apiDate.format(customFromCal.time)
        val to = apiDate.format(customToCal.time)
        return ExpensePdfReportRequest(
            kind,
            y,
            mo,
            day,
            from,
            to,
            companyId,
            userId,
                if (targetUserId > 0) ExpensePdfReportScope.USER_CASH else ExpensePdfReportScope.COMPANY,
            targetUserId.takeIf { it > 0 },
            targetUserName.takeIf { it.isNotBlank() },
            targetUserEmail.takeIf { it.isNotBlank() },
        )
    }

    /**
     * Reloads the list only after the delete has finished.
     */
    private fun deleteReport(job: ExpensePdfReportJob) {
        lifecycleScope.launch {
            reportManager.delete(job)
            refreshRecent()
        }
    }

    /** Reuses the last entry count for the same request; otherwise counts entries first, then submits. */
    private fun enqueueGenerate() {
        // A second tap while a count or enqueue is running is ignored.
        if (generateBusy) return
        val request = currentRequest() ?: run {
            AppUtils.showToast(this, getString(R.string.expense_pdf_error_session))
            return
        }
        val requestKey =requestKey(request)
        val cached = lastKnownCount
        // Only a positive cached count for an identical key is reused; a zero count is checked
        // again. Example: a DAILY check found 5 entries, then Submit goes straight to
        // continueEnqueue with 5.
        if (cached != null && cached > 0 && lastCountRequestKey == requestKey) {
            continueEnqueue(request, cached)
            return
        }
        // Disables the button before the count starts so it cannot be tapped again during the
        // wait.
        setGenerateLoading(true)
        lifecycleScope.launch {
            val count = reportManager.countEntries(request)
            lastKnownCount = count
            lastCountRequestKey = requestKey
            continueEnqueue(request, count)
        }
    }

    /**
     * Looks up a framework view id by name in the "android" package; an id of 0 means it was not
     * found, and the picker is left unchanged.
     */
    private fun hidePickerField(
        picker: View,
        name: String,
        hide: Boolean,
    ) {
        if (!hide) return
        val id = resources.getIdentifier(name, "id", "android")
        if (id == 0) return
        picker.findViewById<View?>(id)?.visibility = View.GONE
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return at
     * once; it is also skipped when already granted.
     */
    private fun maybeRequestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The ready screen gets the job only by its id under "expense_pdf_job_id".
     */
    private fun openReady(job: ExpensePdfReportJob) {
        startActivity(
            Intent(this, ExpenseReportReadyActivity::class.java).putExtra("expense_pdf_job_id", job.id),
        )
    }

    /**
     * Enqueues the request and schedules report work only for a successful, non-duplicate result;
     * duplicates and failures schedule nothing. Busy is cleared and the list refreshed in every
     * case.
     */
    private fun performEnqueue(
        request: ExpensePdfReportRequest,
        entryCount: Int,
    ) {
        lifecycleScope.launch {
            reportManager.enqueue(request, entryCount).getOrNull()?.takeIf { !it.isDuplicate }?.let { reportManager.jobStore.enqueueReportWork(it.job) }
            setGenerateLoading(false)
            refreshRecent()
        }
    }

    /**
     * Each call starts its own coroutine; an empty result shows the empty label instead of leaving
     * a blank list.
     */
    fun refreshRecent() {
        lifecycleScope.launch {
            val jobs = reportStore.recentJobs()
            adapter.submitList(jobs)
            binding.expenseGenerateRecentEmpty.visibility = if (jobs.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Joins the fields that define the count with '|'; a null target becomes 0 and a null month or
     * day becomes -1. Example: DAILY company report on 7 May 2024 with range
     * 2024-05-01..2024-05-07 gives "DAILY|COMPANY|0|2024-05-01|2024-05-07|2024|5|7". Company and
     * requesting user are not part of the key.
     */
    fun requestKey(request: ExpensePdfReportRequest): String =
        buildString {
            append(request.kind.name).append('|')
            append(request.reportScope.name).append('|')
            append(request.targetUserId ?: 0).append('|')
            append(request.fromDate.orEmpty()).append('|')
            append(request.toDate.orEmpty()).append('|')
            append(request.year).append('|')
            append(request.month ?: -1).append('|')
            append(request.day ?: -1)
        }

    /**
     * Cancels the previous check, clears the count, shows the checking hint and disables Submit
     * before counting again. If currentRequest is null the coroutine returns, leaving Submit
     * disabled and the checking hint shown.
     */
    private fun scheduleEntryCountCheck() {
        countJob?.cancel()
        lastKnownCount = null
        showEntryHint(getString(R.string.expense_pdf_entry_checking), HintTone.NEUTRAL)
        binding.expenseGenerateEntryIcon.visibility = View.GONE
        binding.expenseGenerateSubmitBtn.isEnabled = false
        countJob = lifecycleScope.launch {
            val request = currentRequest() ?: return@launch
            val count = reportManager.countEntries(request)
            lastKnownCount = count
            lastCountRequestKey = requestKey(request)
            if (count > 0) {
                showEntryHint(getString(R.string.expense_pdf_entry_found, count), HintTone.SUCCESS)
            } else {
                showEntryHint(getString(R.string.expense_pdf_error_no_entries), HintTone.NEUTRAL)
            }
            // The busy check keeps Submit disabled while a submit is already running.
            binding.expenseGenerateSubmitBtn.isEnabled = !generateBusy && count > 0
        }
    }

    /**
     * Marks the matching chip, container, label and icon as selected; shows the period row for
     * fixed kinds or the custom range for CUSTOM, then refreshes the labels and recounts.
     */
    private fun selectKind(kind: ExpensePdfReportKind) {
        selectedKind = kind
        kindChips.forEach { chip ->
            val on = chip.kind == kind
            chip.container.isSelected = on
            chip.label.isSelected = on
            chip.icon.isSelected = on
        }
        val isCustom = kind == ExpensePdfReportKind.CUSTOM
        binding.expenseGeneratePeriodLabel.visibility = if (isCustom) View.GONE else View.VISIBLE
        binding.expenseGeneratePeriodBtn.visibility = if (isCustom) View.GONE else View.VISIBLE
        binding.expenseGenerateCustomRange.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.expenseGeneratePeriodLabel.setText(
            when (kind) {
                ExpensePdfReportKind.DAILY -> R.string.expense_pdf_select_date
                ExpensePdfReportKind.MONTHLY -> R.string.expense_pdf_select_month
                ExpensePdfReportKind.YEARLY -> R.string.expense_pdf_select_year
                ExpensePdfReportKind.CUSTOM -> R.string.expense_pdf_select_from
            },
        )
        updatePeriodValue()
        scheduleEntryCountCheck()
    }

    /** Toggles the submit button's loading state. */
    fun setGenerateLoading(loading: Boolean) {
        generateBusy = loading
        binding.expenseGenerateSubmitLoader.visibility = if (loading) View.VISIBLE else View.GONE
        binding.expenseGenerateSubmitBtn.isEnabled = !loading && (lastKnownCount ?: 0) > 0
        binding.expenseGenerateSubmitBtn.text =
            if (loading) {
                getString(R.string.expense_pdf_generating_cta)
            } else {
                getString(R.string.expense_pdf_generate_cta)
            }
        binding.expenseGenerateSubmitBtn.icon =
            if (loading) {
                null
            } else {
                getDrawable(R.drawable.ic_description_20)
            }
        binding.expenseGenerateSubmitBtn.alpha = if (loading) 0.92f else 1f
    }

    /**
     * Writes the picked date into From or To; if the range becomes inverted, the other end moves
     * to match. Example: picking From 10 June while To is 5 June sets To to 10 June.
     */
    private fun showCustomPicker(isFrom: Boolean) {
        val target = if (isFrom) customFromCal else customToCal
        DatePickerDialog(
            this,
            R.style.AppDatePickerDialogTheme,
            { _, year, month, day ->
                target.set(Calendar.YEAR, year)
                target.set(Calendar.MONTH, month)
                target.set(Calendar.DAY_OF_MONTH, day)
                if (customToCal.timeInMillis < customFromCal.timeInMillis) {
                    if (isFrom) {
                        customToCal.timeInMillis = customFromCal.timeInMillis
                    } else {
                        customFromCal.timeInMillis = customToCal.timeInMillis
                    }
                }
                updatePeriodValue()
                scheduleEntryCountCheck()
            },
            target.get(Calendar.YEAR),
            target.get(Calendar.MONTH),
            target.get(Calendar.DAY_OF_MONTH),
        ).apply {
            show()
            // The wrap-content layout is set after show(), once the dialog window exists.
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Shows the entry count status in a tone-specific color; the check icon only for success. */
    fun showEntryHint(message: String, tone: HintTone) {
        binding.expenseGenerateEntryRow.visibility = View.VISIBLE
        binding.expenseGenerateEntryHint.text = message
        binding.expenseGenerateEntryHint.setTextColor(
            getColor(
                when (tone) {
                    HintTone.SUCCESS -> R.color.ledger_credit_text
                    HintTone.WARN -> R.color.ledger_debit_text
                    HintTone.NEUTRAL -> R.color.brand_status_text
                },
            ),
        )
        binding.expenseGenerateEntryIcon.visibility = if (tone == HintTone.SUCCESS) View.VISIBLE else View.GONE
        if (tone == HintTone.SUCCESS) {
            binding.expenseGenerateEntryIcon.setImageResource(R.drawable.ic_check_circle_24)
            binding.expenseGenerateEntryIcon.setColorFilter(getColor(R.color.ledger_credit_text))
        }
    }

    /**
     * Uses a full date picker for all three fixed kinds. MONTHLY forces day 1 and YEARLY forces 1
     * January, so picked fields that do not apply never change the period.
     */
    private fun showPeriodPicker() {
        if (selectedKind == ExpensePdfReportKind.CUSTOM) return
        val dp = DatePickerDialog(
            this,
            R.style.AppDatePickerDialogTheme,
            { _, year, month, day ->
                selectedCal.set(Calendar.YEAR, year)
                when (selectedKind) {
                    ExpensePdfReportKind.DAILY -> {
                        selectedCal.set(Calendar.MONTH, month)
                        selectedCal.set(Calendar.DAY_OF_MONTH, day)
                    }
                    ExpensePdfReportKind.MONTHLY -> {
                        selectedCal.set(Calendar.MONTH, month)
                        selectedCal.set(Calendar.DAY_OF_MONTH, 1)
                    }
                    ExpensePdfReportKind.YEARLY -> {
                        selectedCal.set(Calendar.MONTH, 0)
                        selectedCal.set(Calendar.DAY_OF_MONTH, 1)
                    }
                    ExpensePdfReportKind.CUSTOM -> Unit
                }
                updatePeriodValue()
                scheduleEntryCountCheck()
            },
            selectedCal.get(Calendar.YEAR),
            selectedCal.get(Calendar.MONTH),
            selectedCal.get(Calendar.DAY_OF_MONTH),
        )
        dp.show()
        dp.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dp.datePicker.apply {
            // Hides the day spinner unless DAILY, and the month spinner for YEARLY; if the
            // framework ids are not found, the fields stay visible but are still overridden in the
            // callback.
            hidePickerField(this, "day", selectedKind != ExpensePdfReportKind.DAILY)
            hidePickerField(this, "month", selectedKind == ExpensePdfReportKind.YEARLY)
        }
    }

    /**
     * The From and To labels are always updated, even while hidden, so switching to CUSTOM shows
     * current values.
     */
    private fun updatePeriodValue() {
        binding.expenseGeneratePeriodValue.text =
            when (selectedKind) {
                ExpensePdfReportKind.DAILY -> displayDay.format(selectedCal.time)
                ExpensePdfReportKind.MONTHLY -> displayMonth.format(selectedCal.time)
                ExpensePdfReportKind.YEARLY -> selectedCal.get(Calendar.YEAR).toString()
                ExpensePdfReportKind.CUSTOM -> ""
            }
        binding.expenseGenerateFromValue.text = displayDay.format(customFromCal.time)
        binding.expenseGenerateToValue.text = displayDay.format(customToCal.time)
    }

    /**
     * Order matters: the binding is inflated before anything touches binding or kindChips,
     * listeners are wired, then applyLaunchSelection starts the first count.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ExpenseGenerateReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = getColor(R.color.expense_pdf_screen_bg)
        window.navigationBarColor = getColor(R.color.expense_pdf_screen_bg)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        val headerPaddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val headerPaddingTop = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val headerPaddingBottom = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // Header takes the status bar inset on top; the root keeps the side and bottom system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.expenseGenerateHeader.setPadding(headerPaddingH, bars.top + headerPaddingTop, headerPaddingH, headerPaddingBottom)
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
        // The channel is created here, before any report work can be enqueued from Submit.
        notifier.createNotificationChannel()
        maybeRequestNotificationPermission()

        binding.expenseGenerateBackBtn.setOnClickListener { AppUtils.finishWithoutTransition(this) }
        binding.expenseGenerateRecentList.layoutManager = LinearLayoutManager(this)
        binding.expenseGenerateRecentList.adapter = adapter

        binding.expenseGenerateKindDaily.setOnClickListener { selectKind(ExpensePdfReportKind.DAILY) }
        binding.expenseGenerateKindMonthly.setOnClickListener { selectKind(ExpensePdfReportKind.MONTHLY) }
        binding.expenseGenerateKindYearly.setOnClickListener { selectKind(ExpensePdfReportKind.YEARLY) }
        binding.expenseGenerateKindCustom.setOnClickListener { selectKind(ExpensePdfReportKind.CUSTOM) }
        binding.expenseGeneratePeriodBtn.setOnClickListener { showPeriodPicker() }
        binding.expenseGenerateFromBtn.setOnClickListener { showCustomPicker(true) }
        binding.expenseGenerateToBtn.setOnClickListener { showCustomPicker(false) }
        binding.expenseGenerateSubmitBtn.setOnClickListener { enqueueGenerate() }

        // Needs the inflated binding and the lazy kindChips, so it must come after setContentView.
        applyLaunchSelection()
        refreshRecent()
        // Collects for the activity's lifetime; each store update starts another refreshRecent
        // coroutine.
        lifecycleScope.launch {
            reportStore.updates.collect { refreshRecent() }
        }
    }

    /**
     * Refreshes on every resume, so job statuses are current when returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        refreshRecent()
    }
}
