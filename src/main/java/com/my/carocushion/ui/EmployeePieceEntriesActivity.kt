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
import app.binding.ItemEmployeePieceDayBinding
import app.listeners.EmployeePieceEntriesTask
import app.viewmodel.EmployeeViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.EmployeePieceDayEntry
import com.my.carocushion.data.response.EmployeePieceEntriesData
import com.my.carocushion.databinding.ActivityEmployeePieceEntriesBinding
import dagger.hilt.android.AndroidEntryPoint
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

    lateinit var binding: ActivityEmployeePieceEntriesBinding

    val viewModel: EmployeeViewModel by viewModels()

    lateinit var loader: AlertDialog

    @JvmField var employeeId = 0
    var employeeName = ""
    var canManage = true

    var year = Calendar.getInstance().get(Calendar.YEAR)

    /** 1-based, as the server counts months. */
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1

    private val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    private val entries = mutableListOf<EmployeePieceDayEntry>()
    private val adapter = DayAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeePieceEntriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        canManage = !intent.getBooleanExtra("recycled", false)
        loader = loaderOf(this)
        binding.toolbar.subtitle = employeeName
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.monthButton.setOnClickListener {
            DatePickerDialog(this, { picker, y, m, d -> onMonthPicked(this, picker, y, m, d) }, year, month - 1, 1).show()
        }
        binding.generateButton.visibility = if (canManage) View.VISIBLE else View.GONE
        binding.generateButton.setOnClickListener { generateSalary() }
        binding.entryList.layoutManager = LinearLayoutManager(this)
        binding.entryList.adapter = adapter

        lifecycleScope.launch { EmployeePieceEntriesTask(this@EmployeePieceEntriesActivity, 1).execute() }
        load(false)
    }

    fun load(forceRefresh: Boolean) {
        binding.monthButton.text = String.format(Locale.US, "%04d-%02d", year, month)
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadPieceEntries(employeeId, year, month, forceRefresh)
    }

    fun formatPiecesQty(pieces: Double): String =
        if (pieces % 1.0 == 0.0) pieces.toLong().toString() else String.format(Locale.US, "%.2f", pieces)

    private fun generateSalary() {
        AppUtils.showLoader(this, loader)
        lifecycleScope.launch {
            val result = viewModel.generatePieceSalary(employeeId, month, year)
            AppUtils.hideLoader(this@EmployeePieceEntriesActivity, loader)
            val message = if (result is DataState.Error) result.message else getString(R.string.employee_piece_salary_generated)
            Toast.makeText(this@EmployeePieceEntriesActivity, message, Toast.LENGTH_SHORT).show()
            if (result !is DataState.Error) {
                setResult(RESULT_OK)
                load(true)
            }
        }
    }

    private fun bindEntries(data: EmployeePieceEntriesData) {
        entries.clear()
        entries.addAll(data.entries)
        adapter.notifyDataSetChanged()
        binding.summaryText.text = getString(
            R.string.employee_piece_entries_summary, data.summary.entryCount ?: data.entries.size,
            formatPiecesQty(data.summary.totalPieces ?: 0.0), currency.format(data.summary.totalAmount ?: 0.0),
        )
        binding.emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class DayAdapter : RecyclerView.Adapter<DayHolder>() {
        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
            DayHolder(ItemEmployeePieceDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val entry = entries[position]
            val row = holder.binding
            val inSalary = entry.includedInEarningId != null
            row.dateText.text = entry.entryDate.orEmpty()
            row.piecesText.text = getString(R.string.employee_piece_entry_pcs, formatPiecesQty(entry.pieces ?: 0.0))
            row.amountText.text = currency.format(entry.amount ?: 0.0)
            row.statusText.setText(if (inSalary) R.string.employee_piece_entry_in_salary else R.string.employee_piece_entry_pending)
            row.deleteButton.visibility = if (canManage && !inSalary) View.VISIBLE else View.GONE
            row.deleteButton.setOnClickListener { confirmDeleteEntry(this@EmployeePieceEntriesActivity, entry) }
        }
    }

    private class DayHolder(val binding: ItemEmployeePieceDayBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun loaderOf(activity: EmployeePieceEntriesActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        /** The picker's month is 0-based; the day is not used. */
        @JvmStatic
        fun onMonthPicked(activity: EmployeePieceEntriesActivity, picker: DatePicker?, year: Int, month: Int, day: Int) {
            activity.year = year
            activity.month = month + 1
            activity.load(false)
        }

        @JvmStatic
        fun onEntriesState(activity: EmployeePieceEntriesActivity, state: DataState<*>) {
            activity.binding.progressBar.visibility = View.GONE
            (state.valueOrNull as? EmployeePieceEntriesData)?.let { activity.bindEntries(it) }
            if (state is DataState.Error) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onDeleteState(activity: EmployeePieceEntriesActivity, state: DataState<*>) {
            AppUtils.hideLoader(activity, activity.loader)
            val message = if (state is DataState.Error) state.message else activity.getString(R.string.employee_piece_entry_deleted)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            if (state !is DataState.Error) {
                activity.setResult(RESULT_OK)
                activity.load(true)
            }
        }

        @JvmStatic
        fun confirmDeleteEntry(activity: EmployeePieceEntriesActivity, entry: EmployeePieceDayEntry) {
            val earningId = entry.id ?: return
            AlertDialog.Builder(activity)
                .setTitle(R.string.employee_piece_entry_delete)
                .setMessage(activity.getString(R.string.employee_piece_entry_delete_message, entry.entryDate.orEmpty()))
                .setPositiveButton(R.string.employee_piece_entry_delete) { _, _ ->
                    AppUtils.showLoader(activity, activity.loader)
                    activity.lifecycleScope.launch {
                        onDeleteState(activity, activity.viewModel.deleteEarning(activity.employeeId, earningId))
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
