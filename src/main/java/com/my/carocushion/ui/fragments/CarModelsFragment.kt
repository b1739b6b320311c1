package com.my.carocushion.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCarModelsBinding
import app.ledger.ui.CarModelAdapter
import app.viewmodel.DashboardViewModel
import app.viewmodel.SeatCoverViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.response.BrandData
import com.my.carocushion.data.response.CarDataModel
import com.my.carocushion.data.response.CarDetailModel
import com.my.carocushion.ui.CarVariantActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * One level of the selected brand's catalog (the brand root when parentId is 0, else the children
 * of that node), hosted by CarVariantActivity's navigation graph. A node with children opens the
 * next level, a leaf opens its seat covers; the card menu edits, copies, deletes or adds a child.
 */
@AndroidEntryPoint
class CarModelsFragment : Hilt_CarModelsFragment() {

    private val masterViewModel: DashboardViewModel by activityViewModels()

    private val carDataViewModel: SeatCoverViewModel by activityViewModels()

    private var _binding: FragmentCarModelsBinding? = null
    private val binding get() = _binding!!

    private val parentId get() = arguments?.getInt("parentId", 0) ?: 0
    private val parentName get() = arguments?.getString("parentName").orEmpty()

    private var brand: BrandData? = null
    private var level: CarDataModel? = null
    private val shownModels = ArrayList<CarDetailModel>()
    private lateinit var adapter: CarModelAdapter
    private var sortByStock = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCarModelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CarModelAdapter(
            shownModels, requireContext(),
            { model: Any? -> onModelClick(model as CarDetailModel) },
            { model: Any? -> onEditModelClick(model as CarDetailModel) },
            { model: Any? -> onDeleteModelClick(model as CarDetailModel) },
            { model: Any? -> onCopyModelClick(model as CarDetailModel) },
            { model: Any? -> onAddChildClick(model as CarDetailModel) }
        )
        binding.modelsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.modelsRecycler.adapter = adapter
        binding.modelSearchInput.doAfterTextChanged { applyModelSearchAndSort() }
        binding.sortBtn.setOnClickListener { onSortButtonClick(it) }
        binding.addModelBtn.setOnClickListener { showInputDialog(null) }

        val repository = carDataViewModel.repository
        masterViewModel.selectedItem.observe(viewLifecycleOwner) { (it as? BrandData)?.let(::onBrandDataChanged) }
        repository.catalogNodesLiveData.observe(viewLifecycleOwner) { onModelsResponse(it) }
        repository.catalogNodeSaveLiveData.observe(viewLifecycleOwner) { result ->
            if (result !is ApiResult.Idle) onSaveResponse(result, repository.catalogNodeSaveLiveData)
        }
        repository.deleteModelLiveData.observe(viewLifecycleOwner) { result ->
            if (result !is ApiResult.Idle) onSaveResponse(result, repository.deleteModelLiveData)
        }
    }

    /**
     * The selected brand (delivered again when the view comes back from a deeper screen) loads its
     * root level, or this fragment's node's children: the cached level unless it is gone.
     */
    fun onBrandDataChanged(brandData: BrandData) {
        brand = brandData
        if (level != null) applyModelSearchAndSort()
        loadModels(force = false)
    }

    private fun loadModels(force: Boolean) {
        val brandId = brand?.brandId ?: return
        carDataViewModel.fetchCatalogNodes(brandId, parentId.takeIf { it > 0 }, force)
    }

    /** The level's nodes: a level that belongs to another parent (a deeper screen's last load) is left alone. */
    fun onModelsResponse(result: ApiResult<com.my.carocushion.data.response.CarModelRes>) {
        val activity = activity as? CarVariantActivity
        when (result) {
            is ApiResult.Loading -> activity?.showModelsLoadingBar()
            is ApiResult.Success -> {
                activity?.hideModelsLoadingBar()
                val data = result.data?.carResponse ?: return
                if ((data.parent?.id ?: 0) != parentId) return
                level = data
                adapter.showEditAction = data.carActions.edit
                adapter.showDeleteAction = data.carActions.delete
                adapter.showStockAction = data.carActions.duplicate
                adapter.showDetailAction = data.carActions.create
                binding.addModelBtn.visibility = if (data.carActions.create) View.VISIBLE else View.GONE
                applyModelSearchAndSort()
                updateHeader(data)
            }
            is ApiResult.Error -> {
                activity?.hideModelsLoadingBar()
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    private fun updateHeader(data: CarDataModel) {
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

    /** Filters the level by the search text and orders it by name, or by stock when chosen. */
    fun applyModelSearchAndSort() {
        val query = _binding?.modelSearchInput?.text?.toString()?.trim().orEmpty()
        val models = level?.carModelData.orEmpty().filter { query.isEmpty() || it.modelName.orEmpty().contains(query, ignoreCase = true) }
        val sorted = if (sortByStock) models.sortedByDescending { stockQtyOf(it) } else models.sortedBy { modelNameSortKey(it) }
        shownModels.clear()
        shownModels.addAll(sorted)
        adapter.notifyDataSetChanged()
        binding.modelsEmptyText.visibility = if (shownModels.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun modelNameSortKey(model: CarDetailModel) = model.modelName.orEmpty().trim().lowercase(Locale.ROOT)

    private fun stockQtyOf(model: CarDetailModel) = model.inStockQty ?: model.inStockCount ?: 0

    fun onSortButtonClick(view: View) {
        PopupMenu(requireContext(), view).apply {
            menu.add(0, 0, 0, R.string.catalog_sort_name)
            menu.add(0, 1, 1, R.string.catalog_sort_stock)
            setOnMenuItemClickListener { item ->
                sortByStock = item.itemId == 1
                applyModelSearchAndSort()
                true
            }
        }.show()
    }

    /** A node with children opens its level; a leaf opens its seat covers. */
    fun onModelClick(model: CarDetailModel) {
        val id = model.carModelId ?: return
        if (model.hasChildren) {
            findNavController().navigate(R.id.carModelsFragment, bundleOf("parentId" to id, "parentName" to model.modelName.orEmpty()))
            return
        }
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

    fun onEditModelClick(model: CarDetailModel) = showInputDialog(model)

    fun onAddChildClick(model: CarDetailModel) = showInputDialog(null, model.carModelId)

    fun onCopyModelClick(model: CarDetailModel) = showInputDialog(model, copy = true)

    fun onDeleteModelClick(model: CarDetailModel) {
        val id = model.carModelId ?: return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_confirm_title)
            .setMessage(model.modelName)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> carDataViewModel.deleteCatalogNode(id) }
            .show()
    }

    /**
     * The name dialog: a new node under this level (or under childOf), a rename of model, or the
     * name of model's copy.
     */
    private fun showInputDialog(model: CarDetailModel?, childOf: Int? = null, copy: Boolean = false) {
        val brandId = brand?.brandId ?: return
        val input = TextInputEditText(requireContext())
        input.setText(model?.modelName.orEmpty())
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (model == null) R.string.catalog_add_model else if (copy) R.string.seat_menu_duplicate else R.string.seat_menu_edit)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.catalog_save) { _, _ -> onChildSaveClick(input, model, brandId, childOf, copy) }
            .show()
    }

    private fun onChildSaveClick(input: TextInputEditText, model: CarDetailModel?, brandId: Int, childOf: Int?, copy: Boolean) {
        val name = input.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            Toast.makeText(requireContext(), R.string.emptyTextField, Toast.LENGTH_SHORT).show()
            return
        }
        val id = model?.carModelId
        when {
            id == null -> carDataViewModel.createCatalogNode(brandId, childOf ?: parentId.takeIf { it > 0 }, name, shownModels.size)
            copy -> carDataViewModel.duplicateCatalogNode(id, name)
            else -> carDataViewModel.updateCatalogNode(id, name, model.carModelStatus?.ifBlank { null } ?: "active")
        }
    }

    /** A save or delete result: its message is shown once, and a success reloads this level. */
    private fun <T> onSaveResponse(result: ApiResult<T>, source: androidx.lifecycle.MutableLiveData<ApiResult<T>>) {
        if (result is ApiResult.Loading) return
        source.value = ApiResult.Idle()
        result.message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        if (result is ApiResult.Success) loadModels(force = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
