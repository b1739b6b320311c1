/*
 * Shows deleted expense entries in a list and lets the user restore one after confirming. onCreate
 * wires the RecyclerView adapter and click listeners. load then collects the view model's
 * recycle-bin flow, passing each state to an ExpenseRecycleBinHandler. onStateChanged applies such
 * a state: it hands any carried data to showData and, on failure, picks between a full error view
 * and a toast. confirmRestore builds the confirmation dialog; dismissAndRestore, given the dialog
 * and an entry id, sets the restoring flag, shows the loader and launches a coroutine, and the
 * companion functions act only through the activity passed to them.
 */
package com.my.carocushion.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ledger.ui.ExpenseRecycleAdapter
import app.listeners.ExpenseRecycleBinClickListener
import app.listeners.ExpenseRecycleBinHandler
import app.listeners.ExpenseRestoreJob
import app.viewmodel.ExpenseViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.databinding.ActivityExpenseRecycleBinBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Deleted expense entries (opened from the expense list): each can be restored, which puts it back
 * in the list and takes it out of this bin.
 */
@AndroidEntryPoint
class ExpenseRecycleBinActivity : Hilt_ExpenseRecycleBinActivity() {

    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes.
     */
    val viewModel: ExpenseViewModel by viewModels()
    /**
     * Created on first access, which in this file happens when dismissAndRestore passes it to
     * AppUtils.showLoader.
     */
    val loader by lazy { createLoader(this) }
    lateinit var binding: ActivityExpenseRecycleBinBinding
    lateinit var adapter: ExpenseRecycleAdapter
    /**
     * Set to true in dismissAndRestore. While it is true, confirmRestore returns at once, so a
     * second restore cannot be confirmed.
     */
    var restoring = false
    /**
     * Kept so that load can cancel the previous collection before starting another. Without the
     * cancel, two flows could both update the list and overwrite each other's results.
     */
    private var loadJob: Job? = null
    /**
     * Formats amounts in the restore dialog using the en-IN currency format; for example, 1500.0
     * becomes ₹1,500.00.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

    /**
     * binding must exist before the adapter and listeners are attached, and load runs last because
     * it reads both binding and adapter.entries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityExpenseRecycleBinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = ExpenseRecycleAdapter(ExpenseRecycleBinHandler(this, 0))
        binding.expenseRecycleBinList.layoutManager = LinearLayoutManager(this)
        binding.expenseRecycleBinList.adapter = adapter
        // Each control gets its own ExpenseRecycleBinClickListener instance, built with this
        // activity and a distinct code from 0 to 3.
        binding.expenseRecycleBinBackBtn.setOnClickListener(ExpenseRecycleBinClickListener(this, 0))
        binding.expenseRecycleBinRetryBtn.setOnClickListener(ExpenseRecycleBinClickListener(this, 1))
        binding.expenseRecycleBinLearnMore.setOnClickListener(ExpenseRecycleBinClickListener(this, 2))
        binding.expenseRecycleBinHelpCard.setOnClickListener(ExpenseRecycleBinClickListener(this, 3))
        load(forceRefresh = false)
    }

    fun load(forceRefresh: Boolean) {
        loadJob?.cancel()
        binding.errorView.visibility = View.GONE
        // The spinner shows only when nothing is listed yet. The first load shows it, while a
        // retry over existing entries keeps the list visible and the spinner hidden.
        binding.expenseRecycleBinProgress.visibility = if (adapter.entries.isEmpty()) View.VISIBLE else View.GONE
        val handler = ExpenseRecycleBinHandler(this, 1)
        // lifecycleScope cancels this collection when the activity is destroyed, and a later load
        // cancels it through loadJob.
        loadJob = lifecycleScope.launch {
            viewModel.loadRecycleBin(forceRefresh).collect { state -> handler.invoke(state) }
        }
    }

    /**
     * Replaces the whole list rather than merging it, so notifyDataSetChanged is needed. It also
     * re-shows contentView, which the error path may have hidden.
     */
    fun showData(data: ExpenseListCacheData) {
        adapter.entries.clear()
        adapter.entries.addAll(data.entries)
        adapter.notifyDataSetChanged()
        updateSummary(adapter.entries.toList())
        // With 0 entries, emptyView is shown and contentView is hidden; with any entries, the
        // reverse.
        val showEmpty = adapter.entries.isEmpty()
        binding.emptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.contentView.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    fun updateSummary(entries: List<ExpenseEntryItem>) {
        // Passes the entry count into the string resource; for example, 3 entries give the count
        // argument 3.
        binding.expenseRecycleBinSummary.text = getString(R.string.expense_recycle_bin_count, entries.size)
    }

    /** Asks before restoring; one restore runs at a time. */
    fun confirmRestore(item: ExpenseEntryItem) {
        // Entries without an id are ignored, since dismissAndRestore needs an Int id. The
        // restoring check blocks a second dialog while a restore is running.
        if (restoring || item.id == null) return
        val confirmView = LayoutInflater.from(this).inflate(R.layout.confirmation_alertdialog, null)
        val dialog = AlertDialog.Builder(this).setCancelable(false).setView(confirmView).create()
        // requireViewById throws if confirmation_alertdialog lacks any of these ids.
        confirmView.requireViewById<LottieAnimationView>(R.id.alertdialog_anim_icon).setAnimation(R.raw.warning)
        confirmView.requireViewById<TextView>(R.id.alert_title).text = getString(R.string.expense_recycle_restore_title)
        // The name falls back from categoryLabel to category and then to an empty string, and a
        // null amount is shown as 0.0.
        confirmView.requireViewById<TextView>(R.id.alert_msg).text = getString(
            R.string.expense_recycle_restore_message,
            item.categoryLabel ?: item.category.orEmpty(),
            currencyFormat.format(item.amount ?: 0.0)
        )
        confirmView.requireViewById<MaterialButton>(R.id.operation_done_btn).text = getString(R.string.expense_recycle_restore)
        confirmView.requireViewById<MaterialButton>(R.id.operation_cancel_btn).text = getString(R.string.cancel)
        // Color 0 is fully transparent, so the window adds no background behind the custom layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
        confirmView.requireViewById<MaterialButton>(R.id.operation_cancel_btn).setOnClickListener { dismissRestoreDialog(dialog, it) }
        confirmView.requireViewById<MaterialButton>(R.id.operation_done_btn)
            .setOnClickListener(app.listeners.ActivityClickListener(dialog, this, item.id, 6))
    }

    fun showLearnMore() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.expense_recycle_bin_title)
            .setMessage(R.string.expense_recycle_bin_learn_more_message)
            .setPositiveButton(R.string.okay, null)
            .create()
        dialog.show()
        // getButton returns the button only after show, which is why the listener is replaced here
        // rather than passed to the builder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { dismissLearnMoreDialog(dialog, it) }
    }

    companion object {
        @JvmStatic
        fun createLoader(activity: ExpenseRecycleBinActivity): AlertDialog = AppUtils.createLoaderDialog(activity)

        @JvmStatic
        fun onItemRestore(activity: ExpenseRecycleBinActivity, item: ExpenseEntryItem): Any {
            activity.confirmRestore(item)
            return Unit
        }

        @JvmStatic
        fun onStateChanged(activity: ExpenseRecycleBinActivity, state: DataState<ExpenseListCacheData>): Any {
            // The spinner is hidden for every state, whether it is data or an error.
            activity.binding.expenseRecycleBinProgress.visibility = View.GONE
            val data = state.valueOrNull
            if (data != null) activity.showData(data)
            // An Error can still carry data, which has already been shown above. The full error
            // view replaces the content only when the state has no data and the list is empty; for
            // example, a failed refresh over 5 cached entries keeps the list and shows a toast.
            if (state is DataState.Error) {
                if (data == null && activity.adapter.entries.isEmpty()) {
                    activity.binding.errorView.visibility = View.VISIBLE
                    activity.binding.contentView.visibility = View.GONE
                    activity.binding.expenseRecycleBinErrorText.text = state.message
                } else {
                    AppUtils.showToast(activity, state.message)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onBackClick(activity: ExpenseRecycleBinActivity, view: View) = AppUtils.finishWithoutTransition(activity)

        @JvmStatic
        fun onRetryClick(activity: ExpenseRecycleBinActivity, view: View) = activity.load(forceRefresh = true)

        @JvmStatic
        fun onLearnMoreClick(activity: ExpenseRecycleBinActivity, view: View) = activity.showLearnMore()

        @JvmStatic
        fun onHelpCardClick(activity: ExpenseRecycleBinActivity, view: View) = activity.showLearnMore()

        @JvmStatic
        fun dismissAndRestore(dialog: AlertDialog, activity: ExpenseRecycleBinActivity, expenseId: Int, view: View) {
            // The dialog is dismissed and restoring is set before the loader appears and the
            // coroutine starts, so a tap arriving during the work finds the flag already set.
            dialog.dismiss()
            activity.restoring = true
            AppUtils.showLoader(activity, activity.loader)
            activity.lifecycleScope.launch { ExpenseRestoreJob(activity, expenseId) }
        }

        @JvmStatic
        fun dismissLearnMoreDialog(dialog: AlertDialog, view: View) = dialog.dismiss()

        @JvmStatic
        fun dismissRestoreDialog(dialog: AlertDialog, view: View) = dialog.dismiss()
    }
}
