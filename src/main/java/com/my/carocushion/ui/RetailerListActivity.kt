/*
 * Lists retailers in one RecyclerView whose ConcatAdapter stacks the summary skeleton, the summary
 * header, the row skeletons and the rows, all fed from the single retailers list. onCreate wires
 * the views and observes three LiveData streams from RetailerViewModel. The list state refills the
 * rows and the header, the mutation state closes the form on a successful save, and the delete
 * state only shows a toast. Every load passes a copy of viewModel.lastQuery with only the search
 * text or the sort changed, so the other query fields carry over. The form sheet, its binding and
 * the retailer being edited are set together in showRetailerForm and cleared together by the
 * sheet's dismiss listener.
 */
package com.my.carocushion.ui

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ConcatAdapter
import app.ledger.ui.RetailerSkeletonAdapter
import app.ledger.ui.SummaryHeaderAdapter
import app.ledger.ui.SummarySkeletonAdapter
import app.listeners.RetailerClickListener
import app.listeners.RetailerListCallback
import app.listeners.RetailerListClickListener
import app.listeners.RetailerResultCallback
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.PickerOption
import com.my.carocushion.data.retailers.RetailersQuery
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RetailerFormBinding
import app.ledger.ui.RetailerAdapter
import app.listeners.RetailerLedgerLauncher
import app.network.NetworkHelper
import app.viewmodel.RetailerViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.databinding.ActivityRetailerListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The retailer list: the summary header (retailers, sales, pieces, udhaar, count and the sort),
 * skeletons while the first load runs, search, add and edit in the retailer form sheet (with a
 * contact pick), delete after a confirm, and a tap opens the retailer's ledger (or, opened from
 * the main screen's Payments, its payments). Header, skeletons and callbacks are the first commit's.
 */
@AndroidEntryPoint
class RetailerListActivity : Hilt_RetailerListActivity() {

    @Inject
    lateinit var mobilePermissionManager: PermissionCache

    /**
     * Consulted only when a cached list arrives, to decide whether the offline note is shown.
     */
    @Inject
    lateinit var networkHelper: NetworkHelper

    lateinit var binding: ActivityRetailerListBinding
    val viewModel: RetailerViewModel by viewModels()

    /**
     * The list handed to the row adapter; handleListState clears and refills it in place rather
     * than replacing it, and bindSummary sums over it.
     */
    private val retailers = mutableListOf<RetailerItem>()
    private lateinit var adapter: RetailerAdapter
    private var formSheet: BottomSheetDialog? = null
    /**
     * formBinding and editingRetailer are null whenever no form is open; onFormSaveClick and the
     * contact result return early in that case.
     */
    private var formBinding: RetailerFormBinding? = null
    private var editingRetailer: RetailerItem? = null
    private var deleteDialog: AlertDialog? = null
    /**
     * The pending debounced search; each keystroke cancels it before starting a new one.
     */
    private var searchJob: Job? = null
    private val summaryAdapter = SummaryHeaderAdapter(RetailerListCallback(this, 3))
    private val summarySkeletonAdapter = SummarySkeletonAdapter()
    private val skeletonAdapter = RetailerSkeletonAdapter()
    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), RetailerResultCallback(this, 0) as ActivityResultCallback<Boolean>)
    @Suppress("UNCHECKED_CAST")
    private val contactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RetailerResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)
    /**
     * Lazy because getString needs the activity's resources, which are not ready while fields
     * initialize. Entry 0 is also the fallback label when the query's sort matches no option.
     */
    private val sortOptions by lazy {
        listOf(
            PickerOption(getString(R.string.retailer_sort_name_asc), RetailersQuery.SORT_NAME_ASC),
            PickerOption(getString(R.string.retailer_sort_name_desc), RetailersQuery.SORT_NAME_DESC),
        )
    }
    /** Opened from the main screen's Payments: a tap opens the retailer's payments, not its ledger. */
    private var opensPayments = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetailerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, a tap on a row opens the ledger.
        opensPayments = intent.getBooleanExtra(EXTRA_OPEN_PAYMENTS, false)
        adapter = RetailerAdapter(
            retailers, true, true,
            RetailerListCallback(this, 0), RetailerListCallback(this, 1), RetailerListCallback(this, 2)
        )
        // Starting state: the header is hidden and both skeletons show, until handleListState sees
        // data or an error.
        summaryAdapter.visible = false
        summarySkeletonAdapter.loading = true
        skeletonAdapter.showSkeleton = true
        binding.retailerRecyclerView.layoutManager = LinearLayoutManager(this)
        // The order of the adapters is the order on screen: summary skeleton, header, row
        // skeletons, then the rows.
        binding.retailerRecyclerView.adapter = ConcatAdapter(summarySkeletonAdapter, summaryAdapter, skeletonAdapter, adapter)
        binding.retailerListBackBtn.setOnClickListener(RetailerListClickListener(this, 1))
        binding.btnAddRetailer.setOnClickListener(RetailerListClickListener(this, 0))
        // Pull-to-refresh reloads the current query with true; the first load, search and sort
        // pass false.
        binding.retailerSwipeRefresh.setOnRefreshListener { viewModel.loadRetailers(viewModel.lastQuery, true) }
        binding.retailerSearchInput.doAfterTextChanged { text ->
            // Typing is debounced 400 ms before the list is filtered again.
            searchJob?.cancel()
            // Example: typing "ram" quickly cancels the jobs for "r" and "ra", and only "ram" is
            // loaded, 400 ms after the last key. The job runs in lifecycleScope, so it also ends
            // with the activity.
            searchJob = lifecycleScope.launch {
                delay(400)
                viewModel.loadRetailers(viewModel.lastQuery.copy(searchQuery = text?.toString()?.trim().orEmpty()), false)
            }
        }
        // The observers are tied to this activity's lifecycle, so results only reach the views
        // while it is active.
        viewModel.retailersState.observe(this) { handleListState(it) }
        viewModel.mutationState.observe(this) { handleMutationState(it) }
        viewModel.deleteState.observe(this) { handleDeleteState(it) }
        viewModel.loadRetailers(viewModel.lastQuery, false)
    }

    fun handleListState(state: DataState<RetailersListData>) {
        // Every list result ends the refresh spinner and hides the progress view, whatever its
        // kind.
        binding.retailerSwipeRefresh.isRefreshing = false
        binding.retailerListProgress.visibility = View.GONE
        // A state without a value empties the list, so the empty view shows.
        val data = state.valueOrNull
        retailers.clear()
        data?.retailers?.let { retailers.addAll(it) }
        adapter.notifyDataSetChanged()
        binding.retailerListEmpty.visibility = if (retailers.isEmpty()) View.VISIBLE else View.GONE
        // The skeletons stay up for a state that carries no data and is not an error; only real
        // data or a failure ends the first-load look.
        if (data != null || state is DataState.Error) {
            summarySkeletonAdapter.loading = false
            skeletonAdapter.showSkeleton = false
            summarySkeletonAdapter.notifyDataSetChanged()
            skeletonAdapter.notifyDataSetChanged()
        }
        // The count line uses the server's total when there is data, otherwise the number of rows
        // held. Example: 20 rows out of 57 show 57.
        bindSummary(data?.total ?: retailers.size)
        when (state) {
            is DataState.Error -> showStatus(state.message)
            is DataState.Cached -> showStatus(if (networkHelper.isOnline()) null else getString(R.string.retailer_showing_cached))
            is DataState.Fresh -> showStatus(null)
        }
    }

    fun handleMutationState(state: DataState<RetailerItem>) {
        // Only a save that succeeds closes the sheet; Cached counts as saved. On an error the
        // sheet stays open with what was typed.
        when (state) {
            is DataState.Error -> toast(state.message)
            is DataState.Cached -> { toast(getString(R.string.retailer_saved_offline)); formSheet?.dismiss() }
            is DataState.Fresh -> { toast(getString(R.string.retailer_saved)); formSheet?.dismiss() }
        }
    }

    fun handleDeleteState(state: DataState<Unit>) {
        // Any state other than an error is treated as a successful delete.
        if (state is DataState.Error) toast(state.message) else toast(getString(R.string.retailer_deleted))
    }

    /** The header's figures, summed over the listed retailers. */
    private fun bindSummary(total: Int) {
        summaryAdapter.visible = true
        // The figures cover only the rows held, not the server total: with 20 of 57 retailers
        // loaded, totalRetailers reads 20 while totalCount reads 57. Null counts and amounts add
        // as zero.
        summaryAdapter.totalRetailers = retailers.size.toString()
        summaryAdapter.totalSales = retailers.sumOf { it.totalSalesCount ?: 0 }.toString()
        summaryAdapter.totalPieces = retailers.sumOf { it.totalPiecesSold ?: 0 }.toString()
        // Fixed to two decimals with Locale.US, so the separator is always a dot: 1234.5 gives
        // ₹1234.50.
        summaryAdapter.totalUdhaar = String.format(Locale.US, "₹%.2f", retailers.sumOf { it.totalOutstandingUdhaar ?: 0.0 })
        val sort = sortOptions.firstOrNull { it.value == viewModel.lastQuery.sort } ?: sortOptions[0]
        summaryAdapter.sortLabel = getString(R.string.retailer_sort_by, sort.label)
        summaryAdapter.totalCount = getString(R.string.retailer_list_count_format, total)
        summaryAdapter.notifyDataSetChanged()
    }

    /** The header's sort button: the sort choices in a menu. */
    private fun showSortPicker(anchor: View) {
        val menu = PopupMenu(this, anchor)
        // Each menu item's id is its index in sortOptions, and the click handler uses that id to
        // look the option up again.
        sortOptions.forEachIndexed { index, option -> menu.menu.add(0, index, index, option.label) }
        val onPicked = RetailerListCallback(this, 4)
        // Returning true marks the click as handled.
        menu.setOnMenuItemClickListener { item -> onPicked.invoke(sortOptions[item.itemId]); true }
        menu.show()
    }

    fun onPickerOptionSelected(option: PickerOption) {
        // Only the sort changes; the search text and other fields are copied from lastQuery.
        viewModel.loadRetailers(viewModel.lastQuery.copy(sort = option.value), false)
    }

    private fun showStatus(message: String?) {
        binding.retailerListStatus.text = message.orEmpty()
        binding.retailerListStatus.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun onRetailerClick(item: RetailerItem) {
        // A row without an id opens nothing.
        val id = item.id ?: return
        if (opensPayments) {
            RetailerPaymentsActivity.openRetailerPayments(this, id, item.name.orEmpty())
        } else {
            RetailerLedgerLauncher.launchRetailerLedger(this, id, item.name.orEmpty())
        }
    }

    fun onRetailerEdit(item: RetailerItem) = showRetailerForm(item)

    fun onRetailerDelete(item: RetailerItem) {
        val id = item.id ?: return
        // The positive button sends the delete straight away, and the result returns through
        // handleDeleteState.
        deleteDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.retailer_delete_confirm, item.name.orEmpty()))
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteRetailer(id) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> onDeleteCancelClick(dialog) }
            .show()
    }

    fun onDeleteCancelClick(dialog: DialogInterface) = dialog.dismiss()

    fun onAddRetailerClick() = showRetailerForm(null)

    fun onBackClick() = finish()

    /** Opens the form sheet, filled from [item] when editing; status is only offered on edit. */
    fun showRetailerForm(item: RetailerItem?) {
        // Recorded first so that onFormSaveClick knows whether to add or update, and which status
        // to send.
        editingRetailer = item
        val form = RetailerFormBinding.inflate(layoutInflater)
        formBinding = form
        val typeLabels = listOf(
            getString(R.string.retailer_type_dealer),
            getString(R.string.retailer_type_retail),
            getString(R.string.retailer_type_walk_in)
        )
        val statusLabels = listOf(getString(R.string.retailer_status_active), getString(R.string.retailer_status_inactive))
        form.inputType.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, typeLabels))
        form.inputStatus.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, statusLabels))
        form.formTitle.setText(if (item == null) R.string.retailer_form_add_title else R.string.retailer_form_edit_title)
        // Passing false fills the dropdown field without filtering it or opening its list.
        form.inputType.setText(typeLabels[typeIndex(item?.type)], false)
        // Only the exact value "inactive" picks the inactive label; null or any other status shows
        // active.
        form.inputStatus.setText(if (item?.status == "inactive") statusLabels[1] else statusLabels[0], false)
        // The status field is hidden for a new retailer, and onFormSaveClick always sends active
        // for one.
        form.statusFieldLayout.visibility = if (item == null) View.GONE else View.VISIBLE
        if (item != null) {
            form.inputName.setText(item.name)
            form.inputMobile.setText(item.mobile)
            form.inputAddress.setText(item.address)
            form.inputNotes.setText(item.notes)
            // Shown with two decimals in Locale.US, so 500.0 appears as "500.00"; a null balance
            // leaves the field empty.
            form.inputOpeningBalance.setText(item.openingBalance?.let { String.format(Locale.US, "%.2f", it) })
            form.inputOpeningBalanceDate.setText(item.openingBalanceDate)
            // Once the retailer has sales the opening balance can no longer be changed.
            val locked = (item.totalSalesCount ?: 0) > 0
            form.inputOpeningBalance.isEnabled = !locked
            form.inputOpeningBalanceDate.isEnabled = !locked
            form.openingBalanceLockedHint.visibility = if (locked) View.VISIBLE else View.GONE
        }
        form.inputOpeningBalanceDate.setOnClickListener(RetailerClickListener(form, this))
        form.btnPickContact.visibility = View.VISIBLE
        form.btnPickContact.setOnClickListener(RetailerClickListener(this, form))
        form.saveButton.setOnClickListener { onFormSaveClick() }
        form.cancelButton.setOnClickListener { onFormCancelClick() }
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(form.rootView)
        // The dismiss listener clears formSheet, formBinding and editingRetailer together, however
        // the sheet closes.
        sheet.setOnDismissListener { onFormSheetDismissed(it) }
        formSheet = sheet
        sheet.show()
    }

    /**
     * The reverse of the mapping in onFormSaveClick: "retail" gives 1, "walk-in" gives 2, and null
     * or any other value, "dealer" included, gives 0.
     */
    private fun typeIndex(type: String?): Int = when (type) {
        "retail" -> 1
        "walk-in" -> 2
        else -> 0
    }

    fun onOpeningDateFieldClick() {
        // The picker always opens on today's date, not on the date already in the field.
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day -> onDatePicked(year, month, day) },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun onDatePicked(year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, hence month + 1: month 0 and day 5 become "-01-05"
        // after the year.
        formBinding?.inputOpeningBalanceDate?.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
    }

    /** Checks the name and sends the form; blank optional fields go as null. */
    fun onFormSaveClick() {
        // With no form open there is nothing to save.
        val form = formBinding ?: return
        val name = form.inputName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            // Shows both an inline error on the name field and a toast.
            form.inputName.error = getString(R.string.emptyTextField)
            toast(getString(R.string.emptyTextField))
            return
        }
        val typeText = form.inputType.text?.toString().orEmpty()
        // Labels are compared with the current language's strings, ignoring case. Anything
        // unmatched, an empty field included, is saved as dealer.
        val type = when {
            typeText.equals(getString(R.string.retailer_type_retail), ignoreCase = true) -> "retail"
            typeText.equals(getString(R.string.retailer_type_walk_in), ignoreCase = true) -> "walk-in"
            else -> "dealer"
        }
        // An exact match with the inactive label gives inactive; anything else gives active.
        val status = if (form.inputStatus.text?.toString() == getString(R.string.retailer_status_inactive)) "inactive" else "active"
        // Blank optional text is sent as null, a new retailer is forced to active, and an opening
        // balance that does not parse, such as an empty field, is sent as 0.0.
        val request = RetailerRequest(
            name = name,
            mobile = form.inputMobile.text?.toString()?.trim()?.ifBlank { null },
            address = form.inputAddress.text?.toString()?.trim()?.ifBlank { null },
            type = type,
            notes = form.inputNotes.text?.toString()?.trim()?.ifBlank { null },
            status = if (editingRetailer == null) "active" else status,
            openingBalance = form.inputOpeningBalance.text?.toString()?.toDoubleOrNull() ?: 0.0,
            openingBalanceDate = form.inputOpeningBalanceDate.text?.toString()?.trim()?.ifBlank { null }
        )
        // A null id adds a retailer and an existing id updates it; the result comes back in
        // handleMutationState.
        viewModel.saveRetailer(editingRetailer?.id, request)
    }

    fun onFormCancelClick() {
        formSheet?.dismiss()
    }

    fun onFormSheetDismissed(dialog: DialogInterface) {
        formSheet = null
        formBinding = null
        editingRetailer = null
    }

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /** The contacts permission answer: granted opens the contact picker. */
    fun onPermissionResult(granted: Boolean) {
        // A denial does nothing: there is no message and no picker.
        if (granted) contactLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI))
    }

    /** A picked contact fills the open form: the name (when empty), the mobile and the address (when empty). */
    fun onRetailerCaptureResult(result: ActivityResult) {
        // Each missing piece ends quietly: no form open, a pick that returned no data, or a
        // contact that AppUtils could not read.
        val form = formBinding ?: return
        val uri = result.data?.data ?: return
        val contact = AppUtils.readContactInfo(this, uri) ?: return
        if (form.inputName.text.isNullOrBlank()) form.inputName.setText(contact.name)
        // The mobile is always replaced with the contact's, while the name and address fill only
        // empty fields.
        form.inputMobile.setText(contact.mobile)
        if (contact.address != null && form.inputAddress.text.isNullOrBlank()) form.inputAddress.setText(contact.address)
    }

    /**
     * Static entry points that receive the activity as an argument; from the companion they can
     * reach private members such as showSortPicker and permissionLauncher.
     */
    companion object {
        /** Set by the main screen's Payments button. */
        const val EXTRA_OPEN_PAYMENTS = "open_payments"

        // ── Entries named by the first commit's listeners (RetailerListCallback,
        // RetailerListClickListener, RetailerClickListener, RetailerResultCallback) ──

        @JvmStatic fun onRetailerClick(activity: RetailerListActivity, item: RetailerItem): Any { activity.onRetailerClick(item); return Unit }

        @JvmStatic fun onRetailerEdit(activity: RetailerListActivity, item: RetailerItem): Any { activity.onRetailerEdit(item); return Unit }

        @JvmStatic fun onRetailerDelete(activity: RetailerListActivity, item: RetailerItem): Any { activity.onRetailerDelete(item); return Unit }

        /** The summary header's sort button. */
        @JvmStatic fun onViewClicked(activity: RetailerListActivity, view: View): Any { activity.showSortPicker(view); return Unit }

        @JvmStatic fun onPickerOptionSelected(activity: RetailerListActivity, option: PickerOption): Any { activity.onPickerOptionSelected(option); return Unit }

        @JvmStatic fun onAddRetailerClick(activity: RetailerListActivity, view: View) = activity.onAddRetailerClick()

        @JvmStatic fun onBackClick(activity: RetailerListActivity, view: View) = activity.onBackClick()

        @JvmStatic fun onOpeningDateFieldClick(activity: RetailerListActivity, form: RetailerFormBinding, view: View) = activity.onOpeningDateFieldClick()

        /** The form's contact button asks for the contacts permission first. */
        @JvmStatic fun onPickContactClick(activity: RetailerListActivity, form: RetailerFormBinding, view: View) =
            activity.permissionLauncher.launch(Manifest.permission.READ_CONTACTS)

        @JvmStatic fun onPermissionResult(activity: RetailerListActivity, granted: Boolean) = activity.onPermissionResult(granted)

        @JvmStatic fun onRetailerCaptureResult(activity: RetailerListActivity, result: ActivityResult) = activity.onRetailerCaptureResult(result)
    }
}
