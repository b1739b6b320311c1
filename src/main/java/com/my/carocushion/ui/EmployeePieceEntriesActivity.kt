/*
 * The screen reads the employee from its extras and loads one month of piece entries through
 * EmployeeViewModel.loadPieceEntries. While the month loads, a skeleton adapter fills the list,
 * and onEntriesState swaps the real adapter back and binds the data. year and month hold the shown
 * month; the month button picks a new one, and every load redraws its label. Tapping an open card
 * opens a bottom sheet whose lines live in pendingLines, with selectedPiece and editQuantity as
 * the sheet's picker state and editFormBinding marking which form is current. Saving, deleting and
 * generating each show the shared loader, await the view model, set RESULT_OK and force a reload,
 * and the last loaded data feeds the PDF statement.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.content.Intent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.FileProvider
import app.binding.EmployeePieceEarningBinding
import app.ledger.ui.PieceEntrySkeletonAdapter
import app.listeners.ActivityClickListener
import app.listeners.DateSetListener
import app.listeners.CarModelClickListener
import app.listeners.CatalogPieceCollector
import app.listeners.DatePickerListener
import app.listeners.EmployeeClickListener
import app.listeners.EmployeeDetailRunnable
import app.listeners.EmployeeDialogShowListener
import app.listeners.EmployeePieceEntriesShowListener
import app.listeners.EmployeeDismissListener
import app.listeners.EmployeeItemClickListener
import app.listeners.EmployeePieceEntriesAdapter
import app.listeners.EmployeePieceEntriesCallback
import app.listeners.PendingPieceLine
import app.listeners.PieceEntriesClickListener
import app.listeners.PieceEntriesClickListener2
import app.sync.PieceRateRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.data.request.EmployeePieceEarningLineRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.response.PieceRateItem
import java.io.File
import java.text.SimpleDateFormat
import app.listeners.EmployeePieceEntriesTask
import app.viewmodel.EmployeeViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.EmployeePieceDayEntry
import com.my.carocushion.data.response.EmployeePieceEntriesData
import com.my.carocushion.databinding.ActivityEmployeePieceEntriesBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A piece-rate employee's piece entries for a month with the month's pieces and earning; an entry
 * not yet in a salary can be deleted, and the month's piece salary generated from the entries.
 */
@AndroidEntryPoint
class EmployeePieceEntriesActivity : Hilt_EmployeePieceEntriesActivity() {

    /**
     * Provides the piece rate catalog flow behind the edit form's dropdown; the refresh flag is
     * passed straight through.
     */
    @Inject lateinit var pieceRateCatalogRepository: PieceRateRepository

    /**
     * Set in onCreate before any use; the companion handlers reach the views through it.
     */
    lateinit var binding: ActivityEmployeePieceEntriesBinding

    /**
     * Loads entries, generates salaries and deletes earnings; edits go through its repository
     * directly.
     */
    val viewModel: EmployeeViewModel by viewModels()

    /**
     * The one loader dialog shared by delete, save, generate and PDF work; each path hides it when
     * it ends.
     */
    lateinit var loader: AlertDialog

    /**
     * Comes from the "employee_id" extra and is 0 when missing; every view model call uses it.
     */
    @JvmField var employeeId = 0
    @JvmField var employeeName = ""
    /**
     * False when the screen is opened with "recycled"; then generate is hidden and cards open
     * read-only.
     */
    @JvmField var canManage = true

    /**
     * Starts at the current year; together with month it selects the loaded month.
     */
    var year = Calendar.getInstance().get(Calendar.YEAR)

    /** 1-based, as the server counts months. */
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Formats totals, rates and line text with the en-IN locale.
     */
    @JvmField val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    /**
     * apiFormat reads and writes dates in the form sent to the server; displayFormat is for
     * labels, with English month names.
     */
    val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val displayFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    /**
     * Built on first use with three EmployeePieceEntriesCallback instances, told apart by kinds 0,
     * 1 and 5.
     */
    private val adapter by lazy {
        EmployeePieceEntriesAdapter(this, EmployeePieceEntriesCallback(this, 0), EmployeePieceEntriesCallback(this, 1), EmployeePieceEntriesCallback(this, 5))
    }

    /** The edit form shown now; a late catalog result for another form is dropped (CatalogPieceCollector). */
    @JvmField var editFormBinding: EmployeePieceEarningBinding? = null
    /**
     * The sheet open now; it is cleared when its own form is dismissed.
     */
    var editSheet: BottomSheetDialog? = null
    /**
     * The entry being edited, cleared together with the sheet.
     */
    var editingEntry: EmployeePieceDayEntry? = null
    /**
     * The catalog items from the last dropdown binding; the dropdown's click listener gets this
     * same list.
     */
    private var catalogPieces: List<PieceRateItem> = emptyList()
    /**
     * The piece chosen in the dropdown: null until one is picked, and reset on each new sheet.
     */
    var selectedPiece: PieceRateItem? = null
    /**
     * The stepper quantity, never below 1; it returns to 1 when a line is added and when a sheet
     * opens.
     */
    var editQuantity = 1
    /**
     * The lines the edit form will send; refilled on each open, and a repeated piece at the same
     * rate is merged by isSameLine.
     */
    val pendingLines = mutableListOf<PendingPieceLine>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeePieceEntriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extras are read before any listener or load uses them.
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        // A recycled employee's entries are view-only.
        canManage = !intent.getBooleanExtra("recycled", false)
        // The loader is built once and reused by every action.
        loader = loaderOf(this)
        binding.toolbar.subtitle = employeeName
        binding.toolbar.setNavigationOnClickListener { finish() }
        // PieceEntriesClickListener kinds 1, 2, 3 and 0 handle the month, view PDF, share PDF and
        // help buttons.
        binding.monthButton.setOnClickListener(PieceEntriesClickListener(this, 1))
        // Generate shows only when the entries can be managed.
        binding.generateButton.visibility = if (canManage) View.VISIBLE else View.GONE
        binding.generateButton.setOnClickListener { generateSalary() }
        binding.entryList.layoutManager = LinearLayoutManager(this)
        binding.entryList.adapter = adapter
        binding.viewPdfButton.setOnClickListener(PieceEntriesClickListener(this, 2))
        binding.sharePdfButton.setOnClickListener(PieceEntriesClickListener(this, 3))
        binding.helpButton.setOnClickListener(PieceEntriesClickListener(this, 0))

        // EmployeePieceEntriesTask kind 1 runs in lifecycleScope alongside the first load.
        lifecycleScope.launch { EmployeePieceEntriesTask(this@EmployeePieceEntriesActivity, 1).execute() }
        // The first load is not forced; load(true) is kept for reloads after a change.
        load(false)
    }

    fun load(forceRefresh: Boolean) {
        // The label is a four-digit year and a two-digit month, so month 3 ends in "-03".
        binding.monthButton.text = String.format(Locale.US, "%04d-%02d", year, month)
        // The progress bar shows on every load and is hidden again for any state in
        // onEntriesState.
        binding.progressBar.visibility = View.VISIBLE
        // Placeholder cards (PieceEntrySkeletonAdapter) stand in the list until the month loads.
        if (binding.entryList.adapter !is PieceEntrySkeletonAdapter) binding.entryList.adapter = PieceEntrySkeletonAdapter()
        // forceRefresh is passed on unchanged.
        viewModel.loadPieceEntries(employeeId, year, month, forceRefresh)
    }

    /**
     * Whole counts print without decimals and others with two: 3.0 gives "3", 2.5 gives "2.50".
     */
    fun formatPiecesQty(pieces: Double): String =
        if (pieces % 1.0 == 0.0) pieces.toLong().toString() else String.format(Locale.US, "%.2f", pieces)

    /**
     * Generates the shown month's piece salary; the view model takes the month before the year.
     */
    private fun generateSalary() {
        // The loader shows before the call and is hidden as soon as the result arrives, whatever
        // it is.
        AppUtils.showLoader(this, loader)
        lifecycleScope.launch {
            val result = viewModel.generatePieceSalary(employeeId, month, year)
            AppUtils.hideLoader(this@EmployeePieceEntriesActivity, loader)
            // An error shows its own message; anything else counts as success.
            val message = if (result is DataState.Error) result.message else getString(R.string.employee_piece_salary_generated)
            Toast.makeText(this@EmployeePieceEntriesActivity, message, Toast.LENGTH_SHORT).show()
            if (result !is DataState.Error) {
                // On success the opener gets RESULT_OK and the month reloads with force, so
                // entries now included in the salary show it.
                setResult(RESULT_OK)
                load(true)
            }
        }
    }

    /**
     * The month data bound last; until the first load it is null and the PDF buttons do nothing.
     */
    var lastData: EmployeePieceEntriesData? = null

    /**
     * Binds a loaded month into the list and the summary line.
     */
    private fun bindEntries(data: EmployeePieceEntriesData) {
        lastData = data
        // The whole list is redrawn for a new month.
        adapter.entries = data.entries
        adapter.notifyDataSetChanged()
        // The entry count falls back to the number of entries; missing totals show as 0.
        binding.summaryText.text = getString(
            R.string.employee_piece_entries_summary, data.summary.entryCount ?: data.entries.size,
            formatPiecesQty(data.summary.totalPieces ?: 0.0), currency.format(data.summary.totalAmount ?: 0.0),
        )
        // The empty view shows when the month has no entries.
        binding.emptyView.visibility = if (data.entries.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only the first ten characters are parsed; an unparseable date returns its raw text and a
     * null date returns an empty string.
     */
    fun formatEntryDate(date: String?): String = try {
        displayFormat.format(apiFormat.parse(date.orEmpty().take(10))!!)
    } catch (e: Exception) {
        date.orEmpty()
    }

    // ---- The piece entry's edit form (EmployeePieceEarningBinding) ----

    fun openEditSheet(entry: EmployeePieceDayEntry) {
        // A new binding is made on each open, so no widget state carries over from an earlier
        // sheet.
        val form = EmployeePieceEarningBinding.inflate(layoutInflater)
        // The form is marked current before any async work starts, so a catalog result meant for
        // an older form can be told apart.
        editFormBinding = form
        editingEntry = entry
        // The lines are cleared and refilled from the entry. Quantities are cut to whole numbers
        // (2.5 becomes 2), and a missing piece id becomes 0.
        pendingLines.clear()
        entry.lines.forEach { line ->
            pendingLines.add(PendingPieceLine(line.pieceRateItemId ?: 0, line.name.orEmpty(), line.rate ?: 0.0, (line.quantity ?: 0.0).toInt()))
        }
        // The picker starts empty and the stepper at 1 for each sheet.
        selectedPiece = null
        editQuantity = 1
        val dialog = BottomSheetDialog(this)
        // Kept so a successful save can close this sheet.
        editSheet = dialog
        dialog.setContentView(form.rootLayout)
        form.pieceEarningFormTitle.setText(R.string.employee_piece_entry_edit_title)
        // The input keeps the api form (the first ten characters), which saving sends as is; the
        // value text shows the display form.
        form.pieceEntryDateInput.setText(entry.entryDate.orEmpty().take(10))
        form.pieceEntryDateValue.text = formatEntryDate(entry.entryDate)
        // PieceEntriesClickListener2 kinds 0 to 5 cover the date, the stepper, adding a line,
        // clearing the lines and refreshing the catalog; the card and the input share kind 0.
        form.pieceEntryDateCard.setOnClickListener(PieceEntriesClickListener2(this, form, 0))
        form.pieceEntryDateInput.setOnClickListener(PieceEntriesClickListener2(this, form, 0))
        form.pieceQuantityDecrease.setOnClickListener(PieceEntriesClickListener2(this, form, 1))
        form.pieceQuantityIncrease.setOnClickListener(PieceEntriesClickListener2(this, form, 2))
        form.addPieceLineButton.setOnClickListener(PieceEntriesClickListener2(this, form, 3))
        form.pieceClearAllText.setOnClickListener(PieceEntriesClickListener2(this, form, 4))
        form.refreshPieceCatalogButton.setOnClickListener(PieceEntriesClickListener2(this, form, 5))
        // EmployeeClickListener kind 1 handles the rate picker card.
        form.pieceRatePickerCard.setOnClickListener(EmployeeClickListener(form, 1))
        // The edit form offers no inline catalog add.
        form.addPieceRateButton.visibility = View.GONE
        form.formCancelButton.setOnClickListener { dialog.dismiss() }
        // The save listener gets the entry id, or 0 when it is missing, along with the sheet.
        form.formSaveButton.setOnClickListener(CarModelClickListener(this, form, entry.id ?: 0, dialog))
        // The show listener has kind 2 and the dismiss listener kind 1, both bound to this form.
        dialog.setOnShowListener(EmployeeDialogShowListener(dialog, this, form, 2))
        dialog.setOnDismissListener(EmployeeDismissListener(this, form, 1))
        // The lines are rendered before the sheet shows, so it opens with its lines and total
        // filled in.
        renderPendingLines(form)
        // The catalog is first loaded without a forced refresh.
        loadCatalog(form, false)
        dialog.show()
    }

    fun loadCatalog(form: EmployeePieceEarningBinding, refresh: Boolean) {
        // The flow is collected in lifecycleScope, and every emission goes to a
        // CatalogPieceCollector bound to the form this load was started for.
        lifecycleScope.launch { pieceRateCatalogRepository.loadCatalog(refresh).collect(CatalogPieceCollector(form, this@EmployeePieceEntriesActivity)) }
    }

    fun bindCatalogPieceDropdown(form: EmployeePieceEarningBinding, items: List<*>) {
        // Items that are not PieceRateItem are dropped, and the stored list is the one the labels
        // and the selection listener both index.
        catalogPieces = items.filterIsInstance<PieceRateItem>()
        // Each label reads as the name, a middle dot and the formatted rate.
        form.earningPieceRateInput.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_list_item_1, catalogPieces.map { "${it.name.orEmpty()} · ${currency.format(it.rate ?: 0.0)}" })
        )
        form.earningPieceRateInput.setOnItemClickListener(EmployeeItemClickListener(this, catalogPieces, form, 2))
    }

    fun renderPendingLines(form: EmployeePieceEarningBinding) {
        // The lines are rebuilt from scratch on every render.
        form.piecePendingLinesContainer.removeAllViews()
        for (line in pendingLines) {
            form.piecePendingLinesContainer.addView(TextView(this).apply {
                text = getString(R.string.employee_piece_line_text, line.name, line.quantity.toString(), currency.format(line.rate))
            })
        }
        // When the list is empty, the empty note shows in place of the list header.
        val empty = pendingLines.isEmpty()
        form.piecePendingEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        form.piecePendingListHeader.visibility = if (empty) View.GONE else View.VISIBLE
        form.piecePendingLinesTitle.text = getString(R.string.employee_piece_pending_count, pendingLines.size)
        // The total is the sum of rate times quantity: 4 at 12.5 plus 2 at 10 gives 70.
        form.pieceEarningTotalAmount.text = currency.format(pendingLines.sumOf { it.rate * it.quantity })
        // Every render also syncs the stepper and the rate picker, so any change needs just this
        // one call.
        form.pieceQuantityText.text = editQuantity.toString()
        form.pieceRatePickerValue.text = selectedPiece?.name ?: getString(R.string.employee_piece_pick_rate)
        form.pieceEarningRateAmount.text = currency.format(selectedPiece?.rate ?: 0.0)
    }

    fun addEditLine(form: EmployeePieceEarningBinding) {
        val piece = selectedPiece
        val id = piece?.id
        // Without a picked piece that has an id, a toast is shown and nothing is added.
        if (piece == null || id == null) {
            Toast.makeText(this, R.string.employee_piece_line_required, Toast.LENGTH_SHORT).show()
            return
        }
        val line = PendingPieceLine(id, piece.name.orEmpty(), piece.rate ?: 0.0, editQuantity)
        val same = pendingLines.firstOrNull { isSameLine(it, line) }
        // A line with the same piece and rate grows instead of repeating: 3 already listed plus 2
        // gives 5. A different rate adds a new line.
        if (same != null) same.quantity += editQuantity else pendingLines.add(line)
        // The stepper returns to 1 for the next line.
        editQuantity = 1
        renderPendingLines(form)
    }

    /** The edited entry's date and lines sent as its update (EmployeeRepository.updatePieceEarning). */
    fun saveEdit(form: EmployeePieceEarningBinding, earningId: Int, dialog: BottomSheetDialog) {
        // With no lines yet, the current picker selection is tried as a line; if that still leaves
        // none (addEditLine has toasted), nothing is sent.
        if (pendingLines.isEmpty()) addEditLine(form)
        if (pendingLines.isEmpty()) return
        // The request carries the date text and every pending line, with the quantity sent as a
        // Double.
        val request = EmployeePieceEarningRequest(
            entryDate = form.pieceEntryDateInput.text.toString(),
            lines = pendingLines.map { EmployeePieceEarningLineRequest(pieceRateItemId = it.pieceRateItemId, pieces = it.quantity.toDouble(), rate = it.rate) },
        )
        // The loader shows before the update; the kind 4 callback handles the result.
        AppUtils.showLoader(this, loader)
        lifecycleScope.launch {
            // The update goes through the view model's repository, and its state is handed to
            // EmployeePieceEntriesCallback kind 4.
            EmployeePieceEntriesCallback(this@EmployeePieceEntriesActivity, 4).invoke(viewModel.repository.updatePieceEarning(employeeId, earningId, request))
        }
    }

    /** The prefs the piece statement PDF reads the company name from (ReportPdfCoroutine). */
    val sharedPrefManager by lazy { app.language.PreferenceStore(this) }

    /**
     * Copies of the month that drawPiecePdf sets just before building the statement.
     */
    @JvmField var selectedYear = year
    @JvmField var selectedMonth = month

    /** The month's piece statement as a PDF drawn with PieceWorkPdfRenderer, then [onFile] with it and its title. */
    fun writePiecePdf(onFile: Function2<Any?, Any?, Any?>) {
        // Nothing happens until a month has loaded.
        val data = lastData ?: return
        // The title joins the screen title and the month label with a middle dot.
        val title = getString(R.string.employee_piece_entries_title) + " · " + binding.monthButton.text
        AppUtils.showLoader(this, loader)
        lifecycleScope.launch {
            // The PDF is drawn on the IO dispatcher.
            val file = try {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { drawPiecePdf(data, title) }
            } catch (e: Exception) {
                AppUtils.hideLoader(this@EmployeePieceEntriesActivity, loader)
                Toast.makeText(this@EmployeePieceEntriesActivity, R.string.employee_slip_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // On success the loader is hidden first, then onFile gets the file and the title back
            // on the main thread.
            AppUtils.hideLoader(this@EmployeePieceEntriesActivity, loader)
            onFile.invoke(file, title)
        }
    }

    /** The month's piece statement PDF, written by the first commit's ReportPdfCoroutine (variant 0). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun drawPiecePdf(data: EmployeePieceEntriesData, title: String): File = kotlinx.coroutines.coroutineScope {
        // The shown month is copied in before the renderer is built.
        selectedYear = year
        selectedMonth = month
        // Built with variant 0 and null for its fourth argument, then run in this coroutine scope;
        // its result is cast to the File.
        val frame = app.listeners.ReportPdfCoroutine(this@EmployeePieceEntriesActivity, title, data, null, 0)
        (frame as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this) as File
    }

    /**
     * Static handlers take the activity or form as an argument and keep no state of their own.
     */
    companion object {
        // ---- PieceEntriesClickListener ----

        @JvmStatic
        fun openHelpClick(activity: EmployeePieceEntriesActivity, view: View?) {
            // A plain dialog shows the help text with a single OK button.
            AlertDialog.Builder(activity).setTitle(R.string.employee_piece_entries_title)
                .setMessage(R.string.employee_piece_entries_help).setPositiveButton(android.R.string.ok, null).show()
        }

        @JvmStatic
        fun pickMonthClick(activity: EmployeePieceEntriesActivity, view: View?) {
            // The month is passed minus 1 because DatePickerDialog counts months from 0; the day
            // is fixed at 1 since only the month matters.
            DatePickerDialog(activity, DatePickerListener(3, activity), activity.year, activity.month - 1, 1).show()
        }

        /**
         * EmployeePieceFileCallback kind 1 is used for viewing and kind 0 for sharing.
         */
        @JvmStatic
        fun viewPdfClick(activity: EmployeePieceEntriesActivity, view: View?) = activity.writePiecePdf(app.listeners.EmployeePieceFileCallback(activity, 1))

        @JvmStatic
        fun sharePdfClick(activity: EmployeePieceEntriesActivity, view: View?) = activity.writePiecePdf(app.listeners.EmployeePieceFileCallback(activity, 0))

        // ---- EmployeePieceFileCallback ----

        @JvmStatic
        fun sharePdfFile(activity: EmployeePieceEntriesActivity, file: File, title: String): Any {
            // The authority is the package name plus ".provider" and must match the FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
            // The read grant lets the receiving app open the content URI.
            val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser carries the title so the user picks the app to share with.
            activity.startActivity(Intent.createChooser(share, title))
            // Returns Unit because the callback's function type returns Any.
            return Unit
        }

        @JvmStatic
        fun openPdfViewer(activity: EmployeePieceEntriesActivity, file: File, title: String): Any {
            // Opens the PDF with the title given for both the heading and the file label.
            PdfPreviewActivity.launchWithoutLazyRender(activity, file, title, title)
            return Unit
        }

        // ---- EmployeePieceEntriesCallback ----

        /** A card tapped: its lines, in the edit form when it is still open to change. */
        @JvmStatic
        fun openDetailFromList(activity: EmployeePieceEntriesActivity, entry: EmployeePieceDayEntry): Any {
            // A card opens the editor only when the entries can be managed and the entry is not
            // yet in an earning; otherwise a read-only dialog lists its lines.
            if (activity.canManage && entry.includedInEarningId == null) activity.openEditSheet(entry)
            else AlertDialog.Builder(activity).setTitle(activity.formatEntryDate(entry.entryDate))
                .setMessage(entry.lines.joinToString("\n") {
                    // Quantities here go through formatPiecesQty, so fractions show as 2.50; the
                    // editor's pending lines show whole numbers.
                    activity.getString(R.string.employee_piece_line_text, it.name.orEmpty(), activity.formatPiecesQty(it.quantity ?: 0.0), activity.currency.format(it.rate ?: 0.0))
                }).setPositiveButton(android.R.string.ok, null).show()
            return Unit
        }

        @JvmStatic
        fun openEditFromList(activity: EmployeePieceEntriesActivity, entry: EmployeePieceDayEntry): Any {
            // This path opens the editor directly.
            activity.openEditSheet(entry)
            return Unit
        }

        @JvmStatic
        fun onEditSaveState(activity: EmployeePieceEntriesActivity, state: DataState<*>): Any {
            // The loader is hidden in both outcomes.
            AppUtils.hideLoader(activity, activity.loader)
            // On error the sheet stays open, so the lines can be saved again.
            if (state is DataState.Error) {
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                return Unit
            }
            Toast.makeText(activity, R.string.employee_piece_earning_saved, Toast.LENGTH_SHORT).show()
            // Only a success closes the sheet, and the forced reload shows the saved entry.
            activity.editSheet?.dismiss()
            activity.setResult(RESULT_OK)
            activity.load(true)
            return Unit
        }

        // ---- The edit form (PieceEntriesClickListener2 and its neighbours) ----

        @JvmStatic
        fun pickEditDate(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, view: View?) {
            // The picker starts at the date in the input, or at today when that text does not
            // parse.
            val current = java.util.Calendar.getInstance()
            runCatching { activity.apiFormat.parse(form.pieceEntryDateInput.text.toString()) }.getOrNull()?.let { current.time = it }
            // DateSetListener kind 4 gets the same calendar to fill in.
            DatePickerDialog(activity, DateSetListener(current, activity, form, 4),
                current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)).show()
        }

        @JvmStatic
        fun onEntryDateSet(calendar: Calendar, activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // clear() zeroes the time fields, so the formatted date depends only on year, month
            // and day; the picker month is already 0-based like Calendar.
            calendar.clear()
            calendar.set(year, month, day)
            // The input gets the api form that saving sends, and the value text gets the display
            // form.
            form.pieceEntryDateInput.setText(activity.apiFormat.format(calendar.time))
            form.pieceEntryDateValue.text = activity.displayFormat.format(calendar.time)
        }

        @JvmStatic
        fun decrementQtyClick(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, view: View?) {
            // The stepper never goes below 1, so 1 stays 1.
            activity.editQuantity = (activity.editQuantity - 1).coerceAtLeast(1)
            activity.renderPendingLines(form)
        }

        @JvmStatic
        fun incrementQtyClick(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, view: View?) {
            activity.editQuantity += 1
            activity.renderPendingLines(form)
        }

        @JvmStatic
        fun addLineClick(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, view: View?) = activity.addEditLine(form)

        @JvmStatic
        fun clearPendingLinesClick(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, view: View?) {
            // Only the lines are cleared; the picked piece and the quantity stay.
            activity.pendingLines.clear()
            activity.renderPendingLines(form)
        }

        /**
         * A refresh from the form forces a catalog reload.
         */
        @JvmStatic
        fun refreshCatalogFromEdit(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, view: View?) = activity.loadCatalog(form, true)

        @JvmStatic
        fun showCatalogOnClick(form: EmployeePieceEarningBinding, view: View?) = form.earningPieceRateInput.showDropDown()

        @JvmStatic
        fun onPieceEntryItemSelected(
            activity: EmployeePieceEntriesActivity, items: List<*>, form: EmployeePieceEarningBinding, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) {
            // An out-of-range position gives null, and the picker shows its prompt again.
            activity.selectedPiece = items.getOrNull(position) as? PieceRateItem
            activity.renderPendingLines(form)
        }

        /**
         * Two lines match only with the same piece id and exactly the same rate, so the same piece
         * at a new rate stays a separate line.
         */
        @JvmStatic
        fun isSameLine(line: PendingPieceLine, other: PendingPieceLine): Boolean = line.pieceRateItemId == other.pieceRateItemId && line.rate == other.rate

        /** Save (CarModelClickListener kind 0). */
        @JvmStatic
        fun saveEditedEntry(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, earningId: Int, dialog: BottomSheetDialog, view: View?) =
            activity.saveEdit(form, earningId, dialog)

        /**
         * Expands the edit sheet once shown and queues two EmployeeDetailRunnable tasks.
         */
        @JvmStatic
        fun onEditSheetShow(dialog: BottomSheetDialog, activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, shown: DialogInterface?) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The runnables are posted so they run after the next layout pass; they have kinds 2
            // and 3.
            form.rootLayout.post(EmployeeDetailRunnable(form, 2))
            form.rootLayout.post(EmployeeDetailRunnable(form, 3))
        }

        @JvmStatic
        fun onEditSheetDismissed(activity: EmployeePieceEntriesActivity, form: EmployeePieceEarningBinding, dialog: DialogInterface?) {
            // The identity check means an older form dismissed late does not clear the state of
            // the newer one now open.
            if (activity.editFormBinding === form) {
                activity.editFormBinding = null
                activity.editSheet = null
                activity.editingEntry = null
            }
        }

        /** The lines list scrolls inside the sheet once it is taller than half the screen. */
        @JvmStatic
        fun capScrollHeightFromForm(form: EmployeePieceEarningBinding) {
            // The cap is half the screen height: on a 2000 px screen it is 1000, so a 1300 px
            // scroll area is set to 1000 and a shorter one is left alone.
            val cap = form.rootLayout.resources.displayMetrics.heightPixels / 2
            if (form.pieceEarningScroll.height > cap) {
                form.pieceEarningScroll.layoutParams = form.pieceEarningScroll.layoutParams.apply { height = cap }
            }
        }

        /** The edit form has no inline catalog add: a piece is picked from the catalog. */
        @JvmStatic
        fun applyPieceFormLayout(form: EmployeePieceEarningBinding) {
            // Hides the inline catalog add in the edit form.
            form.addPieceRateButton.visibility = View.GONE
        }

        /**
         * Builds the screen's loader dialog.
         */
        @JvmStatic
        fun loaderOf(activity: EmployeePieceEntriesActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        /** The picker's month is 0-based; the day is not used. */
        @JvmStatic
        fun onMonthPicked(activity: EmployeePieceEntriesActivity, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // The picked year and month replace the shown month, and the list reloads without
            // force.
            activity.year = year
            // The picker counts from 0, so 0 becomes month 1.
            activity.month = month + 1
            activity.load(false)
        }

        @JvmStatic
        fun onEntriesState(activity: EmployeePieceEntriesActivity, state: DataState<*>): Any {
            // The progress bar is hidden for every state, error or not.
            activity.binding.progressBar.visibility = View.GONE
            // The real adapter replaces the skeleton the first time data arrives.
            if (activity.binding.entryList.adapter !== activity.adapter) activity.binding.entryList.adapter = activity.adapter
            (state.valueOrNull as? EmployeePieceEntriesData)?.let { activity.bindEntries(it) }
            // An error is toasted even when its data was bound above.
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
            return Unit
        }

        @JvmStatic
        fun onDeleteState(activity: EmployeePieceEntriesActivity, state: DataState<*>): Any {
            // The loader is hidden in both outcomes; only a success sets RESULT_OK and forces a
            // reload.
            AppUtils.hideLoader(activity, activity.loader)
            val message = if (state is DataState.Error) state.message else activity.getString(R.string.employee_piece_entry_deleted)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            if (state !is DataState.Error) {
                activity.setResult(RESULT_OK)
                activity.load(true)
            }
            return Unit
        }

        @JvmStatic
        fun confirmDeleteEntry(activity: EmployeePieceEntriesActivity, entry: EmployeePieceDayEntry): Any {
            // An entry without an id cannot be deleted, so no sheet opens.
            val earningId = entry.id ?: return Unit
            // The generic confirmation layout is reused, with its title, message and buttons
            // relabelled below.
            val confirm = activity.layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
            val dialog = BottomSheetDialog(activity)
            dialog.setContentView(confirm)
            // requireViewById throws if the layout lacks the view.
            confirm.requireViewById<TextView>(R.id.alert_title).setText(R.string.employee_piece_entry_delete)
            confirm.requireViewById<TextView>(R.id.alert_msg).text =
                activity.getString(R.string.employee_piece_entry_delete_message, entry.entryDate.orEmpty())
            confirm.requireViewById<android.widget.Button>(R.id.operation_done_btn).setText(R.string.employee_piece_entry_delete)
            confirm.requireViewById<android.widget.Button>(R.id.operation_cancel_btn).setText(android.R.string.cancel)
            // The done button gets an ActivityClickListener built from the sheet, the activity and
            // the earning id.
            confirm.requireViewById<View>(R.id.operation_done_btn).setOnClickListener(ActivityClickListener(dialog, activity, earningId))
            confirm.requireViewById<View>(R.id.operation_cancel_btn).setOnClickListener { dialog.dismiss() }
            // The show listener runs when the sheet is displayed.
            dialog.setOnShowListener(EmployeePieceEntriesShowListener())
            dialog.show()
            return Unit
        }

        /** The delete sheet opens expanded (EmployeePieceEntriesShowListener). */
        @JvmStatic
        fun onDeleteSheetShown(dialog: DialogInterface) {
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /** The delete sheet confirmed: the piece entry (earning [earningId]) is deleted. */
        @JvmStatic
        fun confirmDeleteClick(dialog: BottomSheetDialog, activity: EmployeePieceEntriesActivity, earningId: Int, view: View?) {
            // The sheet closes before the delete starts.
            dialog.dismiss()
            AppUtils.showLoader(activity, activity.loader)
            activity.lifecycleScope.launch {
                // deleteEarning is awaited and its state is handed to EmployeePieceEntriesCallback
                // kind 3.
                EmployeePieceEntriesCallback(activity, 3).invoke(activity.viewModel.deleteEarning(activity.employeeId, earningId))
            }
        }
    }
}
