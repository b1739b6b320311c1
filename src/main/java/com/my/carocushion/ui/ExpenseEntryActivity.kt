/*
 * Runs the screen for adding or editing one expense entry. A positive entry id in the intent puts
 * it in edit mode: it shows the delete button and asks the view model to load that entry. onCreate
 * wires the clicks, sets the date to today, starts the observers and requests the expense list,
 * whose metadata supplies the category spinner. saveEntry checks the form, converts the shown date
 * to the yyyy-MM-dd format and sends a create or update request, and the save and delete results
 * come back through the observers. The categories and loadedEntry fields are shared by the
 * observers and populateForm, so the entry's category can be selected whichever arrives first.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseCategoryMeta
import com.my.carocushion.data.response.ExpenseEntryItem

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityExpenseEntryBinding
import app.viewmodel.ExpenseViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class ExpenseEntryActivity : Hilt_ExpenseEntryActivity() {

    // ── ViewBinding ────────────────────────────────────────────────────────

    private lateinit var binding: ActivityExpenseEntryBinding

    // ── Intent extras ──────────────────────────────────────────────────────

    private var entryId: Int? = null

    companion object {
        /**
         * Intent key for the entry id; if it is missing or not positive, the screen is in add
         * mode.
         */
        private const val EXTRA_ENTRY_ID = "entry_id"
    }

    // ── ViewModel ──────────────────────────────────────────────────────────

    private val viewModel: ExpenseViewModel by viewModels()

    // ── State ──────────────────────────────────────────────────────────────

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * This format is used only for the text the user sees and is parsed back from that text;
     * dateFormat, fixed to Locale.US, is the format sent in requests and read from entries.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    /**
     * Positions in this list match the category spinner positions, so a spinner index can be used
     * directly as an index here.
     */
    private var categories: List<ExpenseCategoryMeta> = emptyList()

    /**
     * Kept so setupCategorySpinner can still select the entry's category when the categories
     * arrive after the entry.
     */
    private var loadedEntry: ExpenseEntryItem? = null

    // ── Lifecycle ──────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExpenseEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read optional edit mode entry ID from intent
        val id = intent.getIntExtra(EXTRA_ENTRY_ID, 0)
        // getIntExtra falls back to 0, so a missing extra, 0 or a negative id all mean add mode.
        entryId = if (id > 0) id else null

        // UI chrome
        binding.title.text = getString(
            if (entryId != null) R.string.expense_edit_entry else R.string.expense_add_entry
        )
        binding.deleteBtn.visibility = if (entryId != null) View.VISIBLE else View.GONE

        // Clicks
        binding.backBtn.setOnClickListener { onBackClick() }
        binding.date.setOnClickListener { showDatePicker() }
        binding.saveBtn.setOnClickListener { saveEntry() }
        binding.deleteBtn.setOnClickListener { onDeleteClick() }

        // Default date to today
        val today = Calendar.getInstance()
        // In edit mode, populateForm replaces this with the entry's date if that date parses.
        binding.date.setText(displayDateFormat.format(today.time))

        observeData()

        // Load categories through the expense list fetch
        viewModel.startExpenseListFetch(ExpenseListQuery(), forceRefresh = false)

        // Load entry for edit
        entryId?.let { viewModel.loadExpenseEntry(it) }
    }

    /**
     * The scope adapter is built on the first start only, so the scope selection is kept after
     * returning to the screen.
     */
    override fun onStart() {
        super.onStart()
        // Setup scope spinner (static labels)
        if (binding.scope.adapter == null) binding.scope.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            listOf(getString(R.string.expense_scope_personal), getString(R.string.expense_scope_company))
        )
    }

    // ── Observers ──────────────────────────────────────────────────────────

    private fun observeData() {
        viewModel.expenseListState.observe(this) { state ->
            val data = state.valueOrNull
            if (data != null) {
                // Only categories that don't need a party are offered in the entry form
                categories = data.meta?.categories?.filter { !it.requiresParty } ?: emptyList()
                // Called on every list emission, so the spinner is rebuilt each time the list data
                // is non-null.
                setupCategorySpinner()
            }
        }

        viewModel.saveState.observe(this) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val model = result.data
                    val entry = model?.data?.entry
                    // An entry with an id while in add mode counts as a successful create, so the
                    // screen closes without filling the form.
                    if (entry?.id != null && entryId == null) {
                        // Created — just finish
                        AppUtils.finishWithoutTransition(this)
                    } else {
                        if (entry != null) {
                            // In edit mode, every successful result carrying an entry refills the
                            // form.
                            populateForm(entry)
                        }
                        // The screen also closes when the message equals "created" or "updated",
                        // ignoring case; any other message, such as one with the loaded entry,
                        // leaves the screen open.
                        if (model?.message?.equals("created", true) == true ||
                            model?.message?.equals("updated", true) == true
                        ) {
                            AppUtils.finishWithoutTransition(this)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Falls back to a generic text when the error has no message.
                    AppUtils.showToast(this, result.message ?: getString(R.string.something_went_wrong))
                }
                else -> {}
            }
        }

        viewModel.deleteState.observe(this) { result ->
            when (result) {
                is ApiResult.Success -> {
                    AppUtils.finishWithoutTransition(this)
                }
                is ApiResult.Error -> {
                    AppUtils.showToast(this, result.message ?: getString(R.string.something_went_wrong))
                }
                else -> {}
            }
        }
    }

    // ── Populate form for edit ─────────────────────────────────────────────

    private fun populateForm(entry: ExpenseEntryItem) {
        loadedEntry = entry
        binding.amount.setText(entry.amount?.toString().orEmpty())
        binding.description.setText(entry.description.orEmpty())

        entry.entryDate?.let { dateStr ->
            try {
                // Expects the yyyy-MM-dd form; a null result or a parse exception leaves the date
                // already shown.
                val parsed = dateFormat.parse(dateStr)
                if (parsed != null) binding.date.setText(displayDateFormat.format(parsed))
            } catch (_: Exception) {}
        }

        // Select category
        val catIndex = categories.indexOfFirst { it.value == entry.category }
        // Finds no match while the categories are still empty; setupCategorySpinner selects the
        // category later from loadedEntry.
        if (catIndex >= 0) {
            binding.category.setSelection(catIndex)
        }

        // Select scope
        val scopeIndex = if (entry.scope == "personal") 0 else 1
        binding.scope.setSelection(scopeIndex)
    }

    // ── Save ───────────────────────────────────────────────────────────────

    private fun saveEntry() {
        val amount = binding.amount.text?.toString()?.toDoubleOrNull()
        // Empty text, text that is not a number, and values such as 0 or -5 all show the
        // expense_amount string, and no request is sent.
        if (amount == null || amount <= 0) {
            AppUtils.showToast(this, getString(R.string.expense_amount))
            return
        }

        val catIndex = binding.category.selectedItemPosition
        // selectedItemPosition is -1 when the spinner has no items, for example before the
        // categories have loaded.
        if (catIndex < 0 || catIndex >= categories.size) {
            AppUtils.showToast(this, getString(R.string.something_went_wrong))
            return
        }
        val category = categories[catIndex].value

        // The spinner labels come from onStart in the fixed order personal, then company, and this
        // mapping depends on that order.
        val scope = if (binding.scope.selectedItemPosition == 0) "personal" else "company"

        // Parse date from display format to API format
        val cal = Calendar.getInstance()
        // If the shown text does not parse, the calendar keeps the current time, so the request
        // falls back to today's date.
        try {
            val parsed = displayDateFormat.parse(binding.date.text?.toString().orEmpty())
            if (parsed != null) cal.time = parsed
        } catch (_: Exception) {}
        val dateStr = dateFormat.format(cal.time)

        val request = ExpenseEntryRequest(
            entryDate = dateStr,
            amount = amount,
            category = category,
            scope = scope,
            description = binding.description.text?.toString(),
            expensePartyId = null,
        )

        // Both calls run in lifecycleScope, so they are cancelled if the activity is destroyed;
        // the results reach the saveState observer.
        if (entryId != null) {
            lifecycleScope.launch { viewModel.updateExpenseEntry(entryId!!, request) }
        } else {
            lifecycleScope.launch { viewModel.saveExpenseEntry(request) }
        }
    }

    // ── Category spinner ───────────────────────────────────────────────────

    private fun setupCategorySpinner() {
        // Reads the label that was selected before the adapter is replaced, so a refreshed list
        // keeps the user's choice when that label still exists.
        val previousLabel = binding.category.selectedItem as? String
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            categories.map { it.label }
        )
        binding.category.adapter = adapter
        val index = if (previousLabel != null) {
            categories.indexOfFirst { it.label == previousLabel }
        } else {
            // Only on the first build, when nothing was selected, does the loaded entry's category
            // decide the selection; -1 means nothing is selected.
            loadedEntry?.let { entry -> categories.indexOfFirst { it.value == entry.category } } ?: -1
        }
        if (index >= 0) binding.category.setSelection(index)
    }

    // ── Date picker ───────────────────────────────────────────────────────

    private fun showDatePicker() {
        // The picker opens on the date currently shown, or on today if that text does not parse.
        val cal = Calendar.getInstance()
        try {
            val parsed = displayDateFormat.parse(binding.date.text?.toString().orEmpty())
            if (parsed != null) cal.time = parsed
        } catch (_: Exception) {}

        val picker = DatePickerDialog(
            this, R.style.AppDatePickerDialogTheme,
            { _, y, m, d ->
                cal.set(y, m, d)
                binding.date.setText(displayDateFormat.format(cal.time))
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        picker.show()
        // Called after show so that the dialog window already exists when its size is set to wrap
        // its content.
        picker.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // ── Delete ─────────────────────────────────────────────────────────────

    private fun onDeleteClick() {
        // The button is only visible in edit mode, and the null check makes a click in add mode do
        // nothing.
        entryId?.let { viewModel.deleteExpenseEntry(it) }
    }

    // ── Navigation callbacks ───────────────────────────────────────────────

    private fun onBackClick() {
        AppUtils.finishWithoutTransition(this)
    }
}
