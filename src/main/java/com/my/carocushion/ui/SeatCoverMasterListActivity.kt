/*
 * Shows a searchable, pull-to-refresh list of either seat cover categories or manufacturers,
 * chosen by an intent extra, and lets the user add, edit and delete entries through a bottom-sheet
 * form and a confirmation dialog. User actions call the view model, and the results come back
 * through repository LiveData that observeApis wires to the handle* methods. The list handler
 * fills allItems, applySearchFilter narrows it into filteredItems, and bindList builds a fresh
 * adapter from that. Each handled save or delete result reloads the list and is reset to Idle.
 * Save responses are cached by id so later edit forms can be prefilled, and permission keys plus
 * the demo-account guard decide which actions appear and run.
 */
package com.my.carocushion.ui

import app.ledger.ui.SeatCoverMasterAdapter
import app.ledger.ui.SeatCoverMasterItem
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.request.ManufacturerRequest
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.data.response.CategoryResModel
import com.my.carocushion.data.response.DeleteBrandResModel
import com.my.carocushion.data.response.ManufacturerDetailItem
import com.my.carocushion.data.response.ManufacturerItemResModel
import com.my.carocushion.data.response.SeatCoverCategoryItemResModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogManufacturerFormBinding
import databinding.DialogSeatCoverCategoryFormBinding
import databinding.SeatCoverMasterBinding
import app.language.LocalizedStrings
import app.viewmodel.SeatCoverViewModel

@AndroidEntryPoint
class SeatCoverMasterListActivity : Hilt_SeatCoverMasterListActivity() {

    private lateinit var binding: SeatCoverMasterBinding
    private val viewModel: SeatCoverViewModel by viewModels()

    /**
     * Fixed once in onCreate; every branch between category and manufacturer behaviour reads it
     * through isCategoryMode.
     */
    private var masterType: String = TYPE_CATEGORY
    /**
     * Full list from the last successful fetch, already mapped to id and name; the search filter
     * always starts from this, never from filteredItems.
     */
    private var allItems: List<SeatCoverMasterItem> = emptyList()
    /**
     * What the adapter shows: allItems narrowed by the current search text, or the same list when
     * the query is blank.
     */
    private var filteredItems: List<SeatCoverMasterItem> = emptyList()
    private var listAdapter: SeatCoverMasterAdapter? = null
    /**
     * Description typed in the category form, held from submit until the save result arrives so it
     * can be cached under the returned id; cleared when the sheet is dismissed.
     */
    private var pendingDescription: String? = null
    /**
     * Category descriptions keyed by id, filled only from successful saves in this screen, because
     * the list response mapped in handleListResult carries only id and name; an edit form for a
     * category not saved here opens with an empty description.
     */
    private val descriptionCache = mutableMapOf<Int, String>()
    /**
     * Manufacturer details keyed by id from save responses, used to prefill the contact, mobile,
     * address and status fields of the edit form; entries are removed when the user confirms a
     * delete.
     */
    private val manufacturerDetailsCache = mutableMapOf<Int, ManufacturerDetailItem>()

    /**
     * The open add/edit sheet, or null; showFormDialog checks it to avoid stacking forms, and the
     * mutation handlers dismiss it on success.
     */
    private var formBottomSheet: BottomSheetDialog? = null

    /**
     * Any masterType other than TYPE_CATEGORY counts as manufacturer mode, since
     * isManufacturerMode is just the negation.
     */
    private val isCategoryMode: Boolean get() = masterType == TYPE_CATEGORY
    private val isManufacturerMode: Boolean get() = !isCategoryMode

    @javax.inject.Inject
    lateinit var demoAccountGuard: com.my.carocushion.Utils.DemoAccountGuard

    @javax.inject.Inject
    lateinit var appLanguageManager: LocalizedStrings

    @javax.inject.Inject
    lateinit var mobilePermissionManager: com.my.carocushion.Utils.PermissionCache

    /**
     * One loader dialog, created in onCreate, shared by all save and delete requests: Loading
     * shows it and every other result hides it.
     */
    private lateinit var loader: AlertDialog

    companion object {
        private const val EXTRA_MASTER_TYPE = "master_type"
        private const val TYPE_CATEGORY = "category"
        private const val TYPE_MANUFACTURER = "manufacturer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to category mode; for example an extra of "manufacturer", or
        // any other unmatched value, gives manufacturer mode.
        masterType = intent.getStringExtra(EXTRA_MASTER_TYPE) ?: TYPE_CATEGORY

        enableEdgeToEdge()
        binding = SeatCoverMasterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        val paddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val paddingT = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val paddingB = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // The padding is rebuilt from these fixed values plus the current insets each time the
        // listener runs, so repeated inset dispatches never add up.
        val initialPaddingH = paddingH
        val initialPaddingT = paddingT
        val initialPaddingB = paddingB
        // Push the header below the status bar and keep the content clear of the side and bottom bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val i = insets.getInsets(519)
            binding.toolbarRow.setPadding(initialPaddingH, initialPaddingT + i.top, initialPaddingH, initialPaddingB)
            // The root takes only side and bottom insets; its top stays 0 because the toolbar row
            // already absorbed the top inset above.
            v.setPadding(i.left, 0, i.right, i.bottom)
            insets
        }

        loader = AppUtils.createLoaderDialog(this)

        // setupUi and observeApis must run before loadList so the refresh indicator, the search
        // listener and the LiveData observers are in place when the fetch result arrives.
        setupUi()
        observeApis()
        applyPermissionVisibility()
        loadList()
    }

    private fun setupUi() {
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        if (isCategoryMode) {
            binding.toolbarTitle.text = getString(R.string.master_page_category_title)
            binding.searchInput.hint = getString(R.string.search_categories_hint)
            binding.emptyMessage.text = getString(R.string.seat_cover_categories_empty)
        } else {
            binding.toolbarTitle.text = getString(R.string.manufacturers_title)
            binding.searchInput.hint = getString(R.string.search_manufacturers_hint)
            binding.emptyMessage.text = getString(R.string.manufacturers_empty)
        }

        applyPermissionVisibility()

        // The add button opens an empty form; the demo-account guard is checked here and again in
        // showFormDialog.
        binding.fabAdd.setOnClickListener {
            if (demoAccountGuard.blockIfReadOnly(this)) return@setOnClickListener
            showFormDialog(null)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // A placeholder empty adapter so the RecyclerView has one before the first result;
        // bindList replaces it on every rebind.
        binding.recyclerView.adapter = SeatCoverMasterAdapter(emptyList(), false, false, {}, {})

        // Each text change reruns the filter over allItems, so the count and the list follow the
        // query as it is typed.
        binding.searchInput.doAfterTextChanged { query ->
            applySearchFilter(query?.toString().orEmpty())
        }

        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
        // A pull-to-refresh just starts a forced fetch; the spinner is stopped by handleListResult
        // when the result comes in.
        binding.swipeRefresh.setOnRefreshListener { loadList() }
    }

    private fun applyPermissionVisibility() {
        // The add card is shown only if the user holds the create permission for the current mode,
        // seat_cover_category.create or manufacturer.create.
        binding.masterAddBtnCard.visibility = if (if (isCategoryMode) mobilePermissionManager.hasPermission("seat_cover_category.create") else mobilePermissionManager.hasPermission("manufacturer.create")) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * All six mutation LiveData are observed in both modes; the two mutation handlers return early
     * for the other mode, while both delete streams go to the same handler.
     */
    private fun observeApis() {
        viewModel.repository.categoryResponseLiveData.observe(this) { handleListResult(it) }

        viewModel.repository.addSeatCoverCategoryLiveData.observe(this) { handleCategoryMutation(it) }
        viewModel.repository.updateSeatCoverCategoryLiveData.observe(this) { handleCategoryMutation(it) }
        viewModel.repository.deleteSeatCoverCategoryLiveData.observe(this) { handleDeleteResult(it) }

        viewModel.repository.addManufacturerLiveData.observe(this) { handleManufacturerMutation(it) }
        viewModel.repository.updateManufacturerLiveData.observe(this) { handleManufacturerMutation(it) }
        viewModel.repository.deleteManufacturerLiveData.observe(this) { handleDeleteResult(it) }
    }

    /**
     * Both modes share one fetch: Loading shows the refresh spinner and hides the empty state,
     * Success maps the half of the response that matches the mode, and Error keeps the previous
     * items and rebinds them.
     */
    fun handleListResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Loading -> {
                binding.swipeRefresh.isRefreshing = true
                binding.masterEmptyState.visibility = View.GONE
            }
            is ApiResult.Success -> {
                binding.swipeRefresh.isRefreshing = false
                // A Success whose data is not a CategoryResModel is ignored after the spinner
                // stops, leaving the current list as it is.
                val data = result.data as? CategoryResModel ?: return
                val mapped = if (isCategoryMode) {
                    // Entries without an id are dropped and a null name becomes an empty string;
                    // for example ids 3, null and 7 give two items, 3 and 7.
                    data.categoryManufactureData.categoryAryData.mapNotNull { item ->
                        item.id?.let { SeatCoverMasterItem(it, item.name.orEmpty()) }
                    }
                } else {
                    data.categoryManufactureData.manufactureAryData.mapNotNull { item ->
                        item.manufactureId?.let { SeatCoverMasterItem(it, item.manufactureName.orEmpty()) }
                    }
                }
                allItems = mapped
                // The current search text is reapplied so a refresh or a reload after a save keeps
                // the user's filter.
                applySearchFilter(binding.searchInput.text?.toString().orEmpty())
            }
            is ApiResult.Error -> {
                binding.swipeRefresh.isRefreshing = false
                AppUtils.showToast(this, result.message.toString())
                bindList()
            }
            else -> binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Handles add and update results for categories; in manufacturer mode it returns before
     * consuming, so the value stays in the repository untouched.
     */
    fun handleCategoryMutation(result: ApiResult<*>) {
        if (!isCategoryMode) return
        consumeShown(result)
        when (result) {
            is ApiResult.Loading -> AppUtils.showLoader(this, loader)
            is ApiResult.Success -> {
                AppUtils.hideLoader(this, loader)
                // The sheet closes only on success; on Error it stays open with the typed values
                // so the user can retry.
                formBottomSheet?.dismiss()
                val saved = result.data as? SeatCoverCategoryItemResModel
                // Caches the description submitted with this save under the id from the response,
                // since the list does not return it. The sheet's dismiss listener clears
                // pendingDescription, so this relies on that listener not having run yet.
                saved?.data?.id?.let { id -> pendingDescription?.let { descriptionCache[id] = it } }
                AppUtils.showToast(this, AppUtils.messageOrFallback(R.string.toast_category_saved, this, saved?.message))
                loadList()
            }
            is ApiResult.Error -> {
                AppUtils.hideLoader(this, loader)
                AppUtils.showToast(this, result.message.toString())
            }
            else -> AppUtils.hideLoader(this, loader)
        }
    }

    /**
     * Manufacturer counterpart of handleCategoryMutation: on success it caches the whole returned
     * detail under its id so the edit form can prefill every field.
     */
    fun handleManufacturerMutation(result: ApiResult<*>) {
        if (!isManufacturerMode) return
        consumeShown(result)
        when (result) {
            is ApiResult.Loading -> AppUtils.showLoader(this, loader)
            is ApiResult.Success -> {
                AppUtils.hideLoader(this, loader)
                formBottomSheet?.dismiss()
                val saved = result.data as? ManufacturerItemResModel
                saved?.data?.let { detail -> detail.id?.let { id -> manufacturerDetailsCache[id] = detail } }
                AppUtils.showToast(this, AppUtils.messageOrFallback(R.string.toast_manufacturer_saved, this, saved?.message))
                loadList()
            }
            is ApiResult.Error -> {
                AppUtils.hideLoader(this, loader)
                AppUtils.showToast(this, result.message.toString())
            }
            else -> AppUtils.hideLoader(this, loader)
        }
    }

    /**
     * Serves both modes: the toast fallback text is picked by the current mode and the list is
     * reloaded after a successful delete.
     */
    fun handleDeleteResult(result: ApiResult<*>) {
        consumeShown(result)
        when (result) {
            is ApiResult.Loading -> AppUtils.showLoader(this, loader)
            is ApiResult.Success -> {
                AppUtils.hideLoader(this, loader)
                val messageRes = if (isCategoryMode) R.string.toast_category_deleted else R.string.toast_manufacturer_deleted
                val deleted = result.data as? DeleteBrandResModel
                AppUtils.showToast(this, AppUtils.messageOrFallback(messageRes, this, deleted?.message))
                loadList()
            }
            is ApiResult.Error -> {
                AppUtils.hideLoader(this, loader)
                AppUtils.showToast(this, result.message.toString())
            }
            else -> AppUtils.hideLoader(this, loader)
        }
    }

    /**
     * The repository outlives this screen, and its LiveData hand their last value to each screen
     * that observes them: a save or delete result of this screen's list, once handled here, goes
     * back to Idle, so the next list screen does not toast it again.
     */
    private fun consumeShown(result: ApiResult<*>) = with(viewModel.repository) {
        if (isCategoryMode) {
            addSeatCoverCategoryLiveData.consume(result)
            updateSeatCoverCategoryLiveData.consume(result)
            deleteSeatCoverCategoryLiveData.consume(result)
        } else {
            addManufacturerLiveData.consume(result)
            updateManufacturerLiveData.consume(result)
            deleteManufacturerLiveData.consume(result)
        }
    }

    /**
     * Resets this LiveData to Idle only if it still holds exactly the result just handled
     * (reference equality) and that result is final; Loading is left alone, so calling this on all
     * three streams clears only the one that sent it.
     */
    private fun <T> MutableLiveData<ApiResult<T>>.consume(result: ApiResult<*>) {
        if (value === result && (result is ApiResult.Success || result is ApiResult.Error)) value = ApiResult.Idle()
    }

    /**
     * Always forces a refresh, so a reload after a save or delete never reuses an earlier list.
     */
    private fun loadList() {
        viewModel.fetchSeatCategories(forceRefresh = true)
    }

    /**
     * Matching is a case-insensitive substring test on the name after trimming; for example "  lea
     * " becomes "lea" and matches "Leather" but not "Vinyl".
     */
    fun applySearchFilter(query: String) {
        val trimmed = query.trim()
        filteredItems = if (trimmed.isEmpty()) allItems
        else allItems.filter { it.name.contains(trimmed, ignoreCase = true) }

        updateTotalCount()
        bindList()
    }

    /**
     * Rebuilds the adapter on every call, so edit and delete permissions are read again on each
     * refresh or filter change.
     */
    private fun bindList() {
        val isEmpty = filteredItems.isEmpty()
        // When nothing is loaded at all, the empty state replaces the list; when only the filter
        // leaves nothing, the list stays visible (and empty) and the block below shows the empty
        // state with a different message.
        binding.masterEmptyState.visibility = if (isEmpty && allItems.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty && allItems.isEmpty()) View.GONE else View.VISIBLE

        // Edit and delete are enabled per mode from the permission keys, for example
        // seat_cover_category.edit in category mode and manufacturer.edit otherwise.
        val canEdit = if (isCategoryMode) mobilePermissionManager.permissionKeys.contains("seat_cover_category.edit") else mobilePermissionManager.permissionKeys.contains("manufacturer.edit")
        val canDelete = if (isCategoryMode) mobilePermissionManager.permissionKeys.contains("seat_cover_category.delete") else mobilePermissionManager.permissionKeys.contains("manufacturer.delete")

        // Row callbacks check the demo-account guard first; the edit callback opens the form
        // prefilled from the item, the delete callback asks for confirmation.
        listAdapter = SeatCoverMasterAdapter(
            filteredItems,
            canEdit,
            canDelete,
            { item -> if (!demoAccountGuard.blockIfReadOnly(this)) showFormDialog(item) },
            { item -> if (!demoAccountGuard.blockIfReadOnly(this)) confirmDelete(item) }
        )
        binding.recyclerView.adapter = listAdapter

        if (allItems.isNotEmpty() && filteredItems.isEmpty()) {
            binding.masterEmptyState.visibility = View.VISIBLE
            binding.emptyMessage.text = getString(R.string.empty_state_message)
        }
    }

    /**
     * The count is of filteredItems, so it shows how many rows match the search, not the total
     * loaded.
     */
    private fun updateTotalCount() {
        val count = filteredItems.size
        val total = if (isCategoryMode) {
            getString(R.string.master_total_categories, count)
        } else {
            getString(R.string.master_total_manufacturers, count)
        }
        val orangeText = count.toString()
        // Colouring runs from the first occurrence of the count's digits to the end of the text;
        // if the formatted string were "Total categories: 12", indexOf("12") is 18 and characters
        // 18 to 20 are coloured. If the digits are not found, the plain text is shown.
        val startIndex = total.indexOf(orangeText)
        if (startIndex >= 0) {
            val spannable = SpannableString(total)
            spannable.setSpan(
                android.text.style.ForegroundColorSpan(
                    getColor(R.color.brand_orange)
                ),
                startIndex, total.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.totalCount.text = spannable
        } else {
            binding.totalCount.text = total
        }
    }

    /**
     * A null item means add and an item means edit; the open-sheet check stops a second form from
     * stacking on a fast double tap.
     */
    private fun showFormDialog(item: SeatCoverMasterItem?) {
        if (demoAccountGuard.blockIfReadOnly(this)) return
        if (formBottomSheet?.isShowing == true) return
        if (isCategoryMode) {
            showCategoryForm(item)
        } else {
            showManufacturerForm(item)
        }
    }

    private fun showCategoryForm(item: SeatCoverMasterItem?) {
        val formBinding = DialogSeatCoverCategoryFormBinding.inflate(LayoutInflater.from(this))
        formBinding.formTitle.text = if (item == null)
            getString(R.string.add_seat_cover_category)
        else
            getString(R.string.edit_seat_cover_category)
        formBinding.inputName.setText(item?.name.orEmpty())
        // The description prefill comes only from descriptionCache, so it is empty unless this
        // category was saved earlier in this screen.
        formBinding.inputDescription.setText(item?.let { descriptionCache[it.id] }.orEmpty())

        val dialog = createFormBottomSheet(formBinding.root) {
            submitCategoryForm(formBinding, item)
        }
        formBottomSheet = dialog
        dialog.show()
    }

    private fun showManufacturerForm(item: SeatCoverMasterItem?) {
        // May be null for a manufacturer not saved in this screen; the form then shows only the
        // name from the list item.
        val detail = item?.let { manufacturerDetailsCache[it.id] }

        val formBinding = DialogManufacturerFormBinding.inflate(LayoutInflater.from(this))
        val isEdit = item != null

        formBinding.formTitle.text = if (isEdit)
            getString(R.string.edit_manufacturer)
        else
            getString(R.string.add_manufacturer)
        // The list item's name wins over the cached detail's name, so the field matches the row
        // the user tapped.
        formBinding.inputName.setText(item?.name ?: detail?.name.orEmpty())
        formBinding.inputContactPerson.setText(detail?.contactPerson.orEmpty())
        formBinding.inputMobile.setText(detail?.mobile.orEmpty())
        formBinding.inputAddress.setText(detail?.address.orEmpty())

        // Status is editable only when editing; new manufacturers get no status field and send
        // null.
        if (isEdit) {
            formBinding.statusFieldLayout.visibility = View.VISIBLE
            setupStatusDropdown(formBinding.inputStatus, detail?.status ?: "active")
        } else {
            formBinding.statusFieldLayout.visibility = View.GONE
        }

        val dialog = createFormBottomSheet(formBinding.root) {
            submitManufacturerForm(formBinding, item)
        }
        formBottomSheet = dialog
        dialog.show()
    }

    /**
     * The dropdown shows localized labels; any stored status other than "inactive"
     * (case-insensitive), including null mapped to "active", selects the active label. The false
     * argument sets the text without filtering the dropdown.
     */
    private fun setupStatusDropdown(autoComplete: AutoCompleteTextView, currentStatus: String) {
        val statuses = listOf(getString(R.string.active), getString(R.string.inactive))
        autoComplete.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, statuses))
        autoComplete.setText(
            if (currentStatus.equals("inactive", ignoreCase = true)) getString(R.string.inactive) else getString(R.string.active),
            false
        )
    }

    /**
     * An empty name, after trimming, stops the submit with a toast and leaves the sheet open;
     * otherwise the request goes to add or update and the result arrives later through
     * handleCategoryMutation.
     */
    private fun submitCategoryForm(binding: DialogSeatCoverCategoryFormBinding, item: SeatCoverMasterItem?) {
        val name = binding.inputName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.emptyTextField))
            return
        }
        val description = binding.inputDescription.text?.toString()?.trim().orEmpty()
        // A blank description is sent as null rather than an empty string.
        val request = SeatCoverCategoryRequest(name, description.takeIf { it.isNotBlank() })
        // Kept so handleCategoryMutation can cache the description under the id returned by the
        // save.
        pendingDescription = description.takeIf { it.isNotBlank() }
        if (item == null) {
            viewModel.addSeatCoverCategory(request)
        } else {
            viewModel.updateSeatCoverCategory(item.id.toString(), request)
        }
    }

    /**
     * Same flow as submitCategoryForm for manufacturers: blank optional fields become null, and
     * the result arrives through handleManufacturerMutation.
     */
    private fun submitManufacturerForm(binding: DialogManufacturerFormBinding, item: SeatCoverMasterItem?) {
        val name = binding.inputName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.emptyTextField))
            return
        }
        val contactPerson = binding.inputContactPerson.text?.toString()?.trim().orEmpty()
        val mobile = binding.inputMobile.text?.toString()?.trim().orEmpty()
        val address = binding.inputAddress.text?.toString()?.trim().orEmpty()
        val statusLabel = binding.inputStatus.text?.toString().orEmpty()
        // Maps the localized label back to the value sent in the request: only text equal to the
        // inactive label gives "inactive", and anything else, including an empty field in add
        // mode, gives "active".
        val status = if (statusLabel.equals(getString(R.string.inactive), ignoreCase = true)) "inactive" else "active"
        val request = ManufacturerRequest(
            name = name,
            contactPerson = contactPerson.takeIf { it.isNotBlank() },
            mobile = mobile.takeIf { it.isNotBlank() },
            address = address.takeIf { it.isNotBlank() },
            status = if (item != null) status else null
        )
        // The item id is sent as a string for update; add carries no id.
        if (item == null) viewModel.addManufacturer(request)
        else viewModel.updateManufacturer(item.id.toString(), request)
    }

    /**
     * Builds the shared add/edit sheet: Save runs the given action but does not close the sheet,
     * so closing is left to Cancel or to a successful mutation result.
     */
    private fun createFormBottomSheet(
        contentView: View,
        saveAction: () -> Unit
    ): BottomSheetDialog {
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(contentView)
        // Not cancelable, so back presses and outside taps do not close it; only the Cancel button
        // or a successful save dismisses it.
        sheet.setCancelable(false)
        sheet.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Open the form fully expanded
        sheet.setOnShowListener {
            val bottomSheet = sheet.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheetView ->
                val behavior = BottomSheetBehavior.from(sheetView)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        // Clearing the field lets showFormDialog open a new form, and dropping pendingDescription
        // keeps a cancelled form's text from being cached by a later save.
        sheet.setOnDismissListener {
            formBottomSheet = null
            pendingDescription = null
        }
        contentView.findViewById<MaterialButton>(R.id.btnFormCancel)?.setOnClickListener { sheet.dismiss() }
        contentView.findViewById<MaterialButton>(R.id.btnFormSave)?.setOnClickListener { saveAction() }
        return sheet
    }

    /**
     * Shows the confirmation dialog; the delete request is sent only from its confirm button, and
     * the outcome comes back through handleDeleteResult.
     */
    private fun confirmDelete(item: SeatCoverMasterItem) {
        if (demoAccountGuard.blockIfReadOnly(this)) return
        val dialogView = LayoutInflater.from(this).inflate(R.layout.confirmation_alertdialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        dialogView.requireViewById<LottieAnimationView>(R.id.alertdialog_anim_icon)
            .setAnimation(R.raw.delete)
        dialogView.requireViewById<android.widget.TextView>(R.id.alert_title)
            .text = appLanguageManager.getLocalizedString(R.string.delete_confirm_title)
        val confirmMsg = if (isCategoryMode) R.string.delete_category_confirm else R.string.delete_manufacturer_confirm
        dialogView.requireViewById<android.widget.TextView>(R.id.alert_msg)
            .text = appLanguageManager.getLocalizedString(confirmMsg, item.name)
        dialogView.requireViewById<MaterialButton>(R.id.operation_done_btn)
            .text = appLanguageManager.getLocalizedString(R.string.delete)
        dialogView.requireViewById<MaterialButton>(R.id.operation_cancel_btn)
            .text = appLanguageManager.getLocalizedString(R.string.cancel)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        dialogView.requireViewById<MaterialButton>(R.id.operation_cancel_btn)
            .setOnClickListener { dialog.dismiss() }
        // Confirming sends the delete for the current mode by id and closes the dialog; the loader
        // and the reload follow from the result.
        dialogView.requireViewById<MaterialButton>(R.id.operation_done_btn).setOnClickListener {
            if (isCategoryMode) {
                viewModel.deleteSeatCoverCategory(item.id.toString())
            } else {
                viewModel.deleteManufacturer(item.id.toString())
                // The cached manufacturer detail is dropped as soon as the delete is sent, before
                // the result is known.
                manufacturerDetailsCache.remove(item.id)
            }
            dialog.dismiss()
        }
    }
}
