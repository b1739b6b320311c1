/*
 * Shows one employee's leaves, loaded through EmployeeViewModel, and lets them be added, edited,
 * deleted and filtered. onCreate reads the employee id, name and recycled flag from the intent,
 * wires the toolbar and the add and filter buttons, and starts the first load. It also subscribes
 * to the list, timesheet and leave-action streams, whose states reach the companion handlers
 * through EmployeeLeavesFunction. Every loaded leave is kept in allLeaves, and applyLeaveFilter
 * copies the ones the current filter keeps into leaves, the list the adapter draws. The open leave
 * sheet is held in sheet, so a save result can close it or re-enable a button on it.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LeaveManageDialogBinding
import app.listeners.ActivityClickListener
import app.listeners.ActivityClickListener2
import app.listeners.ButtonClickListener
import app.listeners.DateSetListener
import app.listeners.EmployeeDialogShowListener2
import app.listeners.EmployeeListAdapter
import app.listeners.EmployeeLeavesClickListener
import app.listeners.EmployeeLeavesClickListener2
import app.listeners.EmployeeLeavesFunction
import app.listeners.LeaveSaveAction
import app.listeners.employeeLeaveAction
import app.listeners.MenuItemClickHandler
import app.listeners.RecordFilter
import app.viewmodel.EmployeeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeLeaveItem
import com.my.carocushion.data.response.EmployeeLeavesListData
import com.my.carocushion.databinding.ActivityEmployeeLeavesBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * One employee's leaves: the list with this month's summary, a leave added or edited from a sheet
 * (asking whether to recalculate a salary already generated for that date), and deleted. The filter
 * menu lists all leaves, this month's, or only full or half days.
 */
@AndroidEntryPoint
class EmployeeLeavesActivity : Hilt_EmployeeLeavesActivity() {

    /**
     * Inflated in onCreate before any observer is registered, so the companion handlers can rely
     * on it when a state arrives.
     */
    lateinit var binding: ActivityEmployeeLeavesBinding

    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Read from the employee_id extra and 0 when that extra is absent; every load and reload uses
     * it.
     */
    @JvmField var employeeId = 0
    var employeeName = ""
    /**
     * Cleared when the intent carries recycled = true; here it only hides the add button.
     */
    @JvmField var canManage = true

    /** The leave cards (EmployeeListAdapter kind 1) show the API's yyyy-MM-dd as dd MMM yyyy. */
    @JvmField val displayFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    /**
     * Same pattern as the dates onLeaveDateSet builds, and the THIS_MONTH filter matches against
     * that prefix.
     */
    @JvmField val apiFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Used only by formatCreatedTime; the English locale keeps month names and AM/PM the same
     * whatever the device language.
     */
    private val createdFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

    /**
     * Created once in onCreate; the save and delete handlers hide it, so it must exist before any
     * result arrives.
     */
    lateinit var loader: AlertDialog

    /**
     * Set when openLeaveSheet shows a sheet and cleared by onSheetDismissed, so a save result
     * after the sheet closed finds null and skips the dismiss and re-enable steps.
     */
    private var sheet: BottomSheetDialog? = null
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter drawing the old one.
     */
    private val leaves = mutableListOf<EmployeeLeaveItem>()
    /**
     * The unfiltered result of the last load, so changing the filter needs no new request.
     */
    private var allLeaves: List<EmployeeLeaveItem> = emptyList()
    /**
     * Starts at ALL and is changed only by onFilterItemSelected.
     */
    var leaveFilter = RecordFilter.ALL
    /**
     * Built at construction, before onCreate, and attached to the RecyclerView there.
     */
    private val adapter = EmployeeListAdapter(this, leaves, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeLeavesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        // An employee opened with the recycled flag can't be managed; the default false leaves
        // managing on.
        canManage = !intent.getBooleanExtra("recycled", false)
        loader = createLoader(this)

        binding.toolbar.subtitle = employeeName
        binding.toolbar.setNavigationOnClickListener(EmployeeLeavesClickListener(this, 2))
        binding.addLeaveButton.setOnClickListener(EmployeeLeavesClickListener(this, 0))
        binding.filterButton.setOnClickListener(EmployeeLeavesClickListener(this, 1))
        binding.addLeaveButton.visibility = if (canManage) View.VISIBLE else View.GONE
        binding.leaveList.layoutManager = LinearLayoutManager(this)
        binding.leaveList.adapter = adapter

        viewModel.leaveList.observe(this) { EmployeeLeavesFunction(this, 0).invoke(it) }
        // A leave deleted from its sheet (SummaryLoadJob) answers here.
        viewModel.timesheet.observe(this) { it?.let { state -> EmployeeLeavesFunction(this, 2).invoke(state) } }
        lifecycleScope.launch { viewModel.leaveActionState.collect { EmployeeLeavesFunction(this@EmployeeLeavesActivity, 1).invoke(it) } }
        // Shown before the request; handleLeavesState hides it for any state it receives, data or
        // error.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadLeaves(employeeId)
        // Opens the add sheet at once, while the first load may still be running, so the summary
        // the sheet copies can be the layout's initial text.
        if (intent.getBooleanExtra("open_add", false)) openLeaveSheet(null)
    }

    /** The add (item null) or edit sheet. */
    fun openLeaveSheet(item: EmployeeLeaveItem?) {
        val form = LeaveManageDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(form.root)
        // Shared mutable holder so the date picker callback can write the date and the save click
        // can read it; holds the edited leave's date, or null for a new leave.
        val date = Ref.ObjectRef<String>()
        date.element = item?.leaveDate
        form.titleText.setText(if (item == null) R.string.employee_leave_add else R.string.employee_leave_edit)
        form.employeeName.text = employeeName
        // Copied once at open; a reload while the sheet is showing doesn't update it.
        form.monthSummary.text = binding.summaryText.text
        form.dateInput.setText(item?.leaveDate)
        form.notesInput.setText(item?.notes)
        // The chosen type lives in the toggle's tag, which getValue reads back; any value other
        // than "half" is described as full.
        fun selectType(type: String) {
            form.typeToggle.tag = type
            form.typeHint.text = getString(
                R.string.employee_leave_type_selected,
                getString(if (type == "half") R.string.employee_leave_type_half else R.string.employee_leave_type_full),
            )
        }
        // A new leave, or one without a type, starts as a full day.
        selectType(item?.leaveType ?: "full")
        form.fullTypeButton.setOnClickListener { selectType("full") }
        form.halfTypeButton.setOnClickListener { selectType("half") }
        form.dateInput.setOnClickListener(EmployeeLeavesClickListener2(this, date, form, 0))
        form.cancelButton.setOnClickListener { dialog.dismiss() }
        form.saveButton.setOnClickListener(ActivityClickListener2(this, date, form, dialog, item, 1))
        dialog.setOnShowListener(EmployeeDialogShowListener2(dialog, form, 2))
        dialog.setOnDismissListener { onSheetDismissed(this, it) }
        // Kept so handleSaveLeaveState can reach the sheet after the request finishes.
        sheet = dialog
        dialog.show()
    }

    /**
     * A leave on a date whose salary is already generated asks first whether to recalculate it
     * (the first commit's employeeLeaveAction).
     */
    private suspend fun saveLeave(form: LeaveManageDialogBinding, item: EmployeeLeaveItem?, request: EmployeeLeaveRequest) =
        employeeLeaveAction(request.leaveDate, form, item, request)

    /** Asks whether the salary generated for the leave's date is recalculated; [onChoice] gets the answer. */
    fun confirmSalaryUpdateForLeave(clearPayrollByDefault: Boolean, onChoice: (Boolean) -> Unit) {
        // Inflated without a parent because it becomes the sheet's content directly.
        val confirm = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(confirm)
        confirm.requireViewById<android.widget.TextView>(R.id.alert_title).setText(R.string.employee_leave_recalculate)
        confirm.requireViewById<android.widget.TextView>(R.id.alert_msg).setText(R.string.employee_salary_already_generated)
        confirm.requireViewById<android.widget.Button>(R.id.operation_done_btn).setText(R.string.employee_leave_recalculate)
        confirm.requireViewById<android.widget.Button>(R.id.operation_cancel_btn).setText(R.string.employee_leave_keep_salary)
        // Either button closes the sheet before onChoice runs; closing the sheet by swiping or
        // tapping outside calls onChoice with neither value.
        confirm.requireViewById<View>(R.id.operation_done_btn).setOnClickListener(ButtonClickListener(dialog, { onChoice(true) }, 2))
        confirm.requireViewById<View>(R.id.operation_cancel_btn)
            .setOnClickListener(ButtonClickListener(dialog, { onChoice(false) }, 2))
        dialog.show()
    }

    /** The delete sheet; its delete runs SummaryLoadJob through ActivityClickListener (the salary stays as generated). */
    fun confirmDelete(leaveId: Int) {
        val confirm = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(confirm)
        confirm.requireViewById<android.widget.TextView>(R.id.alert_title).setText(R.string.employee_leave_delete_title)
        confirm.requireViewById<android.widget.TextView>(R.id.alert_msg).setText(R.string.employee_leave_delete_message)
        confirm.requireViewById<android.widget.Button>(R.id.operation_done_btn).setText(R.string.employee_leave_delete_title)
        confirm.requireViewById<android.widget.Button>(R.id.operation_cancel_btn).setText(android.R.string.cancel)
        // The delete happens only from this button, which hands leaveId to ActivityClickListener.
        confirm.requireViewById<View>(R.id.operation_done_btn).setOnClickListener(ActivityClickListener(this, leaveId, dialog))
        confirm.requireViewById<View>(R.id.operation_cancel_btn).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun bindLeaves(data: EmployeeLeavesListData) {
        // The filter is applied to the new leaves before the summary is written.
        allLeaves = data.leaves
        applyLeaveFilter()
        val summary = data.summary
        // Null counts show as 0 and 0.0; the days are formatted with Locale.US and one decimal, so
        // 2.5 days reads "2.5" with a dot, and 2 reads "2.0", whatever the device locale.
        binding.summaryText.text = getString(
            R.string.employee_leaves_summary, summary.thisMonthLeaves ?: 0,
            String.format(Locale.US, "%.1f", summary.thisMonthLeaveDays ?: 0.0), summary.thisMonthLabel.orEmpty(),
        )
    }

    /** The loaded leaves the filter keeps. */
    fun applyLeaveFilter() {
        // A yyyy-MM prefix from the device clock, so a leave dated yyyy-MM-dd in the current month
        // starts with it; a null date becomes empty and never matches.
        val month = String.format(Locale.US, "%1\$tY-%1\$tm", Calendar.getInstance())
        leaves.clear()
        leaves.addAll(
            allLeaves.filter {
                when (leaveFilter) {
                    RecordFilter.ALL -> true
                    RecordFilter.THIS_MONTH -> it.leaveDate.orEmpty().startsWith(month)
                    // Every type other than "half", null included, counts as full, so FULL_DAY and
                    // HALF_DAY split the list with nothing left out.
                    RecordFilter.FULL_DAY -> it.leaveType != "half"
                    RecordFilter.HALF_DAY -> it.leaveType == "half"
                }
            }
        )
        // The whole contents were replaced, so the adapter is told everything changed.
        adapter.notifyDataSetChanged()
        binding.filterButton.setText(leaveFilter.label)
        binding.emptyView.visibility = if (leaves.isEmpty()) View.VISIBLE else View.GONE
    }

    /** A leave card's time: the server's created_at (yyyy-MM-dd'T'HH:mm:ss, offset) as dd MMM yyyy, hh:mm a. */
    fun formatCreatedTime(createdAt: String?): String {
        // Null or blank input shows a dash instead of a time.
        if (createdAt.isNullOrBlank()) return "—"
        return try {
            // The pattern needs an offset such as +05:30 or Z; a timestamp without one fails to
            // parse and the catch returns the raw string. The result is shown in the device's time
            // zone.
            createdFormat.format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(createdAt)!!)
        } catch (e: Exception) {
            createdAt
        }
    }

    companion object {
        /** A salary-update sheet's button (ButtonClickListener kind 2): the sheet closes, then [action] runs. */
        @JvmStatic
        fun onSheetButtonClick(dialog: BottomSheetDialog, action: Function0<*>, view: View?) {
            // The sheet closes before the action runs, so the action never sees it open.
            dialog.dismiss()
            action.invoke()
        }

        @JvmStatic
        fun createLoader(activity: EmployeeLeavesActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        @JvmStatic
        fun onBackClick(activity: EmployeeLeavesActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onAddLeaveClick(activity: EmployeeLeavesActivity, view: View?) = activity.openLeaveSheet(null)

        /** The filter menu, one item per [RecordFilter]. */
        @JvmStatic
        fun onFilterClick(activity: EmployeeLeavesActivity, view: View) {
            val menu = PopupMenu(activity, view)
            // Each item's id and order are the enum ordinal, which onFilterItemSelected turns back
            // into a filter with entries[itemId].
            RecordFilter.entries.forEach { menu.menu.add(0, it.ordinal, it.ordinal, it.label) }
            menu.setOnMenuItemClickListener(MenuItemClickHandler(activity, 1))
            menu.show()
        }

        @JvmStatic
        fun onFilterItemSelected(activity: EmployeeLeavesActivity, item: MenuItem): Boolean {
            // The item id is the ordinal set in onFilterClick, so it indexes entries directly.
            activity.leaveFilter = RecordFilter.entries[item.itemId]
            activity.applyLeaveFilter()
            return true
        }

        @JvmStatic
        fun onDateFieldClick(activity: EmployeeLeavesActivity, date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, view: View?) {
            val now = Calendar.getInstance()
            // The picker always opens on the device's current date.
            DatePickerDialog(
                activity, DateSetListener(date, form, activity, 3),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
            ).show()
        }

        /** The picker's month is 0-based; the leave date is sent as yyyy-MM-dd. */
        @JvmStatic
        fun onLeaveDateSet(date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, activity: EmployeeLeavesActivity, picker: DatePicker?, year: Int, month: Int, day: Int) {
            // The month arrives 0-based: day 5 of the first month comes in as month 0 and is
            // stored with month 01 and day 05.
            date.element = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            form.dateInput.setText(date.element)
            // Clears the "date required" error that getValue may have set.
            form.dateLayout.error = null
        }

        @JvmStatic
        fun onLeaveDialogActionClick(activity: EmployeeLeavesActivity, date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, view: View?) =
            form.saveButton.performClick()

        /** Save (ActivityClickListener2 kind 1): the picked date, the type and the note; [item] is the leave edited. */
        @JvmStatic
        fun getValue(
            activity: EmployeeLeavesActivity, date: Ref.ObjectRef<String>, form: LeaveManageDialogBinding, dialog: BottomSheetDialog,
            item: EmployeeLeaveItem?, view: View?,
        ) {
            val leaveDate = date.element
            // With no date picked the field shows an error and save stays enabled for another try.
            if (leaveDate.isNullOrBlank()) {
                form.dateLayout.error = activity.getString(R.string.employee_leave_date_required)
                return
            }
            // Disabled so a second tap can't send the request twice; handleSaveLeaveState enables
            // a save button again only on error.
            form.saveButton.isEnabled = false
            // A missing tag falls back to full, and notes are trimmed, with an empty result sent
            // as null, so "  " becomes null.
            val request = EmployeeLeaveRequest(leaveDate, form.typeToggle.tag as? String ?: "full", form.notesInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            // Runs in lifecycleScope, so destroying the activity cancels the save.
            activity.lifecycleScope.launch { activity.saveLeave(form, item, request) }
        }

        /** The leave sheet opens expanded (EmployeeDialogShowListener2 kind 2). */
        @JvmStatic
        fun onSheetShown(dialog: BottomSheetDialog, form: LeaveManageDialogBinding, shown: DialogInterface?) {
            // Expanded so the form's fields aren't hidden below a half-height sheet.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun onSheetDismissed(activity: EmployeeLeavesActivity, dialog: DialogInterface) {
            activity.sheet = null
        }

        @JvmStatic
        fun handleLeavesState(activity: EmployeeLeavesActivity, state: DataState<*>) {
            // Hidden for any state passed in, data or error.
            activity.binding.progressBar.visibility = View.GONE
            (state.valueOrNull as? EmployeeLeavesListData)?.let { activity.bindLeaves(it) }
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun handleSaveLeaveState(activity: EmployeeLeavesActivity, state: DataState<*>) {
            AppUtils.hideLoader(activity, activity.loader)
            // On error the sheet stays open with its input so the user can retry.
            if (state is DataState.Error) {
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                activity.sheet?.findViewById<View>(R.id.btnLeaveSheetSave)?.isEnabled = true
                return
            }
            activity.sheet?.dismiss()
            Toast.makeText(activity, R.string.employee_leave_saved, Toast.LENGTH_SHORT).show()
            // RESULT_OK tells the caller the leaves changed; the reload passes true as its second
            // argument.
            activity.setResult(RESULT_OK)
            activity.viewModel.loadLeaves(activity.employeeId, true)
        }

        @JvmStatic
        fun handleDeleteLeaveState(activity: EmployeeLeavesActivity, state: DataState<*>) {
            AppUtils.hideLoader(activity, activity.loader)
            // One toast covers both outcomes: the error's message, or the deleted text on success.
            val message = if (state is DataState.Error) state.message else activity.getString(R.string.employee_leave_deleted)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            // Only a successful delete marks the result and reloads; an error leaves the list as
            // it was.
            if (state !is DataState.Error) {
                activity.setResult(RESULT_OK)
                activity.viewModel.loadLeaves(activity.employeeId, true)
            }
        }
    }
}
