/*
 * Lists each employee's leaves for one month and lets the user mark an employee absent on a date.
 * `load` asks `EmployeeViewModel` for the month, and the `uiState` collector in `onCreate` passes
 * each result to `onCreate$lambda$40`. That handler stores `rows`, and `bindRows` copies them,
 * filtered by `employeeFilter` when one is set, into `shownRows`. `openAbsentSheet` sets
 * `selectedEmployee` and `selectedLeaveType` before `onSaveClick` reads them to build an
 * `EmployeeLeaveRequest`. Its result comes back on `leaveActionState` to `onCreate$lambda$49`,
 * which closes `sheet` and reloads the month with `forceRefresh` set.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaveManageDialogBinding
import app.listeners.ButtonClickListener
import app.listeners.DateSetListener
import app.listeners.EmployeeDialogShowListener2
import app.listeners.EmployeeRowAdapter
import app.listeners.EmployeeAbsentClickListener
import app.listeners.EmployeeAbsentClickListener2
import app.listeners.EmployeeAbsentDismissListener
import app.listeners.EmployeeSelectCallback
import app.listeners.ActionCoroutine2
import app.viewmodel.EmployeeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow
import com.my.carocushion.data.response.EmployeeCompanyLeavesPayload
import com.my.carocushion.databinding.ActivityEmployeeAbsentManagementBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Every employee's leaves in a month, one row an employee (optionally just one employee); a row
 * or the add button opens the sheet to mark an employee absent on a date.
 */
@AndroidEntryPoint
class EmployeeAbsentManagementActivity : Hilt_EmployeeAbsentManagementActivity() {

    /**
     * Assigned first in `onCreate`; the companion handlers reach every view through it, so none of
     * them may run before `onCreate`.
     */
    lateinit var binding: ActivityEmployeeAbsentManagementBinding

    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Created in `onCreate` through `supplyLazyValue`; `onCreate$lambda$49` hides it on every save
     * result, whether success or error.
     */
    lateinit var loader: AlertDialog

    /**
     * `year` and `month` are the only month the screen knows: `onAbsentDateSet` overwrites both
     * and `load` then formats and requests them.
     */
    var year = Calendar.getInstance().get(Calendar.YEAR)

    /** 1-based, as the server counts months. */
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * The complete list from the last payload that carried a value. Both employee pickers index
     * into this list, not into `shownRows`, so a pick can name an employee that the filter hides.
     */
    private var rows: List<EmployeeCompanyLeaveRow> = emptyList()
    /**
     * When set, `bindRows` keeps only rows with its `id`, and the add button opens the sheet for
     * it directly. Clearing it restores all rows without a reload.
     */
    private var employeeFilter: EmployeeCompanyLeaveRow? = null
    /**
     * Written by `openAbsentSheet`; `onSaveClick` returns without a message while it is null.
     */
    private var selectedEmployee: EmployeeCompanyLeaveRow? = null
    /**
     * Either "full" or "half", written only by `selectType`. `openAbsentSheet` resets it to "full"
     * because the field outlives the previous sheet.
     */
    private var selectedLeaveType = "full"
    /**
     * The absence sheet now open, or null once its dismiss listener runs, so the save result only
     * closes or re-enables a live sheet.
     */
    private var sheet: BottomSheetDialog? = null
    /**
     * The adapter holds this same list instance, which is why `bindRows` clears and refills it in
     * place instead of assigning a new list.
     */
    private val shownRows = mutableListOf<EmployeeCompanyLeaveRow>()
    /**
     * Lazy, so the adapter is first built in `onCreate` after `binding` exists and is attached to
     * `rowList`.
     */
    private val adapter by lazy { EmployeeRowAdapter(this, shownRows, EmployeeSelectCallback(this, 0)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeAbsentManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Creates the loader before any listener or collector can report a save result.
        loader = supplyLazyValue(this)
        // The six screen buttons share one listener class; the number is the kind that tells the
        // handlers apart.
        binding.toolbar.setNavigationOnClickListener(EmployeeAbsentClickListener(this, 0))
        binding.fromDateButton.setOnClickListener(EmployeeAbsentClickListener(this, 1))
        binding.toDateButton.setOnClickListener(EmployeeAbsentClickListener(this, 2))
        binding.employeeFilterButton.setOnClickListener(EmployeeAbsentClickListener(this, 3))
        binding.clearFilterButton.setOnClickListener(EmployeeAbsentClickListener(this, 4))
        binding.addAbsentButton.setOnClickListener(EmployeeAbsentClickListener(this, 5))
        binding.rowList.layoutManager = LinearLayoutManager(this)
        binding.rowList.adapter = adapter

        // Built once and reused for every emitted state instead of allocating a callback per
        // value.
        val onLeaves = EmployeeSelectCallback(this, 2)
        val onSaved = EmployeeSelectCallback(this, 3)
        // Null values are skipped, so only real states reach the leaves handler; the collection
        // runs in `lifecycleScope` and ends with the activity.
        lifecycleScope.launch { viewModel.uiState.collect { if (it != null) onLeaves.invoke(it) } }
        // Every value of the leave-action state, null included, is passed on without a check.
        lifecycleScope.launch { viewModel.leaveActionState.collect { onSaved.invoke(it) } }
        // The first load lets the view model use what it already holds; only a saved absence
        // forces a refresh.
        load(false)
    }

    fun load(forceRefresh: Boolean) {
        // Zero-padded year and month, so month 3 gives "-03" after the four-digit year.
        val label = String.format(Locale.US, "%04d-%02d", year, month)
        // Both range buttons show the same label because the screen always covers exactly one
        // month.
        binding.fromDateButton.text = label
        binding.toDateButton.text = label
        // Shown for the request; `onCreate$lambda$40` hides it on the next state it receives.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadCompanyLeaves(year, month, forceRefresh)
    }

    private fun bindRows() {
        shownRows.clear()
        // A filter whose `id` no longer appears in `rows` leaves the list empty, which shows
        // `emptyView` below.
        shownRows.addAll(employeeFilter?.let { filter -> rows.filter { it.id == filter.id } } ?: rows)
        // The whole list is replaced, so item-level change notifications would not describe it.
        adapter.notifyDataSetChanged()
        // The filter button names the filtered employee or falls back to the all-employees label.
        binding.employeeFilterButton.text = employeeFilter?.name ?: getString(R.string.employee_absent_all_employees)
        binding.emptyView.visibility = if (shownRows.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun pickEmployee(onPicked: EmployeeSelectCallback) {
        // Offers every row from `rows`, ignoring the filter. `which` indexes `rows` directly, and
        // a null name shows as a blank item.
        AlertDialog.Builder(this)
            .setTitle(R.string.employee_absent_pick_employee)
            .setItems(rows.map { it.name.orEmpty() }.toTypedArray()) { _, which -> onPicked.invoke(rows[which]) }
            .show()
    }

    private fun pickMonth() {
        // `DatePickerDialog` counts months from 0, hence `month - 1`; the day is fixed at 1
        // because only the month is read back.
        DatePickerDialog(this, { picker, y, m, d -> onAbsentDateSet(this, picker, y, m, d) }, year, month - 1, 1).show()
    }

    /** The sheet to mark [row]'s employee absent on a date. */
    fun openAbsentSheet(row: EmployeeCompanyLeaveRow) {
        // Recorded before the form is built so that save knows the employee while the sheet is
        // open.
        selectedEmployee = row
        val form = LeaveManageDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.root)
        // Shared by the date picker listener and the save and cancel listeners; it stays null
        // until a date is picked, and save refuses a null or blank date.
        val date = Ref.ObjectRef<String>()
        form.employeeName.text = row.name.orEmpty()
        // A missing leave count is shown as 0.
        form.monthSummary.text = getString(R.string.employee_select_meta_leaves_other, row.leaveCount ?: 0)
        // Updates the activity's `selectedLeaveType` and the sheet's hint together, so the hint
        // always names the type that will be sent.
        fun selectType(type: String) {
            selectedLeaveType = type
            form.typeHint.text = getString(
                R.string.employee_leave_type_selected,
                getString(if (type == "half") R.string.employee_leave_type_half else R.string.employee_leave_type_full),
            )
        }
        // Each sheet starts on a full day, whatever the previous sheet chose.
        selectType("full")
        form.fullTypeButton.setOnClickListener { selectType("full") }
        form.halfTypeButton.setOnClickListener { selectType("half") }
        // The picker opens on today every time, not on a date already picked in this sheet.
        form.dateInput.setOnClickListener {
            val now = Calendar.getInstance()
            DatePickerDialog(
                this, DateSetListener(date, form, this, 0),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
            ).show()
        }
        // Save and cancel receive the same date holder and form the picker writes to, so save
        // reads the picked date.
        form.saveButton.setOnClickListener(EmployeeAbsentClickListener2(this, date, form, 0))
        form.cancelButton.setOnClickListener(EmployeeAbsentClickListener2(this, date, form, 1))
        // The show listener expands the sheet as soon as it appears.
        dialog.setOnShowListener(EmployeeDialogShowListener2(dialog, form, 0))
        // The dismiss listener clears `sheet`, so a closed sheet is not dismissed or re-enabled
        // later.
        dialog.setOnDismissListener(EmployeeAbsentDismissListener(this, 0))
        // Stored before `show` so a result that arrives at once still finds the sheet.
        sheet = dialog
        dialog.show()
    }

    /** Asks in a sheet before a leave changes a salary already generated; [action] sends it recalculated. */
    fun confirmSalaryUpdateForLeave(action: () -> Unit) {
        // The shared confirmation layout: its title, message and button labels are overwritten
        // below.
        val confirm = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(confirm)
        confirm.requireViewById<TextView>(R.id.alert_title).setText(R.string.employee_leave_recalculate)
        confirm.requireViewById<TextView>(R.id.alert_msg).setText(R.string.employee_salary_already_generated)
        confirm.requireViewById<Button>(R.id.operation_done_btn).setText(R.string.employee_leave_recalculate)
        confirm.requireViewById<Button>(R.id.operation_cancel_btn).setText(android.R.string.cancel)
        // `action` runs only from this button; cancel closes the sheet without running it.
        confirm.requireViewById<View>(R.id.operation_done_btn).setOnClickListener(ButtonClickListener(dialog, action, 0))
        confirm.requireViewById<View>(R.id.operation_cancel_btn).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** A row's avatar: the first letters of the name's first two words. */
    fun initialsFor(name: String): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase(Locale.ROOT) }

    /** Leave days as shown on a row: whole days without a decimal, half days with one. */
    fun formatLeaveDays(days: Double): String = if (days % 1.0 == 0.0) days.toLong().toString() else String.format(Locale.US, "%.1f", days)

    /**
     * Handlers that the listener classes call with the activity passed in explicitly; they touch
     * the activity's private state through that parameter.
     */
    companion object {
        /** The absence sheet opens expanded (EmployeeDialogShowListener2 kind 0). */
        @JvmStatic
        fun onSheetShown(dialog: BottomSheetDialog, form: LeaveManageDialogBinding, shown: DialogInterface?) {
            // Expanded so the whole form, including the save button, is visible without dragging.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /** The salary-update sheet's confirm (ButtonClickListener kind 0): the sheet closes, then [action] runs. */
        @JvmStatic
        fun onSheetButtonClick(dialog: BottomSheetDialog, action: Function0<*>, view: View?) {
            // The sheet is closed before `action` runs, so whatever `action` opens is not stacked
            // under it.
            dialog.dismiss()
            action.invoke()
        }

        @JvmStatic
        fun supplyLazyValue(activity: EmployeeAbsentManagementActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        // Back on the toolbar ends the screen.
        @JvmStatic
        fun onBackClick(activity: EmployeeAbsentManagementActivity, view: View?) = activity.finish()

        // The from and to buttons open the same month picker, since the range is always one whole
        // month.
        @JvmStatic
        fun onFromDateClick(activity: EmployeeAbsentManagementActivity, view: View?) = activity.pickMonth()

        @JvmStatic
        fun onToDateClick(activity: EmployeeAbsentManagementActivity, view: View?) = activity.pickMonth()

        @JvmStatic
        fun onEmployeeFilterClick(activity: EmployeeAbsentManagementActivity, view: View?) =
            activity.pickEmployee(EmployeeSelectCallback(activity, 1))

        @JvmStatic
        fun onClearFilterClick(activity: EmployeeAbsentManagementActivity, view: View?) {
            // Clearing the filter only re-binds from `rows`; nothing is reloaded.
            activity.employeeFilter = null
            activity.bindRows()
        }

        @JvmStatic
        fun onAddAbsentClick(activity: EmployeeAbsentManagementActivity, view: View?) {
            // With a filter set, the add button skips the picker and opens the sheet for the
            // filtered employee.
            val only = activity.employeeFilter
            if (only != null) activity.openAbsentSheet(only)
            else activity.pickEmployee(EmployeeSelectCallback(activity, 0))
        }

        /** The month picked for the list (the day is not used: the server answers by month). */
        @JvmStatic
        fun onAbsentDateSet(activity: EmployeeAbsentManagementActivity, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // Picker month 0 becomes month 1 here, matching the 1-based `month` the server
            // expects.
            activity.year = year
            activity.month = month + 1
            // A newly picked month may be served from what the view model already holds.
            activity.load(false)
        }

        @JvmStatic
        fun onAbsentDateSet(
            date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, activity: EmployeeAbsentManagementActivity,
            picker: DatePicker?, year: Int, month: Int, day: Int,
        ) {
            // Zero-padded ISO-style date, so picker month 0 and day 5 give "-01-05" after the
            // year.
            date.element = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            form.dateInput.setText(date.element)
            // Clears a "date required" error left by an earlier save attempt.
            form.dateLayout.error = null
        }

        /** Sends the absence, first asking when the date's salary is already generated. */
        @JvmStatic
        fun onSaveClick(activity: EmployeeAbsentManagementActivity, date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, view: View?) {
            // Without a selected employee, save does nothing and shows no message.
            val employeeId = activity.selectedEmployee?.id ?: return
            val leaveDate = date.element
            // A missing date marks the date field and sends nothing.
            if (leaveDate.isNullOrBlank()) {
                form.dateLayout.error = activity.getString(R.string.employee_leave_date_required)
                return
            }
            val type = activity.selectedLeaveType
            // A note that is blank after trimming is sent as null, not as an empty string.
            val notes = form.notesInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val request = EmployeeLeaveRequest(leaveDate, type, notes)
            // Disabled against repeated taps; `onCreate$lambda$49` re-enables it only after an
            // error.
            form.saveButton.isEnabled = false
            // Runs in `lifecycleScope`, so an unfinished submission is cancelled with the
            // activity.
            activity.lifecycleScope.launch { ActionCoroutine2().submitLeave(activity, employeeId, leaveDate, form, request) }
        }

        @JvmStatic
        fun onCancelClick(activity: EmployeeAbsentManagementActivity, date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, view: View?) {
            // Cancel only closes the sheet; its dismiss listener clears `sheet`.
            activity.sheet?.dismiss()
        }

        @JvmStatic
        fun onAbsentDialogDismissed(activity: EmployeeAbsentManagementActivity, dialog: DialogInterface) {
            // Forgets the closed sheet so later results don't act on it.
            activity.sheet = null
        }

        @JvmStatic
        fun onAbsentEditDialogDismissed(activity: EmployeeAbsentManagementActivity, dialog: DialogInterface) =
            onAbsentDialogDismissed(activity, dialog)

        /** A row tapped, or an employee chosen for a new absence. */
        @JvmStatic
        fun `onCreate$lambda$16`(activity: EmployeeAbsentManagementActivity, row: EmployeeCompanyLeaveRow) = activity.openAbsentSheet(row)

        /** An employee chosen as the filter. */
        @JvmStatic
        fun `onCreate$lambda$21$lambda$20`(activity: EmployeeAbsentManagementActivity, row: EmployeeCompanyLeaveRow) {
            // Sets the filter and re-binds from the rows already loaded, without a request.
            activity.employeeFilter = row
            activity.bindRows()
        }

        /** The month's leaves. */
        @JvmStatic
        fun `onCreate$lambda$40`(activity: EmployeeAbsentManagementActivity, state: DataState<*>) {
            // Any state handed here hides the progress bar, whether or not it carries a payload.
            activity.binding.progressBar.visibility = View.GONE
            (state.valueOrNull as? EmployeeCompanyLeavesPayload)?.let {
                // Only a state with a payload replaces the rows, so an error keeps the list
                // already on screen.
                activity.rows = it.employees
                // A missing month label is shown as empty text.
                activity.binding.summaryText.text = it.monthLabel.orEmpty()
                activity.bindRows()
            }
            // An error is reported even when the state also carried rows that were just bound.
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        /** The saved absence: the month is reloaded. */
        @JvmStatic
        fun `onCreate$lambda$49`(activity: EmployeeAbsentManagementActivity, state: DataState<*>) {
            // The loader is hidden before the outcome is checked, so it closes on both paths.
            AppUtils.hideLoader(activity, activity.loader)
            if (state is DataState.Error) {
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                // Re-enables the sheet's save button, found by id, so the user can retry with the
                // same input.
                activity.sheet?.findViewById<View>(R.id.btnLeaveSheetSave)?.isEnabled = true
                return
            }
            // On success the sheet closes before the month is reloaded.
            activity.sheet?.dismiss()
            Toast.makeText(activity, R.string.employee_leave_saved, Toast.LENGTH_SHORT).show()
            // Forces a fresh month so the new absence shows in the counts.
            activity.load(true)
        }
    }
}
