/*
 * Lists one level of a brand's catalog tree with search, sort, a brand sidebar and per-card
 * actions. onViewCreated builds the adapters and subscribes to the dashboard view model (selected
 * brand, brand list) and to the seat cover repository's LiveData. A selected brand triggers
 * fetchCatalogNodes for this parentId; the nodes response is kept in level, which
 * applyModelSearchAndSort filters and sorts into shownModels, the list the card adapter draws. The
 * name alert keeps its mode in nameFormChildOf and nameFormCopy until saveNodeName reads them, and
 * each save or delete result is reset to Idle once handled, a success reloading the level with
 * force.
 */
package com.my.carocushion.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogCatalogNameBinding
import app.binding.FragmentCarModelsBinding
import app.listeners.CarModelClickListener
import com.google.android.material.textfield.TextInputEditText
import app.coroutine.CarModelsCallback
import app.coroutine.CarModelsClickListener
import app.coroutine.CarModelsDismissListener
import app.coroutine.CarModelsObserver
import app.di.SingletonComponentImpl
import app.language.LocalizedStrings
import app.ledger.ui.CarModelAdapter
import app.ledger.ui.CarModelSkeletonAdapter
import app.ledger.ui.SelectedIdSet
import app.listeners.LiveDataObserver
import app.viewmodel.DashboardViewModel
import app.viewmodel.SeatCoverViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.Utils.ProductLabels
import com.my.carocushion.Utils.SearchTextWatcher
import com.my.carocushion.Utils.SortOption
import com.my.carocushion.data.response.BrandData
import com.my.carocushion.data.response.BrandModel
import com.my.carocushion.data.response.CarDataModel
import com.my.carocushion.data.response.CarDetailModel
import com.my.carocushion.data.response.CarModelRes
import com.my.carocushion.services.BaseApplication
import com.my.carocushion.ui.CarVariantActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * One level of the selected brand's catalog (the brand root when parentId is 0, else the children
 * of that node), hosted by CarVariantActivity's navigation graph, beside the brand sidebar. A node
 * with children opens the next level, a leaf opens its seat covers; the card menu edits, copies,
 * deletes or adds a child. Clicks, observers and dialogs go through the first commit's
 * CarModelsCallback, CarModelsObserver, CarModelsClickListener and CarModelsDismissListener.
 */
@AndroidEntryPoint
class CarModelsFragment : Hilt_CarModelsFragment() {

    /**
     * Activity-scoped and shared: holds the selected brand and the sidebar's brand list, so a
     * brand chosen here is seen by the activity and by every level.
     */
    private val masterViewModel: DashboardViewModel by activityViewModels()

    /**
     * Activity-scoped too, so its repository's LiveData outlive this view; that is why handled
     * save results are reset to Idle.
     */
    private val carDataViewModel: SeatCoverViewModel by activityViewModels()

    private var _binding: FragmentCarModelsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that can run later reads _binding
     * instead, as applyModelSearchAndSort does.
     */
    private val binding get() = _binding!!

    /**
     * 0, also when the argument is missing, means the brand root: loadModels then asks with a null
     * parent and onModelsResponse treats a missing parent as 0.
     */
    private val parentId get() = arguments?.getInt("parentId", 0) ?: 0
    /**
     * Title for nested levels; empty at the root, where the brand name is used.
     */
    private val parentName get() = arguments?.getString("parentName").orEmpty()

    /**
     * The brand being shown; switching to a different brandId clears level so the old brand's
     * nodes are never filtered again.
     */
    private var brand: BrandData? = null
    /**
     * The last accepted response for this parentId; null until one arrives, which also keeps the
     * empty text hidden.
     */
    private var level: CarDataModel? = null
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private val shownModels = ArrayList<CarDetailModel>()
    private lateinit var adapter: CarModelAdapter
    private lateinit var skeletonAdapter: CarModelSkeletonAdapter
    /**
     * Backs brandAdapter the same way: refilled in place, then the adapter is notified.
     */
    private val sidebarBrands = ArrayList<BrandData>()
    private lateinit var brandAdapter: SelectedIdSet
    private var sortOption = SortOption.NAME_ASC

    /** The search text (SearchTextWatcher kind 9 keeps it). */
    var currentSearchQuery = ""

    /** The open node name alert and brand alert, if any. */
    private var childAlert: AlertDialog? = null
    /** What the open name alert saves: a child of this node (else of this level), or a copy. */
    private var nameFormChildOf: Int? = null
    /**
     * Set together with nameFormChildOf each time the alert opens, so an earlier alert's mode
     * never carries over.
     */
    private var nameFormCopy = false
    private var brandAlert: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCarModelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CarModelAdapter(
            shownModels, requireContext(),
            CarModelsCallback(this, 4),
            CarModelsCallback(this, 5),
            CarModelsCallback(this, 6),
            CarModelsCallback(this, 7),
            CarModelsCallback(this, 8)
        )
        // Placeholder cards stand above the list while a level loads with nothing to show yet.
        skeletonAdapter = CarModelSkeletonAdapter()
        binding.modelsRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The skeleton adapter comes first so placeholder cards sit above the real ones.
        binding.modelsRecycler.adapter = ConcatAdapter(skeletonAdapter, adapter)

        brandAdapter = SelectedIdSet(sidebarBrands, requireContext(), CarModelsCallback(this, 3), 0, false)
        binding.brandSidebar.layoutManager = LinearLayoutManager(requireContext())
        binding.brandSidebar.adapter = brandAdapter
        binding.addBrandBtn.setOnClickListener { CarModelsCallback(this, 1).invoke(it) }

        // The hint is computed once, when the view is created.
        binding.modelSearchInput.hint = searchHint()
        binding.modelSearchInput.addTextChangedListener(SearchTextWatcher(9, this))
        binding.sortBtn.setOnClickListener(CarModelsClickListener(this, 1))
        binding.addModelBtn.setOnClickListener { showInputDialog(null) }

        val repository = carDataViewModel.repository
        val owner = viewLifecycleOwner
        // Every observer is tied to the view's lifecycle, so none fires after onDestroyView has
        // cleared the binding.
        masterViewModel.selectedItem.observe(owner, CarModelsObserver(this, 0))
        masterViewModel.dataList.observe(owner, LiveDataObserver(CarModelsCallback(this, 0), 1))
        repository.brandsLiveData.observe(owner, CarModelsObserver(this, 1))
        repository.catalogNodesLiveData.observe(owner, CarModelsObserver(this, 2))
        repository.addModelLiveData.observe(owner, CarModelsObserver(this, 3))
        repository.updateModelLiveData.observe(owner, CarModelsObserver(this, 4))
        // Each mutation result has its own LiveData; onSaveResponse resets the one that delivered,
        // so a value left in it is not handled again when these observers attach anew.
        repository.deleteModelLiveData.observe(owner, LiveDataObserver(CarModelsCallback(this, 9), 1))
        repository.catalogNodeSaveLiveData.observe(owner, LiveDataObserver(CarModelsCallback(this, 10), 1))
        repository.catalogNodeUpdateLiveData.observe(owner, LiveDataObserver(CarModelsCallback(this, 11), 1))
        repository.catalogNodeDeleteLiveData.observe(owner, LiveDataObserver(CarModelsCallback(this, 12), 1))
        repository.catalogNodeDuplicateLiveData.observe(owner, LiveDataObserver(CarModelsCallback(this, 13), 1))
    }

    /** "Search <models>", with the tenant's plural label for this catalog level. */
    private fun searchHint(): String {
        // Reads the tenant config and the app language straight from the Hilt singleton component
        // to pick the plural label.
        val component = (requireActivity().application as BaseApplication).generatedComponent() as SingletonComponentImpl
        val tenantConfig = (component.tenantConfigProvider.get() as FeatureGate).currentTenantConfig()
        val lang = (component.appLanguageManagerProvider.get() as LocalizedStrings).getLanguage()
        return getString(R.string.dashboard_search_hint_models, ProductLabels.getPluralLabel(tenantConfig, lang))
    }

    /**
     * The selected brand (delivered again when the view comes back from a deeper screen) loads its
     * root level, or this fragment's node's children: the cached level unless it is gone.
     */
    private fun onBrandDataChanged(brandData: BrandData) {
        // Only a different brand drops the cached level; for the same brand the cached level is
        // kept and redrawn while the fetch runs.
        if (brand?.brandId != brandData.brandId) level = null
        brand = brandData
        // A null brandId selects id 0 in the sidebar.
        brandAdapter.selectedBrandId = brandData.brandId ?: 0
        brandAdapter.notifyDataSetChanged()
        // With a cached level the cards show at once, before the fetch below answers.
        if (level != null) applyModelSearchAndSort()
        // force = false here, unlike the reload after a save.
        loadModels(force = false)
    }

    private fun loadModels(force: Boolean) {
        // Nothing loads until a brand with an id is set.
        val brandId = brand?.brandId ?: return
        // The root asks with a null parent: parentId 0 sends null, parentId 12 sends 12.
        carDataViewModel.fetchCatalogNodes(brandId, parentId.takeIf { it > 0 }, force)
    }

    /** The brands the sidebar lists (the activity fills them from cache, the brand load refreshes them). */
    private fun onBrandListReceived(list: ArrayList<*>) {
        sidebarBrands.clear()
        // Entries that are not BrandData are dropped.
        sidebarBrands.addAll(list.filterIsInstance<BrandData>())
        brandAdapter.notifyDataSetChanged()
    }

    private fun onBrandsResponse(result: ApiResult<BrandModel>) {
        if (result is ApiResult.Success) {
            // A success without a brand list changes nothing.
            val brands = result.data?.data?.brands ?: return
            // The brands go to the activity-scoped list rather than straight into the sidebar.
            masterViewModel.setDataList(ArrayList<Any>(brands))
        }
    }

    /** A brand tapped in the sidebar becomes the selected brand; its root level shows. */
    private fun onBrandSelected(brandData: BrandData) {
        // Tapping the brand already shown does nothing.
        if (brandData.brandId == brand?.brandId) return
        // The selection is stored first, then the activity moves to that brand's root level.
        masterViewModel.setSelectedBrand(brandData)
        (activity as? CarVariantActivity)?.navigateToBrandRootModels()
    }

    /** Loading shows the activity's bar and, while nothing is listed yet, the skeleton cards. */
    private fun onRefreshFlagChanged(loading: Boolean) {
        val activity = activity as? CarVariantActivity
        if (loading) activity?.showModelsLoadingBar() else activity?.hideModelsLoadingBar()
        // Skeletons only while loading with no cards; once cards are shown only the bar appears.
        val showSkeleton = loading && shownModels.isEmpty()
        // The adapter is notified only on a change, e.g. two Loading values in a row refresh it
        // once.
        if (skeletonAdapter.showSkeleton != showSkeleton) {
            skeletonAdapter.showSkeleton = showSkeleton
            skeletonAdapter.notifyDataSetChanged()
        }
    }

    /** The level's nodes: a level that belongs to another parent (a deeper screen's last load) is left alone. */
    private fun onModelsResponse(result: ApiResult<CarModelRes>) {
        when (result) {
            is ApiResult.Loading -> CarModelsCallback(this, 2).invoke(true)
            is ApiResult.Success -> {
                // Loading ends before the checks below, so an ignored or empty response still
                // hides the indicators.
                CarModelsCallback(this, 2).invoke(false)
                val data = result.data?.carResponse ?: return
                // A missing parent counts as 0, the root; e.g. with parentId 12, both a root
                // response and one for node 30 are ignored.
                if ((data.parent?.id ?: 0) != parentId) return
                level = data
                // Server flags pick the card actions: edit and delete map directly, duplicate
                // drives the stock action, and create drives both the detail action and the add
                // button.
                adapter.showEditAction = data.carActions.edit
                adapter.showDeleteAction = data.carActions.delete
                adapter.showStockAction = data.carActions.duplicate
                adapter.showDetailAction = data.carActions.create
                binding.addModelBtn.visibility = if (data.carActions.create) View.VISIBLE else View.GONE
                applyModelSearchAndSort()
                updateHeader(data)
            }
            is ApiResult.Error -> {
                CarModelsCallback(this, 2).invoke(false)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    private fun updateHeader(data: CarDataModel) {
        // Nested levels use their node name as title with the brand as subtitle; the root uses the
        // brand name and no subtitle.
        val title = parentName.ifBlank { brand?.brandName.orEmpty() }
        (activity as? CarVariantActivity)?.updateCarModelsHeader(
            title = title,
            subtitle = if (parentId > 0) brand?.brandName else null,
            brandImage = brand?.brandImage,
            inStockQty = data.totalInStockQty,
            inStockCount = data.totalInStockCount ?: 0,
            outOfStockCount = data.totalOutOfStockCount ?: 0,
            showStockBadges = true
        )
    }

    /** Filters the level by the search text and orders it by the chosen sort. */
    fun applyModelSearchAndSort() {
        // Also called from the search watcher, which may fire when no view exists; it then returns
        // without touching anything.
        val binding = _binding ?: return
        val query = currentSearchQuery
        // Case-insensitive substring match on the model name; an empty query keeps every node, and
        // a null name matches only an empty query.
        val models = level?.carModelData.orEmpty().filter { query.isEmpty() || it.modelName.orEmpty().contains(query, ignoreCase = true) }
        // NAME_ASC and any other option fall to the name-ascending branch.
        val sorted = when (sortOption) {
            SortOption.STOCK_DESC -> models.sortedByDescending { stockQtyOf(it) }
            SortOption.STOCK_ASC -> models.sortedBy { stockQtyOf(it) }
            SortOption.NAME_DESC -> models.sortedByDescending { modelNameSortKey(it) }
            else -> models.sortedBy { modelNameSortKey(it) }
        }
        shownModels.clear()
        shownModels.addAll(sorted)
        adapter.notifyDataSetChanged()
        // The empty text needs a loaded level, so nothing shows before the first response.
        binding.modelsEmptyText.visibility = if (shownModels.isEmpty() && level != null) View.VISIBLE else View.GONE
    }

    /**
     * Trimmed and lowercased with Locale.ROOT, so " Civic" and "civic" sort together on any device
     * locale.
     */
    private fun modelNameSortKey(model: CarDetailModel) = model.modelName.orEmpty().trim().lowercase(Locale.ROOT)

    /**
     * Quantity first, then count, then 0: inStockQty null with inStockCount 5 gives 5.
     */
    private fun stockQtyOf(model: CarDetailModel) = model.inStockQty ?: model.inStockCount ?: 0

    private fun showSortMenu(view: View) {
        PopupMenu(requireContext(), view).apply {
            // The menu offers two choices, stock sorting descending and name ascending; STOCK_ASC
            // and NAME_DESC cannot be picked from it.
            menu.add(0, 0, 0, R.string.catalog_sort_name)
            menu.add(0, 1, 1, R.string.catalog_sort_stock)
            setOnMenuItemClickListener { item ->
                CarModelsCallback(this@CarModelsFragment, 14).invoke(if (item.itemId == 1) SortOption.STOCK_DESC else SortOption.NAME_ASC)
                // True marks the menu click as handled.
                true
            }
        }.show()
    }

    private fun onSortOptionSelected(option: SortOption) {
        sortOption = option
        applyModelSearchAndSort()
    }

    /** A node with children opens its level; a leaf opens its seat covers. */
    private fun onModelClick(model: CarDetailModel) {
        // A node without an id cannot be opened.
        val id = model.carModelId ?: return
        if (model.hasChildren) {
            // Same destination with new arguments: the next level is another instance of this
            // fragment on the back stack.
            findNavController().navigate(R.id.carModelsFragment, bundleOf("parentId" to id, "parentName" to model.modelName.orEmpty()))
            return
        }
        // Ids travel as strings; the brand id prefers the selected brand, then the model's, then
        // 0. A null quantity is sent as -1, null counts as 0.
        findNavController().navigate(
            R.id.seatCoversFragment,
            bundleOf(
                "modelId" to id.toString(),
                "modelName" to model.modelName.orEmpty(),
                "brandId" to (brand?.brandId ?: model.brandId ?: 0).toString(),
                "brandName" to brand?.brandName.orEmpty(),
                "modelInStockQty" to (model.inStockQty ?: -1),
                "modelInStockCount" to (model.inStockCount ?: 0),
                "modelOutOfStockCount" to (model.outOfStockCount ?: 0)
            )
        )
    }

    private fun onDeleteModelClick(model: CarDetailModel) {
        val id = model.carModelId ?: return
        // Nothing is sent until the delete button is tapped; cancel only closes the alert.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_confirm_title)
            .setMessage(model.modelName)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> carDataViewModel.deleteCatalogNode(id) }
            .show()
    }

    /**
     * The node name alert: a new node under this level (or under childOf), a rename of model, or
     * the name of model's copy.
     */
    private fun showInputDialog(model: CarDetailModel?, childOf: Int? = null, copy: Boolean = false) {
        // The alert opens only while a brand is selected.
        val brandId = brand?.brandId ?: return
        val form = DialogCatalogNameBinding.inflate(layoutInflater)
        // Title: add for a new node, duplicate for a copy, edit otherwise.
        form.catalogNameTitle.setText(if (model == null) R.string.catalog_add_model else if (copy) R.string.seat_menu_duplicate else R.string.seat_menu_edit)
        form.catalogNameInput.setText(model?.modelName.orEmpty())
        form.catalogNameCancel.setOnClickListener(CarModelsClickListener(this, 0))
        // The mode fields are set before the save listener exists, and saveNodeName reads them
        // when save is tapped.
        nameFormChildOf = childOf
        nameFormCopy = copy
        // shownModels.size is captured now as the new node's position, after the cards shown, e.g.
        // 4 shown cards give position 4.
        form.catalogNameSave.setOnClickListener(CarModelClickListener(form.catalogNameInput, this, model, shownModels.size))
        childAlert = MaterialAlertDialogBuilder(requireContext()).setView(form.root).create().apply {
            // The dismiss listener clears childAlert only while it still refers to this dialog.
            setOnDismissListener(CarModelsDismissListener(this@CarModelsFragment, 0))
            show()
        }
    }

    /** The name alert's save (CarModelClickListener kind 1): a new node at [position], a copy or a rename. */
    private fun saveNodeName(input: TextInputEditText, model: CarDetailModel?, position: Int) {
        val brandId = brand?.brandId ?: return
        val name = input.text?.toString()?.trim().orEmpty()
        // A blank name keeps the alert open and shows a toast.
        if (name.isEmpty()) {
            Toast.makeText(requireContext(), R.string.emptyTextField, Toast.LENGTH_SHORT).show()
            return
        }
        val id = model?.carModelId
        // A rename keeps the node's status, sending "active" when it is null or blank.
        when {
            // The new node's parent is the add-child target, else this level's node, else null at
            // the root: adding under node 30 gives 30, adding on level 12 gives 12.
            id == null -> carDataViewModel.createCatalogNode(brandId, nameFormChildOf ?: parentId.takeIf { it > 0 }, name, position)
            // A copy sends the source id and only the new name.
            nameFormCopy -> carDataViewModel.duplicateCatalogNode(id, name)
            else -> carDataViewModel.updateCatalogNode(id, name, model.carModelStatus?.ifBlank { null } ?: "active")
        }
        // The alert closes once a request is sent; its result comes back through the LiveData
        // observers.
        childAlert?.dismiss()
    }

    /** The brand alert of the sidebar: a new brand's name. */
    private fun showBrandAlert() {
        val form = DialogCatalogNameBinding.inflate(layoutInflater)
        form.catalogNameTitle.setText(R.string.main_add_brand)
        form.catalogNameInput.setHint(R.string.main_brand_name_hint)
        form.catalogNameCancel.setOnClickListener(CarModelsClickListener(this, 2))
        // An empty name marks the field with an error and keeps the alert open.
        form.catalogNameSave.setOnClickListener {
            val name = form.catalogNameInput.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                form.catalogNameInput.error = getString(R.string.main_brand_name_required)
                return@setOnClickListener
            }
            // A saved brand reloads the brands, which refills the sidebar.
            val repository = carDataViewModel.repository
            // The save runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed first; the alert closes at once without waiting for it.
            viewLifecycleOwner.lifecycleScope.launch { repository.saveBrand(null, name, null) }
            brandAlert?.dismiss()
        }
        brandAlert = MaterialAlertDialogBuilder(requireContext()).setView(form.root).create().apply {
            setOnDismissListener(CarModelsDismissListener(this@CarModelsFragment, 1))
            show()
        }
    }

    /** A save or delete result: its message is shown once, and a success reloads this level. */
    private fun onSaveResponse(result: ApiResult<*>, source: MutableLiveData<*>) {
        // Idle and Loading carry no message or outcome.
        if (result is ApiResult.Idle || result is ApiResult.Loading) return
        @Suppress("UNCHECKED_CAST")
        (source as MutableLiveData<ApiResult<*>>).value = ApiResult.Idle<Any>()
        // A null or blank message shows no toast.
        result.message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // force = true so the level reflects the change.
        if (result is ApiResult.Success) loadModels(force = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both alerts close before the binding goes; their dismiss listeners then clear the
        // references.
        childAlert?.dismiss()
        brandAlert?.dismiss()
        _binding = null
    }

    companion object {
        // Entries named by CarModelsCallback (kinds 0-14), CarModelsObserver (0-4),
        // CarModelsClickListener (0 child alert cancel, 1 sort, 2 brand alert cancel) and
        // CarModelsDismissListener (0 child alert, 1 brand alert).

        @JvmStatic
        fun onBrandListReceived(fragment: CarModelsFragment, list: ArrayList<*>): Any {
            fragment.onBrandListReceived(list)
            return Unit
        }

        @JvmStatic
        fun onAddBrandClick(fragment: CarModelsFragment, view: View): Any {
            fragment.showBrandAlert()
            return Unit
        }

        @JvmStatic
        fun onRefreshFlagChanged(fragment: CarModelsFragment, loading: Boolean): Any {
            fragment.onRefreshFlagChanged(loading)
            return Unit
        }

        @JvmStatic
        fun onBrandSelected(fragment: CarModelsFragment, brand: BrandData): Any {
            fragment.onBrandSelected(brand)
            return Unit
        }

        @JvmStatic
        fun onModelClick(fragment: CarModelsFragment, model: CarDetailModel): Any {
            fragment.onModelClick(model)
            return Unit
        }

        @JvmStatic
        fun onEditModelClick(fragment: CarModelsFragment, model: CarDetailModel): Any {
            fragment.showInputDialog(model)
            return Unit
        }

        @JvmStatic
        fun onDeleteModelClick(fragment: CarModelsFragment, model: CarDetailModel): Any {
            fragment.onDeleteModelClick(model)
            return Unit
        }

        @JvmStatic
        fun onCopyModelClick(fragment: CarModelsFragment, model: CarDetailModel): Any {
            fragment.showInputDialog(model, copy = true)
            return Unit
        }

        /**
         * The clicked view is not used; input, model and position were fixed when the alert
         * opened.
         */
        @JvmStatic
        fun onChildSaveClick(input: TextInputEditText, fragment: CarModelsFragment, model: CarDetailModel?, position: Int, view: View) =
            fragment.saveNodeName(input, model, position)

        @JvmStatic
        fun onAddChildClick(fragment: CarModelsFragment, model: CarDetailModel): Any {
            // The card's node becomes the parent; a null carModelId makes the new node a child of
            // this level instead.
            fragment.showInputDialog(null, model.carModelId)
            return Unit
        }

        @JvmStatic
        fun onDeleteModelResponse(fragment: CarModelsFragment, result: ApiResult<*>): Any {
            // Each response wrapper passes its own LiveData so onSaveResponse resets the one that
            // delivered.
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.deleteModelLiveData)
            return Unit
        }

        @JvmStatic
        fun onAddNodeResponse(fragment: CarModelsFragment, result: ApiResult<*>): Any {
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.catalogNodeSaveLiveData)
            return Unit
        }

        @JvmStatic
        fun onUpdateNodeResponse(fragment: CarModelsFragment, result: ApiResult<*>): Any {
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.catalogNodeUpdateLiveData)
            return Unit
        }

        @JvmStatic
        fun onCatalogNodeDeleteResponse(fragment: CarModelsFragment, result: ApiResult<*>): Any {
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.catalogNodeDeleteLiveData)
            return Unit
        }

        @JvmStatic
        fun onDuplicateNodeResponse(fragment: CarModelsFragment, result: ApiResult<*>): Any {
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.catalogNodeDuplicateLiveData)
            return Unit
        }

        @JvmStatic
        fun onSortOptionSelected(fragment: CarModelsFragment, option: SortOption): Any {
            fragment.onSortOptionSelected(option)
            return Unit
        }

        @JvmStatic
        fun onBrandDataChanged(fragment: CarModelsFragment, brand: BrandData?) {
            // The selection starts empty; the activity sets the brand.
            if (brand != null) fragment.onBrandDataChanged(brand)
        }

        @JvmStatic
        fun onBrandsResponse(fragment: CarModelsFragment, result: ApiResult<*>) {
            @Suppress("UNCHECKED_CAST")
            fragment.onBrandsResponse(result as ApiResult<BrandModel>)
        }

        @JvmStatic
        fun onModelsResponse(fragment: CarModelsFragment, result: ApiResult<*>) {
            @Suppress("UNCHECKED_CAST")
            fragment.onModelsResponse(result as ApiResult<CarModelRes>)
        }

        @JvmStatic
        fun onAddModelResponse(fragment: CarModelsFragment, result: ApiResult<*>) =
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.addModelLiveData)

        @JvmStatic
        fun onUpdateModelResponse(fragment: CarModelsFragment, result: ApiResult<*>) =
            fragment.onSaveResponse(result, fragment.carDataViewModel.repository.updateModelLiveData)

        @JvmStatic
        fun onChildAlertCancelClick(fragment: CarModelsFragment, view: View) {
            // Does nothing when no node alert is open.
            fragment.childAlert?.dismiss()
        }

        @JvmStatic
        fun onSortButtonClick(fragment: CarModelsFragment, view: View) = fragment.showSortMenu(view)

        @JvmStatic
        fun onBrandAlertCancelClick(fragment: CarModelsFragment, view: View) {
            fragment.brandAlert?.dismiss()
        }

        @JvmStatic
        fun onChildAlertDismissed(fragment: CarModelsFragment, dialog: DialogInterface) {
            // Identity check: a late dismiss of an older alert never clears a newer one.
            if (fragment.childAlert === dialog) fragment.childAlert = null
        }

        @JvmStatic
        fun onBrandAlertDismissed(fragment: CarModelsFragment, dialog: DialogInterface) {
            // Same identity check for the brand alert.
            if (fragment.brandAlert === dialog) fragment.brandAlert = null
        }
    }
}
