package com.my.carocushion.ui.fragments

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogSeatCoverFormBinding
import app.binding.SeatCoversBinding
import app.binding.SeatItemviewStockListBinding
import app.ledger.ui.MattingSubAdapter
import app.coroutine.prepareShareUris
import app.coroutine.processNextAllShareBatch
import app.network.NetworkHelper
import app.viewmodel.SeatCoverViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.SortOption
import com.my.carocushion.data.models.MattingSubItem
import com.my.carocushion.data.request.MattingUpdateRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.carocushion.data.response.MattingData
import com.my.carocushion.data.response.CategoryResModel
import com.my.carocushion.data.response.SeatData
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.data.response.SeatResModel
import com.my.carocushion.data.response.detailImageUrl
import com.my.carocushion.data.response.listImageUrl
import com.my.carocushion.ui.CarVariantActivity
import com.my.carocushion.ui.DisplayImageActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The seat covers of one catalog leaf, page by page: in/out of stock tabs, search (400 ms after
 * the last key), add, edit, copy or delete a seat cover (or the covers selected by a long press),
 * share the selected covers' images (or, in batches, every cover's), sort the list, stock one set up or down, mark it in or out of stock, count matting per category on a matting
 * leaf, and the image opens full screen.
 */
@AndroidEntryPoint
class SeatCoversFragment : Hilt_SeatCoversFragment() {

    private val carDataViewModel: SeatCoverViewModel by activityViewModels()

    private var _binding: SeatCoversBinding? = null
    private val binding get() = _binding!!

    private val modelId get() = requireArguments().getString("modelId").orEmpty()
    private val modelName get() = requireArguments().getString("modelName").orEmpty()
    private val brandId get() = requireArguments().getString("brandId").orEmpty()
    private val brandName get() = requireArguments().getString("brandName").orEmpty()

    private val seats = ArrayList<SeatDetail>()
    private val seatAdapter = SeatStockAdapter()
    private var seatStatus: String? = null
    private var currentSearchQuery: String? = null
    private var seatSearchJob: Job? = null
    private var currentPage = 1
    private var hasMore = false
    private var categories: CategoryResModel? = null
    private var mattingNodeId: Int? = null
    private var selectionMode = false
    private var sortOption: SortOption? = null

    // Share of every cover in the leaf: its batches, the one being prepared, and the progress dialog.
    private var allShareQueue: List<List<SeatDetail>> = emptyList()
    var allShareBatchIndex = 0
    @JvmField var allShareProgressCompleted = 0
    private var allShareSeats: List<SeatDetail> = emptyList()
    private var allShareJob: Job? = null
    private var allShareAwaitingReturn = false
    private var allShareDialog: AlertDialog? = null
    private var allShareProgressBar: ProgressBar? = null

    /** The context the share pieces (app.coroutine) show their toasts with. */
    val myContext: Context get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SeatCoversBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CarVariantActivity)?.updateCarModelsHeader(
            title = modelName,
            subtitle = brandName,
            inStockQty = requireArguments().getInt("modelInStockQty", -1).takeIf { it >= 0 },
            inStockCount = requireArguments().getInt("modelInStockCount", 0),
            outOfStockCount = requireArguments().getInt("modelOutOfStockCount", 0),
            showStockBadges = true
        )
        binding.seatList.layoutManager = LinearLayoutManager(requireContext())
        binding.seatList.adapter = seatAdapter
        binding.seatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMoreSeats()
            }
        })
        binding.inStockTab.setOnClickListener { onStockTabClick("in_stock") }
        binding.outOfStockTab.setOnClickListener { onStockTabClick("out_of_stock") }
        binding.addSeatBtn.setOnClickListener { onAddSeatClick() }
        binding.selectAllBtn.setOnClickListener { seats.forEach { it.isSelected = true }; seatAdapter.notifyDataSetChanged() }
        binding.clearSelectionBtn.setOnClickListener { setSelectionMode(false) }
        binding.shareSelectedBtn.setOnClickListener { shareSelected() }
        binding.shareAllBtn.setOnClickListener { onShareAllClick() }
        binding.seatSortBtn.setOnClickListener { anchor ->
            AppUtils.showSeatSortMenu(requireContext(), anchor) { option: Any? -> onSortOption(option as SortOption) }
        }
        binding.deleteSelectedBtn.setOnClickListener {
            val ids = seats.filter { it.isSelected }.mapNotNull { it.id?.toString() }
            if (ids.isNotEmpty()) confirmDelete(ids, getString(R.string.seat_delete_selected_message, ids.size))
        }
        binding.seatSearchInput.doAfterTextChanged { text ->
            seatSearchJob?.cancel()
            seatSearchJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(400)
                currentSearchQuery = text?.toString()?.trim()?.ifEmpty { null }
                refreshSeats()
            }
        }

        val repository = carDataViewModel.repository
        repository.seatCoversLiveData.observe(viewLifecycleOwner) { onSeatCoversResponse(it) }
        repository._seatDetailResponseLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) categories = result.data
        }
        repository.addEditSeatLiveData.observe(viewLifecycleOwner) { consume(it, repository.addEditSeatLiveData) }
        repository.seatCoverUpdateLiveData.observe(viewLifecycleOwner) { consume(it, repository.seatCoverUpdateLiveData) }
        repository.stockChangeLiveData.observe(viewLifecycleOwner) { consume(it, repository.stockChangeLiveData) }
        repository.bulkDeleteLiveData.observe(viewLifecycleOwner) { consume(it, repository.bulkDeleteLiveData) }
        repository._mattingResponseLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) result.data?.data?.let(::showMatting)
        }
        repository._mattingUpdateResponseLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Idle || result is ApiResult.Loading) return@observe
            repository._mattingUpdateResponseLiveData.value = ApiResult.Idle()
            if (result is ApiResult.Error) Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            else carDataViewModel.startCustomMattingFetching(modelId, brandId)
        }
        binding.mattingList.layoutManager = LinearLayoutManager(requireContext())
        carDataViewModel.fetchSeatDetail(false)
        refreshSeats()
    }

    /** The first page again, with the tab, search and category filters as they stand. */
    fun refreshSeats() {
        currentPage = 1
        requestSeatCoversPage(1, reset = true)
    }

    fun loadMoreSeats() {
        if (!hasMore || carDataViewModel.isSeatCoversFetchActive()) return
        requestSeatCoversPage(currentPage + 1, reset = false)
    }

    private fun requestSeatCoversPage(page: Int, reset: Boolean) {
        val connected = NetworkHelper(requireContext().applicationContext).isConnected()
        carDataViewModel.fetchSeatCovers(modelId, connected, page, currentSearchQuery, null, seatStatus, reset)
    }

    /** Tapping the selected tab again shows every seat cover. */
    private fun onStockTabClick(status: String) {
        seatStatus = if (seatStatus == status) null else status
        binding.inStockTab.isSelected = seatStatus == "in_stock"
        binding.outOfStockTab.isSelected = seatStatus == "out_of_stock"
        refreshSeats()
    }

    private fun onSeatCoversResponse(result: ApiResult<SeatResModel>) {
        when (result) {
            is ApiResult.Loading -> binding.seatsLoadingBar.visibility = View.VISIBLE
            is ApiResult.Success -> {
                binding.seatsLoadingBar.visibility = View.GONE
                val data = result.data?.seatData ?: return
                // A page of another leaf (the repository serves one screen at a time) is left alone.
                if (data.catalogNodeId?.toString() != modelId && data.carModelId?.toString() != modelId) return
                showSeatPage(data)
            }
            is ApiResult.Error -> {
                binding.seatsLoadingBar.visibility = View.GONE
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    private fun showSeatPage(data: SeatData) {
        val page = data.pagination?.currentPage ?: 1
        if (page <= 1) seats.clear()
        seats.addAll(data.seatData.flatMap { it.seatCovers })
        sortSeats()
        currentPage = page
        hasMore = data.pagination?.hasMore == true
        seatAdapter.notifyDataSetChanged()
        binding.emptyState.visibility = if (seats.isEmpty()) View.VISIBLE else View.GONE
        binding.addSeatBtn.visibility = if (data.categoryAction.create) View.VISIBLE else View.GONE
        // A leaf under a matting node also keeps matting stock: its counts per matting category.
        if (page <= 1 && data.mattingNodeId != null && data.mattingNodeId != mattingNodeId) {
            mattingNodeId = data.mattingNodeId
            carDataViewModel.startCustomMattingFetching(modelId, brandId)
        }
    }

    /** The sort popup's choice orders the covers on screen, and each page loaded after it. */
    private fun onSortOption(option: SortOption) {
        sortOption = option
        sortSeats()
        seatAdapter.notifyDataSetChanged()
    }

    private fun sortSeats() {
        when (sortOption) {
            SortOption.NAME_ASC -> seats.sortBy { it.name.orEmpty().lowercase() }
            SortOption.NAME_DESC -> seats.sortByDescending { it.name.orEmpty().lowercase() }
            SortOption.STOCK_DESC -> seats.sortByDescending { it.availableStock ?: 0 }
            SortOption.STOCK_ASC -> seats.sortBy { it.availableStock ?: 0 }
            else -> Unit
        }
    }

    private fun showMatting(data: MattingData) {
        if (data.catalogNodeId?.toString() != modelId && data.carModelId?.toString() != modelId) return
        val rows = data.categories.map { MattingSubItem(it.id, it.categoryId ?: 0, it.categoryName.orEmpty(), it.quantity ?: 0) }
        binding.mattingTitle.text = data.mattingNodeName.orEmpty()
        binding.mattingTitle.visibility = View.VISIBLE
        binding.mattingList.visibility = View.VISIBLE
        binding.mattingList.adapter = MattingSubAdapter(
            rows,
            { item: Any? -> changeMatting(item as MattingSubItem, "decrease") },
            { item: Any? -> changeMatting(item as MattingSubItem, "increase") }
        )
    }

    private fun changeMatting(item: MattingSubItem, action: String) {
        val brand = brandId.toIntOrNull() ?: return
        carDataViewModel.updateMattingQuantity(
            MattingUpdateRequest(carBrandId = brand, catalogNodeId = modelId.toIntOrNull(), categoryId = item.categoryId, action = action, quantity = 1)
        )
    }

    /** A save or stock result: its message is shown once, and a success reloads the list. */
    private fun <T> consume(result: ApiResult<T>, source: MutableLiveData<ApiResult<T>>) {
        if (result is ApiResult.Idle || result is ApiResult.Loading) return
        source.value = ApiResult.Idle()
        result.message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        if (result is ApiResult.Success) refreshSeats()
    }

    /** One set in or out of stock; the server refuses to go below zero. */
    private fun changeStock(seat: SeatDetail, action: String) {
        val id = seat.id ?: return
        carDataViewModel.updateSeatCover(SeatCoverUpdateRequest(id, action, 1))
    }

    /** The row menu (a tap outside selection): edit, duplicate, mark in or out of stock, delete. */
    private fun showSeatMenu(anchor: View, seat: SeatDetail) {
        val id = seat.id?.toString() ?: return
        val inStock = seat.stockStatus != "out_of_stock"
        PopupMenu(requireContext(), anchor).apply {
            menu.add(0, 0, 0, R.string.seat_menu_edit)
            menu.add(0, 1, 1, R.string.seat_menu_duplicate)
            menu.add(0, 2, 2, if (inStock) R.string.seat_mark_out_of_stock else R.string.seat_mark_in_stock)
            menu.add(0, 3, 3, R.string.seat_menu_delete)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    0 -> onAddSeatClick(seat)
                    1 -> carDataViewModel.duplicateSeatCover(id)
                    2 -> carDataViewModel.updateSeatCoverStatus(id, if (inStock) "out_of_stock" else "in_stock")
                    else -> confirmDelete(listOf(id), seat.name.orEmpty())
                }
                true
            }
        }.show()
    }

    /** Deletes the given seat covers in full (the bulk delete of the server), after a confirm. */
    private fun confirmDelete(ids: List<String>, message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_confirm_title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                setSelectionMode(false)
                carDataViewModel.syncSeatCovers("full", null, ArrayList(ids))
            }
            .show()
    }

    /** A long press starts selecting (the pressed cover first); taps then toggle covers. */
    private fun setSelectionMode(on: Boolean) {
        selectionMode = on
        if (!on) seats.forEach { it.isSelected = false }
        binding.selectionBar.visibility = if (on) View.VISIBLE else View.GONE
        seatAdapter.notifyDataSetChanged()
    }

    /**
     * The selected covers' images labelled "name-category" (as the image screen shares one), in the
     * cache folder's shared_images, go to one share sheet; covers whose image fails are left out.
     */
    private fun shareSelected() {
        val selected = seats.filter { it.isSelected }
        if (selected.isEmpty()) return
        val context = requireContext()
        binding.seatsLoadingBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val uris = prepareShareUriList(context, selected)
            binding.seatsLoadingBar.visibility = View.GONE
            if (uris.isEmpty()) {
                Toast.makeText(context, R.string.toast_image_share_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            if (uris.size < selected.size) {
                Toast.makeText(context, getString(R.string.toast_images_partial_share, uris.size, selected.size), Toast.LENGTH_SHORT).show()
            }
            launchShareIntent(context, uris)
        }
    }

    /** A cover's image labelled "name-category" in shareRoot, as a FileProvider URI; null when it fails. */
    internal suspend fun prepareShareUri(context: Context, shareRoot: File, seat: SeatDetail): Uri? =
        DisplayImageActivity.labelledImageFile(context, seat, shareRoot, "seat_" + seat.id + ".jpg")
            ?.let { FileProvider.getUriForFile(context, context.packageName + ".provider", it) }

    /**
     * The seats' images in the cache folder's shared_images, in seat order (those that fail left out);
     * the listener hears (prepared, total) after each one. A positive maxParallel prepares them one at a time.
     */
    @Suppress("UNCHECKED_CAST") // the listener is Java's raw Function2 (AllShareProgressCallback)
    suspend fun prepareShareUriList(context: Context, seats: List<SeatDetail>, listener: Function2<*, *, *>? = null, maxParallel: Int = 0): List<Uri> =
        prepareShareUris(context, File(context.cacheDir, "shared_images"), seats, Mutex().takeIf { maxParallel > 0 }, AtomicInteger(0), listener as ((Int, Int) -> Unit)?, seats.size)

    /**
     * Shares every cover of the leaf (the search on screen applies) that has an image: all pages
     * of the server's share images, then one share sheet per batch; the next batch is prepared
     * when the app comes back from the share sheet.
     */
    private fun onShareAllClick() {
        if (allShareJob?.isActive == true || allShareQueue.isNotEmpty()) return
        showAllShareProgressDialog(0, 0, getString(R.string.seat_all_share_loading))
        allShareJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val all = fetchAllSeatCoversForAllShare()
                if (all.isEmpty()) {
                    dismissAllShareProgressDialog()
                    AppUtils.showToast(requireContext(), getString(R.string.seat_all_share_empty))
                    return@launch
                }
                val valid = all.filter { !it.detailImageUrl().isNullOrBlank() }
                if (valid.isEmpty()) {
                    dismissAllShareProgressDialog()
                    AppUtils.showToast(requireContext(), getString(R.string.toast_no_valid_images_to_share))
                    return@launch
                }
                beginAllShareBatches(valid)
            } catch (e: CancellationException) {
                if (allShareQueue.isEmpty()) dismissAllShareProgressDialog()
                throw e
            } catch (e: Exception) {
                Log.e("Seat Covers Fragment", "shareAllSeatCoversInCurrentLeaf failed", e)
                dismissAllShareProgressDialog()
                AppUtils.showToast(requireContext(), getString(R.string.seat_all_share_failed))
            }
        }
    }

    /** Every page of the leaf's share images, once per cover; a page that fails fails the share. */
    private suspend fun fetchAllSeatCoversForAllShare(): List<SeatDetail> {
        val seatsByShare = LinkedHashMap<Int?, SeatDetail>()
        var page = 1
        while (true) {
            val data = carDataViewModel.repository.fetchSeatShareImages(modelId, page, ALL_SHARE_PAGE_SIZE, currentSearchQuery)
                ?: throw IllegalStateException("Share images page $page could not be loaded")
            for (item in data.items.orEmpty()) {
                seatsByShare.getOrPut(item.id) { SeatDetail(id = item.id, name = item.name, categoryName = item.categoryName, seatImage = item.imageUrl) }
            }
            if (data.pagination?.hasMore != true) return ArrayList(seatsByShare.values)
            page++
        }
    }

    private suspend fun beginAllShareBatches(valid: List<SeatDetail>) {
        allShareQueue = valid.chunked(ALL_SHARE_BATCH_SIZE)
        allShareBatchIndex = 0
        allShareProgressCompleted = 0
        allShareSeats = valid
        shareNextAllShareBatch()
    }

    /** The next batch through processNextAllShareBatch; its share sheet open, the app waits to come back. */
    private suspend fun shareNextAllShareBatch() {
        val index = allShareBatchIndex
        val batch = allShareQueue.getOrNull(index) ?: return
        val done = allShareProgressCompleted
        processNextAllShareBatch(batch, done + batch.size, allShareSeats, index + 1, allShareQueue.size, done)
        allShareAwaitingReturn = allShareBatchIndex > index
    }

    /** Back from an all-share's share sheet: the next batch, or the end of the share. */
    override fun onResume() {
        super.onResume()
        if (!allShareAwaitingReturn) return
        allShareAwaitingReturn = false
        allShareJob = viewLifecycleOwner.lifecycleScope.launch {
            if (allShareBatchIndex < allShareQueue.size) return@launch shareNextAllShareBatch()
            delay(450)
            dismissAllShareProgressDialog()
            clearAllShareBatchState()
            AppUtils.showToast(requireContext(), getString(R.string.seat_all_share_done))
        }
    }

    fun showAllShareProgressDialog(completed: Int, total: Int, message: String, batchNumber: Int = 0, batchCount: Int = 0, cancelable: Boolean = false) {
        val dialog = allShareDialog ?: run {
            val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
            allShareProgressBar = bar
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.seat_share_all)
                .setMessage(message)
                .setView(bar)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.cancel) { _, _ -> cancelAllShare() }
                .create()
                .also { allShareDialog = it }
        }
        allShareProgressBar?.apply {
            isIndeterminate = total <= 0
            max = total.coerceAtLeast(1)
            progress = completed
        }
        dialog.setMessage(message)
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissAllShareProgressDialog() {
        allShareDialog?.dismiss()
        allShareDialog = null
        allShareProgressBar = null
    }

    fun clearAllShareBatchState() {
        allShareQueue = emptyList()
        allShareBatchIndex = 0
        allShareProgressCompleted = 0
        allShareSeats = emptyList()
        allShareAwaitingReturn = false
    }

    private fun cancelAllShare() {
        allShareJob?.cancel()
        dismissAllShareProgressDialog()
        clearAllShareBatchState()
    }

    /**
     * One image as ACTION_SEND, more as ACTION_SEND_MULTIPLE, through the chooser; the app chosen may read
     * every one. skipChooser/skipQuery are the pending BuildShareIntentCoroutine's choices; unused here.
     */
    fun launchShareIntent(context: Context, uris: List<Uri>, skipChooser: Boolean = false, skipQuery: Boolean = false) {
        val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.first())
        else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.clipData = ClipData.newUri(context.contentResolver, "shared_image", uris.first()).apply {
            uris.drop(1).forEach { addItem(ClipData.Item(it)) }
        }
        startActivity(Intent.createChooser(intent, "Share Images").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /**
     * The add form (or, given a seat, its edit form): name, category and manufacturer from the
     * master lists, and the sets made.
     */
    fun onAddSeatClick(seat: SeatDetail? = null) {
        val form = DialogSeatCoverFormBinding.inflate(layoutInflater)
        form.inputSeatName.setText(seat?.name.orEmpty())
        form.inputCategory.setText(seat?.categoryName.orEmpty(), false)
        val master = categories?.categoryManufactureData
        val categoryList = master?.categoryAryData.orEmpty()
        val manufacturerList = master?.manufactureAryData.orEmpty()
        form.inputCategory.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categoryList.map { it.name.orEmpty() }))
        form.inputManufacturer.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, manufacturerList.map { it.manufactureName.orEmpty() }))
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (seat == null) R.string.catalog_add_seat_cover else R.string.seat_menu_edit)
            .setView(form.root)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.catalog_save) { _, _ ->
                val name = form.inputSeatName.text?.toString()?.trim().orEmpty()
                if (name.isEmpty()) {
                    Toast.makeText(requireContext(), R.string.emptyTextField, Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                val categoryId = categoryList.firstOrNull { it.name == form.inputCategory.text.toString() }?.id
                val manufacturerId = manufacturerList.firstOrNull { it.manufactureName == form.inputManufacturer.text.toString() }?.manufactureId
                // A new cover without a quantity starts at 0; an edit without one leaves the stock alone.
                val quantity = form.inputQuantity.text?.toString()?.trim().orEmpty().ifEmpty { if (seat == null) "0" else "" }
                carDataViewModel.createSeatCover(
                    name, categoryId?.toString(), brandId, null, modelId, null,
                    manufacturerId?.toString(), quantity, seat?.id?.toString()
                )
            }
            .show()
    }

    /** The covers on screen open full screen at the tapped one; the viewer pages on from the server. */
    private fun openImage(position: Int) {
        val intent = Intent(requireContext(), DisplayImageActivity::class.java)
            .putParcelableArrayListExtra(DisplayImageActivity.EXTRA_SEATS, ArrayList(seats))
            .putExtra(DisplayImageActivity.EXTRA_POSITION, position)
            .putExtra(DisplayImageActivity.EXTRA_MODEL_ID, modelId)
            .putExtra(DisplayImageActivity.EXTRA_PAGE, currentPage)
            .putExtra(DisplayImageActivity.EXTRA_HAS_MORE, hasMore)
            .putExtra(DisplayImageActivity.EXTRA_SEARCH, currentSearchQuery)
            .putExtra(DisplayImageActivity.EXTRA_STOCK_STATUS, seatStatus)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissAllShareProgressDialog()
        _binding = null
    }

    private companion object {
        const val ALL_SHARE_PAGE_SIZE = 20
        // Images per share sheet (WhatsApp takes at most 30 at once).
        const val ALL_SHARE_BATCH_SIZE = 30
    }

    private inner class SeatStockAdapter : RecyclerView.Adapter<SeatStockAdapter.Holder>() {
        inner class Holder(val row: SeatItemviewStockListBinding) : RecyclerView.ViewHolder(row.root)

        override fun getItemCount() = seats.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SeatItemviewStockListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val seat = seats[position]
            val row = holder.row
            row.seatName.text = seat.name.orEmpty()
            row.seatCategory.text = seat.categoryName.orEmpty()
            row.seatStockText.text = getString(R.string.catalog_seat_stock, seat.availableStock ?: 0)
            Glide.with(row.seatImg).load(seat.listImageUrl()).placeholder(R.drawable.ic_baseline_photo_library_24)
                .error(R.drawable.error_img).into(row.seatImg)
            row.seatImg.setOnClickListener { openImage(holder.bindingAdapterPosition) }
            row.stockPlusBtn.setOnClickListener { changeStock(seat, "increase") }
            row.stockMinusBtn.setOnClickListener { changeStock(seat, "decrease") }
            row.checkBox.visibility = if (selectionMode) View.VISIBLE else View.GONE
            row.checkBox.isChecked = seat.isSelected
            row.root.setOnClickListener {
                if (!selectionMode) return@setOnClickListener showSeatMenu(it, seat)
                seat.isSelected = !seat.isSelected
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            row.root.setOnLongClickListener {
                if (!selectionMode) { seat.isSelected = true; setSelectionMode(true) }
                true
            }
        }
    }
}
