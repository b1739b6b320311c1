/*
 * Shows the piece-rate catalog and keeps its views in step with what the view model reports.
 * onCreate sets up the white system bars, the header insets, the toolbar, the search box and swipe
 * refresh, turns the placeholder rows on, and starts a PieceRateLoader coroutine. The screen
 * offers showSkeleton, bindStatusBanner, applyItems, scrollToTop and dismissFormSheet for updating
 * its views. Every loaded list is kept whole in allItems, and applySearchFilter rebuilds the shown
 * rows from it, so searching never reloads anything. Saves and deletes share the mutating flag:
 * each one sets it and shows the loader before calling the view model, and while it is true a
 * second save or delete request is ignored. The companion functions take the activity as a
 * parameter, and because they sit in the companion they can reach its private members.
 */
package com.my.carocushion.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PieceRateCatalogBinding
import app.binding.RateFormBinding
import app.ledger.ui.PieceRateCatalogAdapter
import app.ledger.ui.PieceRateSkeletonAdapter
import app.listeners.PieceRateCatalogClickListener
import app.listeners.PieceRateCatalogLambda
import app.listeners.PieceRateLoader
import app.viewmodel.PieceRateCatalogViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.SearchTextWatcher
import com.my.carocushion.data.response.PieceRateItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The piece-rate catalog: the rates paid per piece of work, listed with search, refreshed by
 * swipe, added and edited in a bottom-sheet form and deleted after a confirmation. Started from
 * the main screen's menu without extras.
 */
@AndroidEntryPoint
class PieceRateCatalogActivity : Hilt_PieceRateCatalogActivity() {

    /**
     * Assigned in onCreate before any listener is attached; the inset callback reads toolbarRow
     * through it, so it has to exist before insets are first dispatched.
     */
    lateinit var binding: PieceRateCatalogBinding
    val viewModel: PieceRateCatalogViewModel by viewModels()
    /**
     * Created once in onCreate and reused by every save and delete, which show it through
     * AppUtils.showLoader just before the view-model call.
     */
    lateinit var loader: AlertDialog

    /** True from a save or delete until its result arrives; a second action waits for it. */
    @JvmField
    var mutating = false

    /** The last loaded list; the search filters it on screen only. */
    @JvmField
    var allItems: List<PieceRateItem> = emptyList()

    /**
     * Kept untrimmed so that applyItems can reapply the current search to a newly loaded list;
     * trimming is redone on each filter pass.
     */
    private var searchQuery = ""
    /**
     * Not null while a form sheet exists; showRateAmountDialog refuses to open a second one while
     * it is showing, and onFormSheetDismiss sets it back to null.
     */
    private var formSheet: BottomSheetDialog? = null
    /**
     * Lives as long as the screen and is attached once to skeletonList; showSkeleton only flips
     * its flag and asks it to redraw.
     */
    private val skeletonAdapter = PieceRateSkeletonAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = PieceRateCatalogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bars are white, so the light-appearance flags below are needed to make the system
        // draw dark icons that stay visible on them.
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        // The header's base paddings are read once here and captured by the inset listener, so
        // each inset pass adds the bar height to the same base value.
        val paddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val paddingT = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val paddingB = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            onApplyWindowInsets(this, paddingH, paddingT, paddingB, v, insets)
        }

        loader = AppUtils.createLoaderDialog(this)

        binding.toolbarTitle.text = getString(R.string.piece_rate_catalog_title)
        binding.emptyStateMessage.text = getString(R.string.piece_rate_empty)
        binding.backButton.setOnClickListener(PieceRateCatalogClickListener(this, 1))
        binding.addButton.setOnClickListener(PieceRateCatalogClickListener(this, 2))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(4, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.skeletonList.layoutManager = LinearLayoutManager(this)
        binding.skeletonList.adapter = skeletonAdapter
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
        // Pull-to-refresh calls the view model directly; the new list comes back through the
        // collector started below.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // The placeholder rows are turned on before the loader coroutine starts, so the list area
        // opens on skeleton rows rather than an empty list.
        showSkeleton(true)
        // The list, save and delete results are collected while the screen is started.
        lifecycleScope.launch { PieceRateLoader(3, this@PieceRateCatalogActivity)() }
    }

    /** Shows the placeholder rows instead of the list while the first load runs. */
    fun showSkeleton(show: Boolean) {
        // notifyDataSetChanged makes the skeleton adapter redraw after its flag changes. The
        // skeleton list and the swipe-refresh container are exclusive: exactly one of them is
        // visible.
        skeletonAdapter.showSkeleton = show
        skeletonAdapter.notifyDataSetChanged()
        binding.skeletonList.visibility = if (show) View.VISIBLE else View.GONE
        binding.swipeRefresh.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * A load that failed but still had the stored list shows the error with the time that list
     * was saved; null hides the banner.
     */
    fun bindStatusBanner(message: String?, cachedAtMillis: Long?) {
        // A null, empty or whitespace-only message hides the banner, whatever cachedAtMillis
        // holds.
        if (message.isNullOrBlank()) {
            binding.statusBanner.visibility = View.GONE
            return
        }
        // With a cache time, the message goes into the offline string together with a relative
        // span from DateUtils, such as "5 minutes ago". Without one, the raw message is shown.
        binding.statusBanner.text = if (cachedAtMillis != null) {
            getString(R.string.piece_rate_offline_banner, message, DateUtils.getRelativeTimeSpanString(cachedAtMillis))
        } else {
            message
        }
        binding.statusBanner.visibility = View.VISIBLE
    }

    fun applyItems(items: List<PieceRateItem>) {
        // The full list is stored before filtering so that later query changes filter this list.
        // The current query is then reapplied, so a reload keeps the search the user typed.
        allItems = items
        applySearchFilter(searchQuery)
    }

    /** Filters the loaded rates by name, ignoring case; a blank query shows them all. */
    fun applySearchFilter(query: String) {
        searchQuery = query
        val trimmed = query.trim()
        // Example: with rates named Stitching and Cutting, the query " ST " trims to "ST" and
        // matches only Stitching, since case is ignored. A null name counts as empty, so it
        // appears only when the query is blank.
        val shown = if (trimmed.isEmpty()) allItems
        else allItems.filter { it.name.orEmpty().contains(trimmed, ignoreCase = true) }
        // A new adapter is set on every pass instead of updating the old one. Swapping the adapter
        // resets the RecyclerView's scroll position, so each search starts at the top.
        binding.recyclerView.adapter = PieceRateCatalogAdapter(
            shown, true, true, PieceRateCatalogLambda(this, 0), PieceRateCatalogLambda(this, 1)
        )
        binding.pieceRateEmptyState.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        // There are two kinds of empty: nothing loaded at all shows piece_rate_empty, while a
        // search that matches nothing in a non-empty list shows the generic empty_state_message.
        if (shown.isEmpty()) {
            binding.emptyStateMessage.text = getString(
                if (allItems.isEmpty()) R.string.piece_rate_empty else R.string.empty_state_message
            )
        }
    }

    /** Runs after a save: the saved rate is listed first, so the list goes back to the top. */
    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    fun dismissFormSheet() {
        // Does nothing when no sheet is open; closing the sheet fires its dismiss listener, which
        // clears formSheet.
        formSheet?.dismiss()
    }

    /** The add/edit form; item null adds a rate. */
    fun showRateAmountDialog(item: PieceRateItem?) {
        // A second add or edit request while a sheet is visible is dropped, so a double tap opens
        // only one form.
        if (formSheet?.isShowing == true) return
        val form = RateFormBinding.inflate(LayoutInflater.from(this))
        form.formTitle.text = getString(if (item == null) R.string.piece_rate_add else R.string.piece_rate_edit)
        form.nameInput.setText(item?.name.orEmpty())
        // Whole rates drop the decimal part: 12.0 shows as "12", while 12.5 stays "12.5". A new
        // rate, or an item with a null rate, leaves the field empty.
        form.rateInput.setText(item?.rate?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }.orEmpty())

        val sheet = BottomSheetDialog(this)
        sheet.setContentView(form.rootView)
        // The dialog window's own background is cleared, so only the form layout's background
        // shows behind the content.
        sheet.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Once the sheet is shown, its Material container (design_bottom_sheet) is forced to the
        // expanded state, so the whole form is visible rather than only the collapsed peek height.
        sheet.setOnShowListener {
            sheet.findViewById<View>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The dismiss listener runs however the sheet closes (cancel, successful save, swipe or
        // outside tap), so formSheet never points at a closed sheet.
        sheet.setOnDismissListener { onFormSheetDismiss(this, it) }
        form.cancelButton.setOnClickListener(PieceRateCatalogClickListener(this, 0))
        // The save handler gets the form, the activity and the edited item; a null item makes the
        // save add a new rate.
        form.saveButton.setOnClickListener { `lambda$showRateAmountDialog$2`(form, this, item, it) }
        formSheet = sheet
        sheet.show()
    }

    private fun confirmDelete(item: PieceRateItem) {
        // Uses the shared confirmation layout. setCancelable(false) means only the two buttons can
        // close the dialog.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.confirmation_alertdialog, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create()
        dialogView.requireViewById<LottieAnimationView>(R.id.alertdialog_anim_icon).setAnimation(R.raw.delete)
        dialogView.requireViewById<android.widget.TextView>(R.id.alert_title).text = getString(R.string.delete_confirm_title)
        dialogView.requireViewById<android.widget.TextView>(R.id.alert_msg).text =
            getString(R.string.piece_rate_delete_confirm, item.name.orEmpty())
        dialogView.requireViewById<MaterialButton>(R.id.operation_done_btn).text = getString(R.string.delete)
        dialogView.requireViewById<MaterialButton>(R.id.operation_cancel_btn).text = getString(R.string.cancel)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Both buttons belong to the inflated layout, not to the dialog's own button bar, so their
        // listeners are set directly on the views.
        dialogView.requireViewById<MaterialButton>(R.id.operation_cancel_btn).setOnClickListener { dialog.dismiss() }
        dialogView.requireViewById<MaterialButton>(R.id.operation_done_btn).setOnClickListener {
            dialog.dismiss()
            // A rate without an id cannot be deleted: the dialog is already closed, and mutating
            // and the loader are left untouched.
            val id = item.id ?: return@setOnClickListener
            // mutating is raised before the request, so a delete or save tapped while it runs is
            // ignored by onItemDeleteRequest and by the save handler.
            mutating = true
            AppUtils.showLoader(this, loader)
            viewModel.delete(id)
        }
    }

    /**
     * Handlers that receive the activity as an argument; being in its companion, they can use
     * private members such as formSheet and confirmDelete.
     */
    companion object {
        @JvmStatic
        fun onApplyWindowInsets(
            activity: PieceRateCatalogActivity,
            paddingH: Int,
            paddingT: Int,
            paddingB: Int,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // The header takes the status bar inset on top of its own padding; the content keeps
            // clear of the side and bottom bars.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding is set absolutely from the captured base values, so repeated inset
            // dispatches never stack. Example: a 16 px base top and a 24 px status bar give 40 px
            // on every pass.
            activity.binding.toolbarRow.setPadding(paddingH, paddingT + bars.top, paddingH, paddingB)
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            // The insets are returned unconsumed, so views further down still receive them.
            return insets
        }

        @JvmStatic
        fun onFormCancelClick(activity: PieceRateCatalogActivity, view: View) {
            activity.dismissFormSheet()
        }

        @JvmStatic
        fun onBackClick(activity: PieceRateCatalogActivity, view: View) {
            // Going through the back dispatcher rather than finish() lets any registered back
            // callbacks run first.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        @JvmStatic
        fun onAddClick(activity: PieceRateCatalogActivity, view: View) {
            activity.showRateAmountDialog(null)
        }

        @JvmStatic
        fun onItemEditRequest(activity: PieceRateCatalogActivity, item: PieceRateItem): Any {
            activity.showRateAmountDialog(item)
            return Unit
        }

        @JvmStatic
        fun onItemDeleteRequest(activity: PieceRateCatalogActivity, item: PieceRateItem): Any {
            // A delete requested while a save or delete is running is dropped without any
            // feedback.
            if (!activity.mutating) activity.confirmDelete(item)
            return Unit
        }

        /** Rows of the skeleton list take no action. */
        @JvmStatic
        fun onItemSelectNoop(item: PieceRateItem): Any = Unit

        @JvmStatic
        fun handleItemSetup(item: PieceRateItem): Any = Unit

        @JvmStatic
        fun onFormSheetDismiss(activity: PieceRateCatalogActivity, dialog: DialogInterface) {
            // Clearing the reference lets the next showRateAmountDialog build a fresh sheet.
            activity.formSheet = null
        }

        /** Save in the form: a name and a rate of 0 or more are needed; the sheet closes on success. */
        @JvmStatic
        fun `lambda$showRateAmountDialog$2`(form: RateFormBinding, activity: PieceRateCatalogActivity, item: PieceRateItem?, view: View) {
            // A save tapped while another request is running is ignored without a message.
            if (activity.mutating) return
            val name = form.nameInput.text?.toString()?.trim().orEmpty()
            val rateText = form.rateInput.text?.toString()?.trim().orEmpty()
            // Both checks use the trimmed text, so a name made only of spaces counts as missing.
            if (name.isEmpty() || rateText.isEmpty()) {
                AppUtils.showToast(activity, activity.getString(R.string.emptyTextField))
                return
            }
            // Examples: "12.5" passes and 0 is allowed; "-3" fails as negative, while "1,5" or
            // "abc" do not parse. Both failures show the same invalid-rate toast.
            val rate = rateText.toDoubleOrNull()
            if (rate == null || rate < 0) {
                AppUtils.showToast(activity, activity.getString(R.string.piece_rate_rate_invalid))
                return
            }
            // The flag and the loader go up only after every check passes. The sheet is not closed
            // here and stays open until the result arrives.
            activity.mutating = true
            AppUtils.showLoader(activity, activity.loader)
            // A null id adds a rate; an existing id updates that rate.
            activity.viewModel.save(item?.id, name, rate)
        }
    }
}
