/*
 * Shows the employees held in the recycle bin and lets the user restore one. onCreate builds the
 * views, places a skeleton adapter ahead of the employee adapter in one ConcatAdapter, starts
 * collecting the view model's uiState, and requests the bin without forcing a refresh. Each
 * non-null state reaches the state handler, which replaces the adapter's items and chooses which
 * of the list, empty view and error view is visible. Click handlers live in the companion and take
 * the activity as an argument. A restore passes through a confirmation dialog, the restoring flag
 * and the loader before a coroutine in lifecycleScope runs it.
 */
package com.my.carocushion.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ledger.ui.RecycleBinSkeletonAdapter
import app.ledger.ui.EmployeeRecycleAdapter
import app.listeners.EmployeeRecycleBinClickListener
import app.listeners.EmployeeRecycleBinFunction
import app.listeners.RecycleBinRestoreCoroutine
import app.viewmodel.EmployeeViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeRecycleBinCacheData
import com.my.carocushion.data.response.EmployeeItem
import com.my.carocushion.databinding.ActivityEmployeeRecycleBinBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Employees moved to the recycle bin, each with a restore button. */
@AndroidEntryPoint
class EmployeeRecycleBinActivity : Hilt_EmployeeRecycleBinActivity() {

    /**
     * Set in onCreate before any handler reads it; every companion handler reaches the views
     * through this field.
     */
    lateinit var binding: ActivityEmployeeRecycleBinBinding

    val viewModel: EmployeeViewModel by viewModels()

    /**
     * Holds the rows that the state handler replaces wholesale; its items list also decides
     * whether the empty view shows.
     */
    lateinit var adapter: EmployeeRecycleAdapter

    /**
     * Built once in onCreate and shown by onRestoreConfirmed while a restore runs.
     */
    lateinit var loader: AlertDialog

    /** Set while a restore runs, so a second tap does not send another. */
    @JvmField var restoring = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeRecycleBinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = createLoader(this)
        binding.toolbar.setNavigationOnClickListener(EmployeeRecycleBinClickListener(this, 0))
        binding.retryButton.setOnClickListener(EmployeeRecycleBinClickListener(this, 1))
        binding.infoButton.setOnClickListener(EmployeeRecycleBinClickListener(this, 2))

        adapter = EmployeeRecycleAdapter(EmployeeRecycleBinFunction(this, 1), EmployeeRecycleBinFunction(this, 0))
        binding.employeeList.layoutManager = LinearLayoutManager(this)
        binding.employeeList.adapter = ConcatAdapter(skeleton, adapter)

        val onState = EmployeeRecycleBinFunction(this, 2)
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; null
        // states are skipped, so the handler never receives one.
        lifecycleScope.launch { viewModel.uiState.collect { if (it != null) onState.invoke(it) } }
        // The first load shows the spinner and skeleton until the first state clears both; this
        // first load passes false, while retry passes true.
        binding.progressBar.visibility = View.VISIBLE
        showSkeleton(true)
        viewModel.loadRecycleBin(false)
    }

    private val skeleton = RecycleBinSkeletonAdapter()

    /** Placeholder rows while the bin loads. */
    fun showSkeleton(show: Boolean) {
        // Returning on an unchanged value avoids a full rebind of the skeleton rows on every
        // state.
        if (skeleton.showSkeleton == show) return
        skeleton.showSkeleton = show
        skeleton.notifyDataSetChanged()
    }

    fun updateSummary(items: List<EmployeeItem>) {
        binding.summaryText.text = getString(R.string.employee_recycle_bin_count, items.size)
    }

    companion object {
        @JvmStatic
        fun createLoader(activity: EmployeeRecycleBinActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        @JvmStatic
        fun onBackClicked(activity: EmployeeRecycleBinActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onRetryClicked(activity: EmployeeRecycleBinActivity, view: View?) {
            // Hides the error and shows loading again before asking for a forced reload, mirroring
            // the first load in onCreate.
            activity.binding.errorView.visibility = View.GONE
            activity.binding.progressBar.visibility = View.VISIBLE
            activity.showSkeleton(true)
            activity.viewModel.loadRecycleBin(true)
        }

        @JvmStatic
        fun onInfoClicked(activity: EmployeeRecycleBinActivity, view: View?) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.employee_recycle_bin_info_title)
                .setMessage(R.string.employee_recycle_bin_info)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        @JvmStatic
        fun onLearnMoreClicked(activity: EmployeeRecycleBinActivity, view: View?) = onInfoClicked(activity, view)

        /** A row tap asks the same as its restore button. */
        @JvmStatic
        fun onItemClicked(activity: EmployeeRecycleBinActivity, item: EmployeeItem) = onRestoreClicked(activity, item)

        @JvmStatic
        fun onRestoreClicked(activity: EmployeeRecycleBinActivity, item: EmployeeItem) {
            // An employee without an id cannot be restored, and while restoring is set, further
            // taps are ignored.
            val id = item.id ?: return
            if (activity.restoring) return
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.employee_restore)
                .setMessage(activity.getString(R.string.employee_restore_message, item.name.orEmpty()))
                .setPositiveButton(R.string.employee_restore, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            // getButton returns the button only after show(). Replacing its listener here means a
            // tap no longer dismisses the dialog by itself, so onRestoreConfirmed dismisses it.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(app.listeners.ActivityClickListener(dialog, activity, id, 4))
        }

        /** The restore confirmed: the employee [employeeId] comes back (one restore at a time). */
        @JvmStatic
        fun onRestoreConfirmed(dialog: AlertDialog, activity: EmployeeRecycleBinActivity, employeeId: Int, view: View?) {
            dialog.dismiss()
            // Set before the coroutine starts, so a tap arriving in the meantime is dropped by
            // onRestoreClicked.
            activity.restoring = true
            AppUtils.showLoader(activity, activity.loader)
            activity.lifecycleScope.launch { RecycleBinRestoreCoroutine(activity, employeeId).invoke() }
        }

        @JvmStatic
        fun onStateChanged(activity: EmployeeRecycleBinActivity, state: DataState<*>) {
            val binding = activity.binding
            // Only EmployeeRecycleBinCacheData is used as data; any other value, or none, gives
            // null.
            val data = state.valueOrNull as? EmployeeRecycleBinCacheData
            binding.progressBar.visibility = View.GONE
            activity.showSkeleton(false)
            // Without data the previous rows stay, so an error after a successful load keeps the
            // list.
            if (data != null) {
                activity.adapter.items.clear()
                activity.adapter.items.addAll(data.employees)
                activity.adapter.notifyDataSetChanged()
                activity.updateSummary(data.employees)
            }
            // Tracing the visibility rules: an error with no data and no rows shows only the error
            // view; an error with earlier rows shows the list and hides the error view; a success
            // with zero employees shows only the empty view.
            val empty = activity.adapter.items.isEmpty()
            val failed = state is DataState.Error && data == null
            binding.errorView.visibility = if (failed) View.VISIBLE else View.GONE
            // The message is set on any error, even when the error view stays hidden.
            if (state is DataState.Error) binding.errorText.text = state.message
            binding.emptyView.visibility = if (empty && !failed) View.VISIBLE else View.GONE
            binding.employeeList.visibility = if (empty) View.GONE else View.VISIBLE
        }
    }
}
