/*
 * Shows the employees as a paged list that can be searched locally, and handles adding, editing
 * and deleting them. Loaded pages arrive through the view model's employees LiveData in
 * onEmployeesLoaded. From there applyPagination stores the page numbers, and bindList and
 * filterList refill the list that the adapter holds. Scrolling near the end asks for the next page
 * through loadMore, which is guarded by several flags; applyPagination or replaceFlashError clears
 * those flags again. The add and edit form is a bottom sheet: requestOf validates it,
 * onFormSubmitted saves it through a suspending view model call, and onFormSaveResult handles the
 * answer. Picking a contact keeps the open form in contactForm across the permission and picker
 * round trips.
 */
package com.my.carocushion.ui

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmployeeFormBinding
import app.ledger.ui.EmployeeListAdapter
import app.ledger.ui.EmployeeSkeletonAdapter
import app.listeners.ActivityClickListener
import app.listeners.AutoCompleteClickListener
import app.listeners.EmployeeDetailNavigator
import app.listeners.EmployeeListCallback2
import app.listeners.EmployeeListLoader
import app.viewmodel.EmployeeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeesListData
import com.my.carocushion.data.employee.EmployeesQuery
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.response.EmployeeItem
import com.my.carocushion.databinding.ActivityEmployeeListBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The employees of the company: cached list first, then the server's, page by page; a local
 * search; add and edit in a bottom sheet; delete to the recycle bin; a tap opens the employee.
 */
@AndroidEntryPoint
class EmployeeListActivity : Hilt_EmployeeListActivity() {

    /**
     * Read in onCreate only: holding "employee.manage" decides whether the add button shows, and
     * that flag is also passed to the adapter.
     */
    @Inject lateinit var mobilePermissionManager: PermissionCache

    /**
     * Assigned first thing in onCreate. Every view helper below reads it, so none of them may run
     * before that.
     */
    lateinit var binding: ActivityEmployeeListBinding

    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Built in onCreate over currentList itself. filterList clears and refills that same list and
     * then calls notifyDataSetChanged, which is why currentList is a val that is never reassigned.
     */
    lateinit var employeeRepositoryList: EmployeeListAdapter

    /**
     * Carries the page and the search text. loadList and loadMore send copies with only the page
     * changed, and applySearch replaces it with a copy holding the trimmed text.
     */
    @JvmField var currentQuery = EmployeesQuery()
    /**
     * Both come from the last EmployeesListData through applyPagination. Paging stops once
     * currentPage reaches lastPage; for example, currentPage 2 with lastPage 5 makes loadMore ask
     * for page 3. Both start at 1, so no more pages are asked for until a response reports a
     * larger lastPage.
     */
    @JvmField var currentPage = 1
    @JvmField var lastPage = 1
    @JvmField var limit = EmployeesQuery.PAGE_SIZE

    /** Every employee loaded so far; [currentList] is what the search lets through. */
    @JvmField val allEmployees: MutableList<EmployeeItem> = mutableListOf()
    /**
     * Rebuilt from allEmployees on every bind or search.
     */
    @JvmField val currentList: MutableList<EmployeeItem> = mutableListOf()

    /**
     * Bound to the main looper, so the toast runnable runs on the UI thread; onDestroy removes
     * whatever is still queued.
     */
    @JvmField val flashErrorHandler = Handler(Looper.getMainLooper())
    /**
     * At most one pending toast: replaceFlashError removes this one before posting the next.
     */
    @JvmField var flashErrorRunnable: Runnable? = null
    /**
     * The pending debounced search; each text change cancels it and starts a new one.
     */
    @JvmField var searchJob: Job? = null
    /**
     * Set only when the user starts a drag and cleared when a page load fires. Only a scroll that
     * follows a user drag can load a page, and one drag loads at most one.
     */
    @JvmField var dragArmedLoadMore = false
    /**
     * Cleared when a page load starts; applyPagination and replaceFlashError set it back.
     */
    @JvmField var loadMoreEnabled = true
    /**
     * Set by loadList(true) and cleared by bindList only when data that is not cached arrives.
     * While it is set, scrolling loads no further page.
     */
    @JvmField var forceRefreshPending = false
    /**
     * True from loadMore until a page is applied or an error is reported.
     */
    @JvmField var isLoadingMore = false

    /** Set when the recycle bin is opened, so the list is loaded again when the screen is back. */
    @JvmField var refreshOnResume = false

    /**
     * The open sheet, cleared in onFormDismissed; onFormSaveResult uses it to dismiss the sheet or
     * re-enable its save button.
     */
    private var formDialog: BottomSheetDialog? = null
    /**
     * The sheet that asked for a contact, held across the permission request and the contact
     * picker until onContactPicked uses it.
     */
    private var contactForm: EmployeeFormBinding? = null
    /**
     * Whether break time counts as working time. It is reset each time a sheet opens, changed by
     * the two break buttons, and read by autoRecalcDailyWorkingHours and requestOf.
     */
    private var breakIncluded = false
    /**
     * Created in onCreate, shown while a save runs and hidden in onFormSaveResult.
     */
    private lateinit var loader: AlertDialog

    /**
     * Activity result launchers must be registered before the activity is started, so they are
     * property initializers and not created in the click handlers.
     */
    private val contactsPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onContactsPermissionResult(this, it) }
    /**
     * Its result goes to onContactPicked; it is launched only after the contacts permission is
     * granted.
     */
    private val contactPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onContactPicked(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = createLoaderDialog(this)

        binding.toolbar.setNavigationOnClickListener { `onBackClicked$lambda$8`(this, it) }
        binding.addEmployeeButton.setOnClickListener { `onAddEmployeeClicked$lambda$9`(this, it) }
        binding.recycleBinButton.setOnClickListener { `onRecycleBinClicked$lambda$12`(this, it) }
        binding.absentButton.setOnClickListener { startActivity(Intent(this, EmployeeAbsentManagementActivity::class.java)) }
        // One permission check drives both the add button's visibility and the adapter's flag.
        val canManage = mobilePermissionManager.hasPermission("employee.manage")
        binding.addEmployeeButton.visibility = if (canManage) View.VISIBLE else View.GONE

        employeeRepositoryList = EmployeeListAdapter(
            currentList, canManage,
            EmployeeListCallback2(this, 3), EmployeeListCallback2(this, 4), EmployeeListCallback2(this, 5),
        )
        val layoutManager = LinearLayoutManager(this)
        binding.employeeList.layoutManager = layoutManager
        binding.employeeList.adapter = employeeRepositoryList
        binding.skeletonList.layoutManager = LinearLayoutManager(this)
        // Six placeholder rows stay visible until filterList hides them on the first bind.
        binding.skeletonList.adapter = EmployeeSkeletonAdapter(6)
        binding.employeeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Arms paging only for a user drag; a fling or layout change alone never sets
                // this.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) dragArmedLoadMore = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // All guards must hold: a downward scroll after a drag, no load or forced refresh
                // in flight, pages left, and no search text. The last visible item must also be
                // within the last four rows. Example: with 20 items, a last visible position of 16
                // meets 16 >= 20 - 4 and loads the next page.
                if (dy > 0 && dragArmedLoadMore && loadMoreEnabled && !forceRefreshPending && !isLoadingMore &&
                    currentPage < lastPage && currentQuery.searchQuery.isBlank() &&
                    layoutManager.itemCount > 1 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 4
                ) {
                    // Cleared before loadMore so that the further onScrolled calls in the same
                    // gesture cannot ask for the page again.
                    dragArmedLoadMore = false
                    loadMoreEnabled = false
                    loadMore()
                }
            }
        })
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Debounces typing: applySearch runs 400 ms after the last change. Typing "ali"
                // quickly filters once, for "ali", and not for "a" and "al".
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(400L)
                    applySearch(newText ?: "")
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting filters at once, without the delay.
                applySearch(query ?: "")
                return true
            }
        })

        // Both observers follow the activity's lifecycle; employeeSummary drives the delete
        // toasts.
        viewModel.employees.observe(this) { onEmployeesLoaded(this, it) }
        viewModel.employeeSummary.observe(this) { onEmployeeDeleteResult(this, it) }
        lifecycleScope.launch { EmployeeListLoader(this@EmployeeListActivity, 1)() }
        lifecycleScope.launch { EmployeeListLoader(this@EmployeeListActivity, 2)() }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so a later resume does not load again unless the
        // recycle bin was opened again.
        if (refreshOnResume) {
            refreshOnResume = false
            loadList(true)
        }
    }

    override fun onDestroy() {
        flashErrorRunnable?.let { flashErrorHandler.removeCallbacks(it) }
        super.onDestroy()
    }

    /** Loads page 1 again (from the server when forced), keeping the filters. */
    fun loadList(forceRefresh: Boolean) {
        forceRefreshPending = forceRefresh
        // Always page 1 with the current filters. The third argument is false here and true in
        // loadMore.
        viewModel.loadEmployeesPage(currentQuery.copy(page = 1), forceRefresh, false)
    }

    fun loadMore() {
        isLoadingMore = true
        // currentPage is not advanced here; it changes only when applyPagination receives the
        // response.
        viewModel.loadEmployeesPage(currentQuery.copy(page = currentPage + 1), false, true)
    }

    fun applyPagination(data: EmployeesListData) {
        // Takes the page numbers from the response and frees paging for the next drag.
        currentPage = data.currentPage
        lastPage = data.lastPage
        isLoadingMore = false
        loadMoreEnabled = true
    }

    fun bindList(employees: List<EmployeeItem>, fromServer: Boolean = true) {
        // Cached data and the rebind after a save pass false, which leaves a pending forced
        // refresh in place until server data arrives.
        if (fromServer) forceRefreshPending = false
        allEmployees.clear()
        allEmployees.addAll(employees)
        filterList()
        // The count covers every loaded employee, not just those the search lets through.
        updateToolbarSubtitle(allEmployees.size)
    }

    /** The search matches the name or the mobile; an empty search shows everyone loaded. */
    fun applySearch(text: String) {
        currentQuery = currentQuery.copy(searchQuery = text.trim())
        filterList()
    }

    private fun filterList() {
        // Lowercased with Locale.ROOT so matching does not change with the device language. The
        // mobile is matched as it is: "ali" matches the name "Alina", and "98" matches any mobile
        // containing 98.
        val search = currentQuery.searchQuery.lowercase(Locale.ROOT)
        currentList.clear()
        currentList.addAll(
            if (search.isEmpty()) allEmployees
            else allEmployees.filter {
                it.name.orEmpty().lowercase(Locale.ROOT).contains(search) || it.mobile.orEmpty().contains(search)
            }
        )
        // The whole list may change, so the adapter is told to redraw everything.
        employeeRepositoryList.notifyDataSetChanged()
        // The skeleton hides on any bind; an empty result shows the empty view in place of the
        // list.
        binding.skeletonList.visibility = View.GONE
        binding.employeeList.visibility = if (currentList.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (currentList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Placeholder rows in place of both the list and the empty view.
     */
    fun showSkeleton() {
        binding.skeletonList.visibility = View.VISIBLE
        binding.employeeList.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
    }

    fun showEmpty() {
        binding.skeletonList.visibility = View.GONE
        binding.employeeList.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    fun updateToolbarSubtitle(count: Int) {
        // The count is put into the employee_list_count format string.
        binding.toolbar.subtitle = getString(R.string.employee_list_count, count)
    }

    /** Shows the message in place of one still waiting to be shown. */
    fun replaceFlashError(message: String?) {
        flashErrorRunnable?.let { flashErrorHandler.removeCallbacks(it) }
        // A failed load also frees paging here, so an error does not leave loading more blocked.
        isLoadingMore = false
        loadMoreEnabled = true
        // A blank message still cancels the pending toast but shows nothing new.
        if (message.isNullOrBlank()) return
        val runnable = Runnable { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        flashErrorRunnable = runnable
        // Posted rather than shown at once; a second call before the looper runs it replaces it.
        flashErrorHandler.post(runnable)
    }

    /** Opens the add (item null) or edit sheet. */
    fun showEmployeeForm(item: EmployeeItem?) {
        // A fresh binding and dialog on every open, so no field values carry over from the last
        // sheet.
        val form = EmployeeFormBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.root)
        form.formTitle.setText(if (item == null) R.string.employee_add_title else R.string.employee_edit_title)

        // Order matters: index 0 is monthly and index 1 is piece rate, and onWageTypeSelected
        // relies on position 1 meaning piece rate.
        val wageTypes = listOf(getString(R.string.employee_wage_monthly), getString(R.string.employee_wage_piece))
        form.wageTypeDropdown.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, wageTypes))
        // Passing false for filter sets the text without filtering or opening the dropdown.
        form.wageTypeDropdown.setText(wageTypes[if (item?.wageType == "piece_rate") 1 else 0], false)
        form.wageTypeDropdown.setOnClickListener(AutoCompleteClickListener(form.wageTypeDropdown, 0))
        form.wageTypeDropdown.setOnFocusChangeListener { v, focused -> onWageTypeFocusChanged(form.wageTypeDropdown, v, focused) }
        form.wageTypeDropdown.setOnItemClickListener { parent, view, position, id -> onWageTypeSelected(this, form, parent, view, position, id) }
        val statuses = listOf(getString(R.string.employee_form_status_active), getString(R.string.employee_form_status_inactive))
        form.statusDropdown.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, statuses))
        // Any status other than "inactive", including null, shows as active.
        form.statusDropdown.setText(statuses[if (item?.status == "inactive") 1 else 0], false)
        form.statusDropdown.setOnClickListener(AutoCompleteClickListener(form.statusDropdown, 1))
        form.statusDropdown.setOnFocusChangeListener { v, focused -> onStatusDropdownFocusChange(form.statusDropdown, v, focused) }
        // Shows the salary or piece-rate field to match the starting wage type.
        bindWageFields(form, item?.wageType == "piece_rate")

        if (item != null) {
            form.nameInput.setText(item.name)
            form.mobileInput.setText(item.mobile)
            form.monthlySalaryInput.setText(item.monthlySalary?.toString())
            form.pieceRateInput.setText(item.defaultPieceRate?.toString())
            form.otRateInput.setText(item.defaultOtRate?.toString())
            form.checkInInput.setText(item.checkInTime)
            form.dutyEndInput.setText(item.dutyEndTime)
            form.breakMinutesInput.setText(item.breakDurationMinutes?.toString())
            form.dailyHoursInput.setText(item.dailyWorkingHours?.toString())
            form.openingBalanceInput.setText(item.openingBalance?.toString())
            form.openingBalanceDateInput.setText(item.openingBalanceDate)
            form.notesInput.setText(item.notes)
        }
        // A null value counts as false, so a new employee starts with the break excluded.
        breakIncluded = item?.breakIncludedInHours == true
        form.checkInInput.setOnClickListener { onCheckInClicked(this, form, it) }
        form.dutyEndInput.setOnClickListener { onDutyEndClicked(this, form, it) }
        form.breakExcludeButton.setOnClickListener { onBreakExcludeClicked(this, form, it) }
        form.breakIncludeButton.setOnClickListener { onBreakIncludeClicked(this, form, it) }
        form.openingBalanceDateInput.setOnClickListener { onOpeningBalanceDateClicked(this, form, it) }
        form.pickContactButton.setOnClickListener { onPickContactClicked(this, form, it) }
        // Changing the break minutes recalculates the daily hours at once.
        form.breakMinutesInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = autoRecalcDailyWorkingHours(form)
        })
        form.cancelButton.setOnClickListener { onFormCancelClicked(dialog, it) }
        // The item is captured here: null saves a new employee, otherwise its id is used for an
        // edit.
        form.saveButton.setOnClickListener { onFormSubmitted(this, form, item) }
        dialog.setOnShowListener { onFormShown(dialog, this, it) }
        dialog.setOnDismissListener { onFormDismissed(this, it) }
        // Kept so that the save result can reach this sheet after the coroutine finishes.
        formDialog = dialog
        dialog.show()
    }

    private fun bindWageFields(form: EmployeeFormBinding, pieceRate: Boolean) {
        // Only visibility changes; a hidden field keeps its text, but requestOf drops it by wage
        // type.
        form.monthlySalaryLayout.visibility = if (pieceRate) View.GONE else View.VISIBLE
        form.pieceRateLayout.visibility = if (pieceRate) View.VISIBLE else View.GONE
    }

    /**
     * Daily hours from check-in to duty end, less the break unless the break counts as working
     * time; an overnight shift wraps past midnight.
     */
    fun autoRecalcDailyWorkingHours(form: EmployeeFormBinding) {
        // A missing or unreadable time leaves the daily hours field as it is.
        val start = minutesOf(form.checkInInput.text?.toString()) ?: return
        val end = minutesOf(form.dutyEndInput.text?.toString()) ?: return
        // Adding a full day before the modulo handles overnight shifts. For 22:00 to 06:00: (360 -
        // 1320 + 1440) % 1440 = 480 minutes. Equal times give 0.
        var minutes = (end - start + 24 * 60) % (24 * 60)
        // Text that is not a number counts as no break. For 09:00 to 18:00 with a 60-minute break
        // excluded: 540 - 60 = 480 minutes, shown as 8.00.
        if (!breakIncluded) minutes -= form.breakMinutesInput.text?.toString()?.toIntOrNull() ?: 0
        // A break longer than the shift gives 0.00 rather than a negative value.
        val hours = minutes.coerceAtLeast(0) / 60.0
        form.dailyHoursInput.setText(String.format(Locale.US, "%.2f", hours))
    }

    /**
     * Reads "H:mm"; parts after the second are ignored. "09:30" gives 570, and text without a
     * colon gives null.
     */
    private fun minutesOf(time: String?): Int? {
        val parts = time?.split(":") ?: return null
        if (parts.size < 2) return null
        val h = parts[0].trim().toIntOrNull() ?: return null
        val m = parts[1].trim().toIntOrNull() ?: return null
        return h * 60 + m
    }

    private fun requestOf(form: EmployeeFormBinding): EmployeeRequest? {
        // The name is the only required field; when it is blank the error shows on it and nothing
        // is saved.
        val name = form.nameInput.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            form.nameInput.error = getString(R.string.employee_form_name_required)
            return null
        }
        // The wage type and status are read by comparing the shown text with the same string
        // resources that filled the dropdowns.
        val pieceRate = form.wageTypeDropdown.text.toString() == getString(R.string.employee_wage_piece)
        val inactive = form.statusDropdown.text.toString() == getString(R.string.employee_form_status_inactive)
        // Trimmed text, or null when blank, so empty fields are sent as null.
        fun text(view: com.google.android.material.textfield.TextInputEditText) = view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        // Numbers that do not parse become null; only the opening balance falls back to 0.0. The
        // salary or piece rate of the wage type not chosen is always null.
        return EmployeeRequest(
            name = name,
            mobile = text(form.mobileInput),
            status = if (inactive) "inactive" else "active",
            wageType = if (pieceRate) "piece_rate" else "monthly",
            monthlySalary = if (pieceRate) null else text(form.monthlySalaryInput)?.toDoubleOrNull(),
            defaultPieceRate = if (pieceRate) text(form.pieceRateInput)?.toDoubleOrNull() else null,
            defaultOtRate = text(form.otRateInput)?.toDoubleOrNull(),
            checkInTime = text(form.checkInInput),
            dutyEndTime = text(form.dutyEndInput),
            breakDurationMinutes = text(form.breakMinutesInput)?.toIntOrNull(),
            breakIncludedInHours = breakIncluded,
            dailyWorkingHours = text(form.dailyHoursInput)?.toDoubleOrNull(),
            openingBalance = text(form.openingBalanceInput)?.toDoubleOrNull() ?: 0.0,
            openingBalanceDate = text(form.openingBalanceDateInput),
            notes = text(form.notesInput),
        )
    }

    /**
     * Handlers take the activity as an argument and reach its private members from here.
     */
    companion object {
        @JvmStatic
        fun createLoaderDialog(activity: EmployeeListActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        @JvmStatic
        fun `onBackClicked$lambda$8`(activity: EmployeeListActivity, view: View) = activity.finish()

        @JvmStatic
        fun `onAddEmployeeClicked$lambda$9`(activity: EmployeeListActivity, view: View) = activity.showEmployeeForm(null)

        @JvmStatic
        fun `onRecycleBinClicked$lambda$12`(activity: EmployeeListActivity, view: View) {
            // An employee restored there comes back to this list: it is loaded again on return.
            activity.refreshOnResume = true
            activity.startActivity(Intent(activity, EmployeeRecycleBinActivity::class.java))
        }

        @JvmStatic
        fun `onWageTypeClicked$lambda$10`(dropdown: AutoCompleteTextView, view: View) = dropdown.showDropDown()

        @JvmStatic
        fun `onStatusDropdownClicked$lambda$11`(dropdown: AutoCompleteTextView, view: View) = dropdown.showDropDown()

        /**
         * Focusing the field opens its list without needing a second tap.
         */
        @JvmStatic
        fun onWageTypeFocusChanged(dropdown: AutoCompleteTextView, view: View, hasFocus: Boolean) {
            if (hasFocus) dropdown.showDropDown()
        }

        @JvmStatic
        fun onStatusDropdownFocusChange(dropdown: AutoCompleteTextView, view: View, hasFocus: Boolean) {
            if (hasFocus) dropdown.showDropDown()
        }

        /**
         * Position 1 is piece rate, matching the order of wageTypes.
         */
        @JvmStatic
        fun onWageTypeSelected(
            activity: EmployeeListActivity, form: EmployeeFormBinding, parent: AdapterView<*>?, view: View?, position: Int, id: Long,
        ) = activity.bindWageFields(form, position == 1)

        /** The list state from [EmployeeViewModel.employees]: a page of employees to show. */
        @JvmStatic
        fun onEmployeesLoaded(activity: EmployeeListActivity, state: DataState<*>) {
            // Data and error are handled separately: a state carrying both binds the list and
            // shows the message.
            val data = state.valueOrNull as? EmployeesListData
            if (data != null) {
                activity.applyPagination(data)
                // Cached data passes false, so a pending forced refresh keeps paging blocked until
                // server data is bound.
                activity.bindList(data.employees, state !is DataState.Cached)
            }
            if (state is DataState.Error) activity.replaceFlashError(state.message)
        }

        @JvmStatic
        fun onFormSaveResult(activity: EmployeeListActivity, state: DataState<*>) {
            // The loader is hidden on both outcomes.
            AppUtils.hideLoader(activity, activity.loader)
            if (state is DataState.Error) {
                // On failure the sheet stays open and the button is enabled again so the user can
                // retry.
                activity.formDialog?.findViewById<View>(R.id.btnEmployeeFormSave)?.isEnabled = true
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                return
            }
            // Dismissing triggers onFormDismissed, which clears formDialog and contactForm.
            activity.formDialog?.dismiss()
            Toast.makeText(activity, R.string.employee_saved, Toast.LENGTH_SHORT).show()
            (activity.viewModel.employees.value?.valueOrNull)?.let {
                activity.applyPagination(it)
                activity.bindList(it.employees, false)
            }
        }

        @JvmStatic
        fun onEmployeeDeleteResult(activity: EmployeeListActivity, state: DataState<*>) {
            // Every emission shows a toast; anything that is not an error is reported as a
            // deletion.
            val message = if (state is DataState.Error) state.message else activity.getString(R.string.employee_deleted)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onEmployeeOpened(activity: EmployeeListActivity, item: EmployeeItem) =
            EmployeeDetailNavigator.openEmployeeDetail(activity, item)

        @JvmStatic
        fun onEmployeeClicked(activity: EmployeeListActivity, item: EmployeeItem) = activity.showEmployeeForm(item)

        @JvmStatic
        fun onDeleteItemRequested(activity: EmployeeListActivity, item: EmployeeItem) {
            // An employee no longer shown, for example after a search, opens no dialog.
            val position = activity.currentList.indexOfFirst { it.id == item.id }
            if (position < 0) return
            lateinit var dialog: AlertDialog
            dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.employee_delete_title)
                .setMessage(activity.getString(R.string.employee_delete_message, item.name.orEmpty()))
                .setPositiveButton(R.string.employee_delete_title, null)
                .setNegativeButton(android.R.string.cancel) { _, _ -> onDeleteCancelClicked(dialog, null) }
                .create()
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // The position is looked up again at click time because the list may have been
                // rebound while the dialog was open.
                onDeleteConfirmed(dialog, activity, activity.currentList.indexOfFirst { e -> e.id == item.id }, it)
            }
        }

        @JvmStatic
        fun onDeleteConfirmed(dialog: AlertDialog, activity: EmployeeListActivity, position: Int, view: View?) {
            dialog.dismiss()
            // getOrNull turns a missing position of -1 into a silent return.
            val id = activity.currentList.getOrNull(position)?.id ?: return
            activity.viewModel.removeEmployee(id)
        }

        @JvmStatic
        fun onDeleteCancelClicked(dialog: AlertDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun onFormCancelClicked(dialog: Dialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun onSheetCancelClicked(view: View?, callback: () -> Any?) {
            callback()
        }

        @JvmStatic
        fun onFormShown(dialog: BottomSheetDialog, activity: EmployeeListActivity, dialogInterface: DialogInterface) {
            // Opens fully expanded, and with skipCollapsed a drag down hides the sheet instead of
            // stopping half open.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }

        @JvmStatic
        fun onFormDismissed(activity: EmployeeListActivity, dialogInterface: DialogInterface) {
            // Clearing contactForm means a contact picked after the sheet closed is ignored.
            activity.formDialog = null
            activity.contactForm = null
        }

        /** Validates the sheet and saves the employee: a new one without [item], else an edit. */
        @JvmStatic
        fun onFormSubmitted(activity: EmployeeListActivity, form: EmployeeFormBinding, item: EmployeeItem?) {
            // Null means validation failed and the error is already shown on the name field.
            val request = activity.requestOf(form) ?: return
            // Disabled until the result arrives, so a second tap cannot send a second save.
            form.saveButton.isEnabled = false
            AppUtils.showLoader(activity, activity.loader)
            // saveEmployee runs in the activity's scope, and its result is handled on return from
            // it.
            activity.lifecycleScope.launch {
                onFormSaveResult(activity, activity.viewModel.saveEmployee(item?.id, request))
            }
        }

        /**
         * The picker opens on the field's current time, or 09:00 when it is empty.
         */
        @JvmStatic
        fun onCheckInClicked(activity: EmployeeListActivity, form: EmployeeFormBinding, view: View?) =
            activity.pickTime(form.checkInInput.text?.toString()) { onCheckInTimePicked(form, activity, it) }

        @JvmStatic
        fun onDutyEndClicked(activity: EmployeeListActivity, form: EmployeeFormBinding, view: View?) =
            activity.pickTime(form.dutyEndInput.text?.toString()) { onDutyEndTimePicked(form, activity, it) }

        @JvmStatic
        fun onCheckInTimePicked(form: EmployeeFormBinding, activity: EmployeeListActivity, time: String) {
            form.checkInInput.setText(time)
            activity.autoRecalcDailyWorkingHours(form)
        }

        @JvmStatic
        fun onDutyEndTimePicked(form: EmployeeFormBinding, activity: EmployeeListActivity, time: String) {
            form.dutyEndInput.setText(time)
            activity.autoRecalcDailyWorkingHours(form)
        }

        @JvmStatic
        fun onBreakExcludeClicked(activity: EmployeeListActivity, form: EmployeeFormBinding, view: View?) {
            activity.breakIncluded = false
            activity.autoRecalcDailyWorkingHours(form)
        }

        @JvmStatic
        fun onBreakIncludeClicked(activity: EmployeeListActivity, form: EmployeeFormBinding, view: View?) {
            activity.breakIncluded = true
            activity.autoRecalcDailyWorkingHours(form)
        }

        @JvmStatic
        fun onOpeningBalanceDateClicked(activity: EmployeeListActivity, form: EmployeeFormBinding, view: View?) {
            // The picker always opens on today, not on a date already in the field.
            val now = Calendar.getInstance()
            DatePickerDialog(
                activity, { picker, y, m, d -> onOpeningDateSet(form, picker, y, m, d) },
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
            ).show()
        }

        /** The month from the picker is 0-based; the date is kept as yyyy-MM-dd. */
        @JvmStatic
        fun onOpeningDateSet(form: EmployeeFormBinding, picker: DatePicker?, year: Int, month: Int, day: Int) =
            form.openingBalanceDateInput.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))

        @JvmStatic
        fun onPickContactClicked(activity: EmployeeListActivity, form: EmployeeFormBinding, view: View?) {
            // Stored before the permission request because the picker's result comes back with no
            // reference to the form.
            activity.contactForm = form
            activity.contactsPermission.launch(Manifest.permission.READ_CONTACTS)
        }

        @JvmStatic
        fun onContactsPermissionResult(activity: EmployeeListActivity, granted: Boolean) {
            // On refusal nothing happens and the form stays as it is.
            if (granted) {
                // Picks from phone-number rows, so the result points at one number.
                activity.contactPicker.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
            }
        }

        @JvmStatic
        fun onContactPicked(activity: EmployeeListActivity, result: ActivityResult) {
            // A cancelled picker gives no data, and a closed sheet leaves contactForm null; both
            // return without change.
            val uri = result.data?.data ?: return
            val form = activity.contactForm ?: return
            val contact = AppUtils.readContactInfo(activity, uri) ?: return
            // A typed name is kept; the mobile is always replaced by the contact's.
            if (form.nameInput.text.isNullOrBlank()) form.nameInput.setText(contact.name)
            form.mobileInput.setText(contact.mobile)
        }
    }

    /**
     * Uses a 24-hour clock and formats the result as "HH:mm" with Locale.US, the form minutesOf
     * reads back. For example, 9 and 5 become "09:05".
     */
    private fun pickTime(current: String?, onPicked: (String) -> Unit) {
        val minutes = minutesOf(current) ?: (9 * 60)
        TimePickerDialog(
            this, { _, h, m -> onPicked(String.format(Locale.US, "%02d:%02d", h, m)) }, minutes / 60, minutes % 60, true,
        ).show()
    }
}
