/*
 * Keeps one leaf's seat covers in the fragment's own state and shows them through SeatAdapter;
 * that state is the merged pages in seats plus the page, search, status, sort and share progress.
 * Requests go out through the activity-scoped SeatCoverViewModel. Results come back through the
 * repository's LiveData to observers bound to the view, which merge pages, apply the sort and
 * refresh the adapter. Every click, callback and result reaches the fragment through a small
 * indexed piece that calls one static handler in the companion, so the index a piece is built with
 * decides what it does. The start order matters: Hilt sets the injected fields on attach, onCreate
 * reads the highlight, and onViewCreated builds the list before it observes and asks for the first
 * page.
 */
package com.my.carocushion.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogSeatCoverFormBinding
import app.binding.SeatCoversBinding
import app.coroutine.ActivityResultHandler
import app.coroutine.BinaryFunction
import app.coroutine.BuildShareIntentCoroutine
import app.coroutine.ClickHandler
import app.coroutine.DetailPredicate
import app.coroutine.DetailSupplier
import app.listeners.ActionClickListener
import app.coroutine.DualClickHandler
import app.coroutine.FragmentFunction
import app.coroutine.ListSupplier
import app.coroutine.ListTask
import app.coroutine.LiveDataObserver
import app.coroutine.PreparedShare
import app.coroutine.SeatClickListener
import app.coroutine.SeatCoversTask
import app.coroutine.SeatDismissListener
import app.coroutine.SeatItemClickListener
import app.coroutine.SeatSpanSizeLookup
import app.coroutine.SeatStateSupplier
import app.coroutine.StringTask
import app.coroutine.delayedSeatCoversAction
import app.listeners.ActionCoroutine2
import app.coroutine.processNextAllShareBatch
import app.language.LocalizedStrings
import app.ledger.ui.LoadMoreAdapter
import app.ledger.ui.MattingSubAdapter
import app.ledger.ui.SeatAdapter
import app.ledger.ui.SeatSkeletonMode
import app.ledger.ui.SkeletonAdapter
import app.network.NetworkHelper
import app.viewmodel.SeatCoverViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.Utils.ProductLabels
import com.my.carocushion.Utils.SortOption
import com.my.carocushion.data.models.MattingSubItem
import com.my.carocushion.data.request.MattingUpdateRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.carocushion.data.response.CategoryAction
import com.my.carocushion.data.response.CategoryResModel
import com.my.carocushion.data.response.MattingData
import com.my.carocushion.data.response.MattingResModel
import com.my.carocushion.data.response.SeatData
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.data.response.SeatResModel
import com.my.carocushion.data.response.detailImageUrl
import com.my.carocushion.ui.CarVariantActivity
import com.my.carocushion.ui.DisplayImageActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The seat covers of one catalog leaf, page by page in a grid or a list (a load-more footer while
 * pages remain): in/out of stock tabs and a status filter, the view (grid or list) and the mode
 * (stock cards with quantity controls, or catalog cards with share and a stock toggle), search
 * (400 ms after the last key), sort, add or edit a seat cover with its image (gallery or camera),
 * the card's menu (edit, mark in or out of stock, duplicate, delete), selection by a long press
 * (select all, share, delete), share the selected covers' images or, in batches, every cover's,
 * count matting per category on a matting leaf, and the image opens full screen. A delete offers
 * one set less or the whole cover. Opened from the catalog search at a cover, the list shows that
 * cover (or, when it is not on the first page, the first of its category). What the
 * tenant's switched-off modules name (stock management, duplicate, bulk delete, matting,
 * manufacturer) is not offered.
 *
 * Its clicks, callbacks, observers and activity results go through the first commit's pieces in
 * app.coroutine (SeatClickListener, FragmentFunction, LiveDataObserver, ActivityResultHandler, ...),
 * which name the static members of the companion below.
 */
@AndroidEntryPoint
class SeatCoversFragment : Hilt_SeatCoversFragment() {

    /** The tenant config (module switches and catalog labels); set by Hilt_SeatCoversFragment. */
    @Inject lateinit var tenantConfigProvider: FeatureGate
    /**
     * Set together with tenantConfigProvider in Hilt_SeatCoversFragment.inject; its language picks
     * the tenant label in the search hint.
     */
    @Inject lateinit var appLanguageManager: LocalizedStrings

    /**
     * Shared with the host activity, so its repository and LiveData outlive this view and can hold
     * another screen's results; for that reason the page and matting handlers check the leaf id.
     */
    val carDataViewModel: SeatCoverViewModel by activityViewModels()

    private var _binding: SeatCoversBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView and throws outside that window, so handlers
     * that can run later (activity results, posted tasks) read _binding and stop when it is null.
     */
    val binding get() = _binding!!

    /**
     * Read from the arguments on each use: a missing key gives an empty string, and
     * requireArguments throws when the fragment has no arguments at all.
     */
    private val modelId get() = requireArguments().getString("modelId").orEmpty()
    private val modelName get() = requireArguments().getString("modelName").orEmpty()
    val brandId get() = requireArguments().getString("brandId").orEmpty()
    private val brandName get() = requireArguments().getString("brandName").orEmpty()

    /**
     * Holds every loaded page merged in order, then sorted by sortOption. The selection flags live
     * on these SeatDetail objects, so selecting also touches covers the search filter hides.
     */
    private val seats = ArrayList<SeatDetail>()
    private lateinit var seatAdapter: SeatAdapter
    @JvmField var seatsConcatAdapter: ConcatAdapter? = null
    @JvmField var seatLoadMoreAdapter: LoadMoreAdapter? = null
    @JvmField var seatsGridLayoutManager: GridLayoutManager? = null
    var seatSkeletonAdapter: SkeletonAdapter? = null

    /**
     * null shows every cover; otherwise it is "in_stock" or "out_of_stock", sent with each page
     * request and handed to the image viewer.
     */
    private var seatStatus: String? = null
    /**
     * The trimmed text of the search field, or null when it is blank (runFirstTextTask).
     */
    var currentSearchQuery: String? = null
    /** The search of the page being fetched, so a repeated debounce does not ask for it again. */
    var inFlightSeatSearchQuery: String? = null
    /**
     * Cancelled on each keystroke, so only the last key's delayed request reaches the server.
     */
    private var seatSearchJob: Job? = null
    /**
     * The page of the last result shown, as the server's pagination reports it, not the page last
     * asked for; requestNextPage builds on it.
     */
    private var currentPage = 1
    /**
     * True only when the last page's pagination said so; it stops requestNextPage at the end.
     */
    private var hasMore = false
    /**
     * The master lists for the form. Until the first successful answer it is null, so the form's
     * dropdowns are empty and the ids it sends are null.
     */
    private var categories: CategoryResModel? = null
    /**
     * The matting node whose counts were last asked for, so reloading the first page of the same
     * leaf does not ask again.
     */
    private var mattingNodeId: Int? = null
    /**
     * null keeps the order the server sent.
     */
    private var sortOption: SortOption? = null
    /**
     * The default until the first page arrives, then replaced by each page's categoryAction.
     */
    private var actions = CategoryAction()
    /**
     * Held so a chosen option can close its own dialog; cleared when the dialog is dismissed.
     */
    private var filterDialog: AlertDialog? = null

    /**
     * The cover the catalog search opened the leaf at (its id, or its category), as a SeatDetail
     * that DetailPredicate compares the covers with; cleared once the first page has been shown.
     */
    private var highlight: SeatDetail? = null

    // The form sheet on screen: its image views and the image picked or taken for it.
    var dialogSeatImage: android.widget.ImageView? = null
    var dialogSeatImageDefault: View? = null
    var imageFile: File? = null
    /**
     * The binding of the sheet on screen. A sheet's dismiss clears it only while it is still that
     * sheet's binding, so closing an older sheet leaves a newer one alone.
     */
    private var formBinding: DialogSeatCoverFormBinding? = null
    /**
     * The cover being edited, or null for a new one; saveSeatForm sends its id.
     */
    private var formSeat: SeatDetail? = null
    /**
     * The camera's output file, kept from launch to result and cleared when the result arrives.
     */
    private var cameraImageUri: Uri? = null

    // Share of every cover in the leaf: its batches, the one being prepared, and the progress dialog.
    var allShareQueue: List<List<SeatDetail>> = emptyList()
    /**
     * Index of the next batch. processNextAllShareBatch moves it on, and shareNextAllShareBatch
     * compares it before and after the call to tell whether a share sheet opened.
     */
    var allShareBatchIndex = 0
    /**
     * Covers prepared over all batches so far, which is the starting point of the next batch's
     * progress.
     */
    @JvmField var allShareProgressCompleted = 0
    /**
     * Every cover being shared, passed along with each batch.
     */
    private var allShareSeats: List<SeatDetail> = emptyList()
    /**
     * The running fetch or batch. stopAllShare cancels it, and shareAll checks it so a second
     * all-share cannot start.
     */
    private var allShareJob: Job? = null
    /**
     * Set when a batch's share sheet has opened; onResume clears it and carries on, and a resume
     * without it does nothing.
     */
    private var allShareAwaitingReturn = false
    /**
     * Built once per all-share and reused for every progress update; null when none is on screen.
     */
    private var allShareDialog: AlertDialog? = null
    private var allShareProgressBar: ProgressBar? = null

    // The five activity results, one ActivityResultHandler each (its index picks the handler).
    @Suppress("UNCHECKED_CAST")
    private val cameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), ActivityResultHandler(0, this) as ActivityResultCallback<Boolean>
    )
    /**
     * Like the permission above, every launcher is registered in a field initializer, before the
     * fragment is created, as the activity result API requires; registering after that throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(1, this) as ActivityResultCallback<ActivityResult>
    )
    @Suppress("UNCHECKED_CAST")
    private val appSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(2, this) as ActivityResultCallback<ActivityResult>
    )
    @Suppress("UNCHECKED_CAST")
    private val imageViewerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(3, this) as ActivityResultCallback<ActivityResult>
    )
    /**
     * GetContent gives a null Uri when nothing is picked, and onUriResult ignores it.
     */
    @Suppress("UNCHECKED_CAST")
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.GetContent(), ActivityResultHandler(4, this) as ActivityResultCallback<Uri?>
    )

    /** The context the share pieces (app.coroutine) show their toasts with. */
    val myContext: Context get() = requireContext()

    /**
     * Reads the switch from the tenant config on every call; nothing here caches it.
     */
    private fun moduleOn(key: String) = tenantConfigProvider.isModuleEnabled(key)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments there is no cover to open at.
        val args = arguments ?: return
        // A missing or non-numeric id becomes null, which leaves only the category to look for.
        val id = args.getString("highlightSeatCoverId")?.toIntOrNull()
        val category = args.getString("highlightCategoryName")?.takeIf { it.isNotBlank() }
        // Only on a fresh creation, so a fragment restored with saved state does not scroll to the
        // cover again. For id "42" and a blank category the target is SeatDetail(id = 42,
        // categoryName = null).
        if (savedInstanceState == null && (id != null || category != null)) highlight = SeatDetail(id = id, categoryName = category)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = SeatCoversBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    @Suppress("UNCHECKED_CAST")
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
        // The hint names the tenant's label for the product in the app's current language.
        binding.seatSearchInput.hint = getString(
            R.string.dashboard_search_hint_seat_covers,
            ProductLabels.getBaseLabel(tenantConfigProvider.currentTenantConfig(), appLanguageManager.getLanguage())
        )
        // seatAdapter is lateinit, so it is built before any click or observer can reach
        // applySeatActions or showSeats.
        setupSeatList()
        // The list's order gives each button its SeatClickListener kind, matching the order of the
        // button handlers in the companion; reordering the list hands a button another button's
        // action.
        val clicks = listOf(
            binding.addSeatBtn, binding.shareAllBtn, binding.statusFilterBtn, binding.typeFilterBtn, binding.modeFilterBtn,
            binding.seatSortBtn, binding.inStockTab, binding.outOfStockTab, binding.selectAllBtn, binding.shareSelectedBtn,
            binding.clearSelectionBtn, binding.retryBtn
        )
        clicks.forEachIndexed { kind, button -> button.setOnClickListener(SeatClickListener(kind, this)) }
        // ClickHandler 0 needs only the binding: it empties the search field, and the field's
        // watcher does the rest.
        binding.searchClearBtn.setOnClickListener(ClickHandler(binding, 0))
        AppUtils.runDelayed(binding.deleteSelectedBtn, 700L, FragmentFunction(3, this))
        // Bound to the view's lifecycle, so the callback goes away with the view; onBackCallback
        // disables it while it passes the press on.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, FragmentFunction(2, this) as OnBackPressedCallback.() -> Unit)
        // Every change, including setText("") from the clear button, runs runFirstTextTask.
        binding.seatSearchInput.doAfterTextChanged { text -> StringTask(this, text?.toString(), 0).run() }

        val repository = carDataViewModel.repository
        // Each observer is bound to the view's lifecycle, so a recreated view does not add a
        // second one. A new observer receives the LiveData's latest value, which is why the
        // one-shot results are set back to Idle once handled.
        repository.seatCoversLiveData.observe(viewLifecycleOwner, LiveDataObserver(0, this) as Observer<ApiResult<SeatResModel>>)
        repository._seatDetailResponseLiveData.observe(viewLifecycleOwner, LiveDataObserver(1, this) as Observer<ApiResult<CategoryResModel>>)
        repository.addEditSeatLiveData.observe(viewLifecycleOwner, LiveDataObserver(2, this) as Observer<ApiResult<*>>)
        repository.seatCoverUpdateLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, this) as Observer<ApiResult<*>>)
        repository.stockChangeLiveData.observe(viewLifecycleOwner, LiveDataObserver(5, this) as Observer<ApiResult<*>>)
        repository.bulkDeleteLiveData.observe(viewLifecycleOwner, LiveDataObserver(6, this) as Observer<ApiResult<*>>)
        repository._mattingResponseLiveData.observe(viewLifecycleOwner, LiveDataObserver(7, this) as Observer<ApiResult<MattingResModel>>)
        repository._mattingUpdateResponseLiveData.observe(viewLifecycleOwner, LiveDataObserver(11, this) as Observer<ApiResult<*>>)
        binding.mattingList.layoutManager = LinearLayoutManager(requireContext())
        // The master lists for the form arrive through observer 1 (onSecondValue).
        carDataViewModel.fetchSeatDetail(false)
        // The first page; its covers and the seat actions arrive through observer 0.
        reloadSeats()
    }

    /**
     * The list: SeatAdapter (its card look from the view and mode filters) and the load-more
     * footer in one grid, a footer row spanning it (SeatSpanSizeLookup); skeleton rows while the
     * first page loads. What the adapter offers follows the seat actions and the module switches.
     */
    private fun setupSeatList() {
        // Each callback is an indexed piece bound to this fragment, and the index in each slot
        // decides what a card's tap, plus, minus, share and menu items do.
        seatAdapter = SeatAdapter(
            requireContext(),
            FragmentFunction(0, this), BinaryFunction(0, this), SeatStateSupplier(3, this),
            FragmentFunction(1, this), FragmentFunction(5, this), FragmentFunction(9, this), FragmentFunction(10, this),
            FragmentFunction(11, this), FragmentFunction(12, this), FragmentFunction(13, this), FragmentFunction(14, this)
        )
        // Applied with the default actions before any page arrives, and again with each page's
        // actions.
        applySeatActions()
        val loadMore = LoadMoreAdapter()
        seatLoadMoreAdapter = loadMore
        // The footer comes after every cover, so its single position is the concat adapter's last.
        val concat = ConcatAdapter(seatAdapter, loadMore)
        seatsConcatAdapter = concat
        // Starts with two columns; applySeatLook then sets the count from the view filter.
        val grid = GridLayoutManager(requireContext(), 2)
        grid.spanSizeLookup = SeatSpanSizeLookup(this)
        seatsGridLayoutManager = grid
        binding.seatList.layoutManager = grid
        binding.seatList.adapter = concat
        binding.seatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll step that meets the bottom. SeatStateSupplier 0
                // (loadMoreSeats) goes to requestNextPage, whose guards drop the repeats.
                if (!recyclerView.canScrollVertically(1)) SeatStateSupplier(0, this@SeatCoversFragment).invoke()
            }
        })
        // The skeleton has its own list, shown in place of the covers
        // (syncSeatSkeletonPresentation).
        val skeleton = SkeletonAdapter()
        skeleton.mode = SeatSkeletonMode.CARD
        seatSkeletonAdapter = skeleton
        binding.skeletonLayout.seatSkeletonList.layoutManager = LinearLayoutManager(requireContext())
        binding.skeletonLayout.seatSkeletonList.adapter = skeleton
        applySeatLook()
    }

    /** The server's seat actions and the tenant's modules decide what the cards and the menu offer. */
    private fun applySeatActions() {
        // Stock controls need both the tenant's module and the server's flag. With the module on
        // but showStockManagement false, the cards show no status, no stock actions and no stock
        // toggle.
        val stock = moduleOn("stock_management") && actions.showStockManagement
        seatAdapter.showStatus = stock
        seatAdapter.showActions = stock
        seatAdapter.canManageStock = stock && actions.outOfStock
        seatAdapter.canEdit = actions.edit
        seatAdapter.canDuplicate = actions.duplicate && moduleOn("duplicate_product")
        seatAdapter.canDelete = actions.delete
        binding.addSeatBtn.visibility = if (actions.create) View.VISIBLE else View.GONE
        // Bulk delete needs both the delete action and the bulk_delete module; the single-cover
        // delete in the menu needs only the action.
        binding.deleteSelectedBtn.visibility = if (actions.delete && moduleOn("bulk_delete")) View.VISIBLE else View.GONE
    }

    /** The card look (grid or list, stock or catalog cards) and its skeleton; stock mode only with stock management. */
    private fun applySeatLook() {
        // catalogMode is the flag the mode filter sets for stock cards (position 0 in
        // onModeItemClick), so stock cards show only when stock management allows a status.
        seatAdapter.stockMode = seatAdapter.catalogMode && seatAdapter.showStatus
        // gridMode is set by the list option (position 1 in onTypeItemClick), so true gives one
        // column and false the two-column grid.
        seatsGridLayoutManager?.spanCount = if (seatAdapter.gridMode) 1 else 2
        // The skeleton follows the same two flags, in order: stock cards as a list, stock cards in
        // a grid (CARD), catalog cards as a list, catalog cards in a grid.
        seatSkeletonAdapter?.mode = when {
            seatAdapter.catalogMode && seatAdapter.gridMode -> SeatSkeletonMode.STOCK_LIST
            seatAdapter.catalogMode -> SeatSkeletonMode.CARD
            seatAdapter.gridMode -> SeatSkeletonMode.CATALOG_LIST
            else -> SeatSkeletonMode.CATALOG_GRID
        }
        // A change of look can change every card's layout, so the whole list is bound again.
        seatAdapter.notifyDataSetChanged()
    }

    /** The first page again, with the tab, search and filters as they stand. */
    fun reloadSeats() {
        // seats is not cleared here: the covers stay on screen until page 1 arrives and replaces
        // them in showSeatPage.
        currentPage = 1
        requestSeatCoversPage(1, reset = true)
    }

    fun requestNextPage() {
        // Asks for nothing past the last page and nothing while a page is still being fetched, so
        // repeated scroll events ask only once.
        if (!hasMore || carDataViewModel.isSeatCoversFetchActive()) return
        // For example, with pages 1 and 2 shown this asks for page 3 with the same search and
        // status.
        requestSeatCoversPage(currentPage + 1, reset = false)
    }

    fun requestSeatCoversPage(page: Int, reset: Boolean) {
        // The connection state goes with the request; the view model decides what to do without a
        // connection.
        val connected = NetworkHelper(requireContext().applicationContext).isConnected()
        // showSeatPage clears this. While it is set, clearing the search reloads even when no
        // search was shown (runFirstTextTask).
        inFlightSeatSearchQuery = currentSearchQuery
        // The skeleton covers only an empty screen; a reload over covers already shown keeps them
        // and shows just the loading bar.
        if (page == 1 && seats.isEmpty()) {
            seatSkeletonAdapter?.setLoading(true)
            syncSeatSkeletonPresentation()
        }
        carDataViewModel.fetchSeatCovers(modelId, connected, page, currentSearchQuery, null, seatStatus, reset)
    }

    /** The skeleton rows stand in for the list while they load. */
    fun syncSeatSkeletonPresentation() {
        // While loading, the skeleton replaces the list entirely; otherwise the list shows, even
        // when it is empty.
        val loading = seatSkeletonAdapter?.loading == true
        binding.skeletonLayout.root.visibility = if (loading) View.VISIBLE else View.GONE
        binding.seatList.visibility = if (loading) View.GONE else View.VISIBLE
    }

    fun activeSeatSearchQuery(): String = currentSearchQuery.orEmpty()

    /** The covers on screen that match the search typed so far (shown while the server's answer is on its way). */
    fun buildDisplaySeatList(): List<SeatDetail> {
        // A case-insensitive substring match on the name: "leather" keeps a cover named "Black
        // Leather Seat". A blank query keeps every cover, and a null name never matches a
        // non-blank query.
        val query = activeSeatSearchQuery().lowercase()
        return seats.filter { query.isBlank() || it.name.orEmpty().lowercase().contains(query) }
    }

    private fun showSeats(list: List<SeatDetail>) {
        // A new list each time, so the adapter gets a fresh instance even though seats is changed
        // in place; ListTask later compares the adapter's list with this copy.
        val shown = ArrayList(list)
        seatAdapter.submitList(shown, highlightTask(shown))
        // The empty state shows only when there is nothing to show and no skeleton is standing in.
        binding.emptyState.visibility = if (list.isEmpty() && seatSkeletonAdapter?.loading != true) View.VISIBLE else View.GONE
    }

    /**
     * The first page shown after the catalog search opened the leaf at a cover: where the cover
     * stands in it (or, when it is not there, the first cover of its category); its ListTask brings
     * it into view once the list is laid out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun highlightTask(shown: List<SeatDetail>): Runnable? {
        val target = highlight ?: return null
        // Kept while nothing real is shown, so the skeleton or an empty first answer does not use
        // it up.
        if (shown.isEmpty() || seatSkeletonAdapter?.loading == true) return null
        // Cleared before the search, so later pages, sorts and searches never scroll to it again,
        // whether or not it is found.
        highlight = null
        // A target without an id is not looked up by id, and matchesFirstDetail never matches a
        // cover whose own id is null.
        val byCover = if (target.id != null) shown.indexOfFirst(DetailPredicate(0, target) as (SeatDetail) -> Boolean) else -1
        if (byCover >= 0) return ListTask(byCover, this, shown, 0)
        // The category match ignores case, so a target in "Premium" lands on the first "premium"
        // cover. When neither match is found there is no scroll.
        val byCategory = if (target.categoryName != null) shown.indexOfFirst(DetailPredicate(1, target) as (SeatDetail) -> Boolean) else -1
        return if (byCategory >= 0) ListTask(byCategory, this, shown, 1) else null
    }

    private fun onSeatCoversResponse(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Loading -> binding.seatsLoadingBar.visibility = View.VISIBLE
            is ApiResult.Success -> {
                binding.seatsLoadingBar.visibility = View.GONE
                // An answer that is not a SeatResModel, or has no seatData, changes nothing beyond
                // hiding the bar.
                val data = (result.data as? SeatResModel)?.seatData ?: return
                // A page of another leaf (the repository serves one screen at a time) is left alone.
                if (data.catalogNodeId?.toString() != modelId && data.carModelId?.toString() != modelId) return
                binding.errorState.visibility = View.GONE
                showSeatPage(data)
            }
            is ApiResult.Error -> {
                binding.seatsLoadingBar.visibility = View.GONE
                seatSkeletonAdapter?.setLoading(false)
                syncSeatSkeletonPresentation()
                // The error screen replaces the list only when nothing is on screen; otherwise the
                // covers stay and only the toast shows.
                if (seats.isEmpty()) binding.errorState.visibility = View.VISIBLE
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    private fun showSeatPage(data: SeatData) {
        // An answer without pagination counts as page 1 and so replaces the list.
        val page = data.pagination?.currentPage ?: 1
        // Page 1 replaces everything, including covers selected before; later pages append.
        if (page <= 1) seats.clear()
        // The server groups covers, and they are flattened in group order before sorting.
        seats.addAll(data.seatData.flatMap { it.seatCovers })
        // The whole merged list is sorted, so covers from a later page can land among earlier
        // ones.
        sortSeats()
        currentPage = page
        // Anything but an explicit true ends paging.
        hasMore = data.pagination?.hasMore == true
        inFlightSeatSearchQuery = null
        seatSkeletonAdapter?.setLoading(false)
        syncSeatSkeletonPresentation()
        // The footer is notified only when its state actually changes.
        seatLoadMoreAdapter?.let { footer ->
            if (footer.hasMore != hasMore) {
                footer.hasMore = hasMore
                footer.notifyDataSetChanged()
            }
        }
        // Each page's actions replace the previous ones, so what a card offers follows the latest
        // page.
        actions = data.categoryAction
        applySeatActions()
        showSeats(seats)
        // A leaf under a matting node also keeps matting stock: its counts per matting category.
        if (page <= 1 && data.mattingNodeId != null && data.mattingNodeId != mattingNodeId && moduleOn("matting")) {
            // Reached only on page 1, for a node other than the last one asked for, and with the
            // matting module on; a reload of the same leaf asks for nothing.
            mattingNodeId = data.mattingNodeId
            carDataViewModel.startCustomMattingFetching(modelId, brandId)
        }
    }

    /** The sort popup's choice orders the covers on screen, and each page loaded after it. */
    private fun applySortOption(option: SortOption) {
        sortOption = option
        sortSeats()
        showSeats(seats)
        // Posted so that the scroll to the top (SeatCoversTask 0, runFirstTask) runs after the
        // sorted list is laid out.
        binding.seatList.post(SeatCoversTask(0, this))
    }

    private fun sortSeats() {
        // Kotlin's sortBy is stable, so covers with equal keys keep their loaded order. A missing
        // name sorts as empty and a missing stock as 0; any other option, or none, leaves the
        // order as it is.
        when (sortOption) {
            SortOption.NAME_ASC -> seats.sortBy { it.name.orEmpty().lowercase() }
            SortOption.NAME_DESC -> seats.sortByDescending { it.name.orEmpty().lowercase() }
            SortOption.STOCK_DESC -> seats.sortByDescending { it.availableStock ?: 0 }
            SortOption.STOCK_ASC -> seats.sortBy { it.availableStock ?: 0 }
            else -> Unit
        }
    }

    private fun showMatting(data: MattingData) {
        // With the module off, counts that arrive anyway are not shown.
        if (!moduleOn("matting")) return
        // Counts for another leaf, left in the shared repository, are ignored.
        if (data.catalogNodeId?.toString() != modelId && data.carModelId?.toString() != modelId) return
        // A missing category id or quantity shows as 0.
        val rows = data.categories.map { MattingSubItem(it.id, it.categoryId ?: 0, it.categoryName.orEmpty(), it.quantity ?: 0) }
        binding.mattingTitle.text = data.mattingNodeName.orEmpty()
        binding.mattingTitle.visibility = View.VISIBLE
        binding.mattingList.visibility = View.VISIBLE
        // The adapter is rebuilt with every answer, so the rows always show the latest counts
        // received.
        @Suppress("UNCHECKED_CAST")
        binding.mattingList.adapter = MattingSubAdapter(rows, FragmentFunction(15, this) as (Any?) -> Unit, FragmentFunction(16, this) as (Any?) -> Unit)
    }

    private fun changeMatting(item: MattingSubItem, action: String) {
        // Without a numeric brand id nothing is sent; a non-numeric leaf id goes as null.
        val brand = brandId.toIntOrNull() ?: return
        // One matting set per tap; the saved result (onTwelfthValue) reloads the counts.
        carDataViewModel.updateMattingQuantity(
            MattingUpdateRequest(carBrandId = brand, catalogNodeId = modelId.toIntOrNull(), categoryId = item.categoryId, action = action, quantity = 1)
        )
    }

    /** A save or stock result: its message is shown once, and a success reloads the list. */
    @Suppress("UNCHECKED_CAST")
    private fun consume(result: ApiResult<*>, source: MutableLiveData<*>) {
        // Idle is what this method writes back and Loading is not final, so both are skipped.
        // Writing Idle before acting means a recreated view, which receives the latest value
        // again, does not repeat the toast or the reload.
        if (result is ApiResult.Idle || result is ApiResult.Loading) return
        (source as MutableLiveData<ApiResult<Any?>>).value = ApiResult.Idle()
        // A blank or missing message shows no toast.
        result.message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // SeatStateSupplier 1 (refreshSeats) reloads from page 1; a failure leaves the list as it
        // is.
        if (result is ApiResult.Success) SeatStateSupplier(1, this).invoke()
    }

    /** One set in or out of stock; the server refuses to go below zero. */
    private fun changeStock(seat: SeatDetail, action: String) {
        // A cover without an id cannot be changed.
        val id = seat.id ?: return
        // One set per tap, sent as SeatCoverUpdateRequest(id, action, 1).
        carDataViewModel.updateSeatCover(SeatCoverUpdateRequest(id, action, 1))
    }

    /**
     * A delete asks which (AlertDialogHelper.showDeleteChoices): one set less of each cover
     * ([onReduce]) or the covers themselves ([onDeleteFull]); the pieces run deleteSeats.
     */
    private fun showDeleteChoices(message: String, onReduce: () -> Any?, onDeleteFull: () -> Any?) {
        AlertDialogHelper(requireContext(), appLanguageManager).showDeleteChoices(
            requireContext(), getString(R.string.delete_confirm_title), message,
            getString(R.string.seat_delete_reduce), getString(R.string.seat_delete_full), onReduce, onDeleteFull
        )
    }

    /**
     * The chosen delete asked once more: the button carries [mode] ("quantity" or "full") to
     * ActionClickListener 5 (onSeatDialogClick, one [seat]) or 6 (onSeatListDialogClick, the
     * selection's [ids]); cancel is Utils.ActionClickListener 17 or 18.
     */
    private fun confirmDelete(message: String, mode: String, seat: SeatDetail?, ids: ArrayList<*>?) {
        // Inflated with no parent because the dialog supplies the window.
        val view = layoutInflater.inflate(R.layout.confirmation_alertdialog, null)
        // Any mode other than "quantity" is labelled as the full delete.
        val label = getString(if (mode == "quantity") R.string.seat_delete_reduce else R.string.seat_delete_full)
        view.requireViewById<TextView>(R.id.alert_title).text = label
        view.requireViewById<TextView>(R.id.alert_msg).text = message
        val done = view.requireViewById<MaterialButton>(R.id.operation_done_btn)
        val cancel = view.requireViewById<MaterialButton>(R.id.operation_cancel_btn)
        done.text = label
        cancel.setText(R.string.cancel)
        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
        // Given a cover, the confirm deletes that one; otherwise it deletes the selection's ids.
        done.setOnClickListener(if (seat != null) ActionClickListener(dialog, this, seat, mode, 5) else ActionClickListener(dialog, ids, this, mode, 6))
        cancel.setOnClickListener(com.my.carocushion.Utils.ActionClickListener(dialog, if (seat != null) 17 else 18))
        dialog.show()
    }

    /** The server's bulk delete: "quantity" takes one set from each cover, "full" deletes them. */
    private fun deleteSeats(ids: List<*>, mode: String) {
        // Selection ends first and clears every flag, so the reload after the delete starts with
        // nothing selected.
        setSelectionMode(false)
        // For ids [7, 9] and "quantity" this sends ("quantity", 1, ["7", "9"]); "full" sends a
        // null amount.
        carDataViewModel.syncSeatCovers(mode, if (mode == "quantity") 1 else null, ArrayList(ids.map { it.toString() }))
    }

    /** A long press starts selecting (the adapter marks the pressed cover); taps then toggle covers. */
    private fun setSelectionMode(on: Boolean) {
        seatAdapter.selectionMode = on
        // Leaving selection clears the flags on every loaded cover, not only on those shown.
        if (!on) seats.forEach { it.isSelected = false }
        binding.selectionBar.visibility = if (on) View.VISIBLE else View.GONE
        updateSelectionCount()
        seatAdapter.notifySelectionChanged()
    }

    private fun updateSelectionCount() {
        // Counts across all loaded covers, including those the search hides.
        binding.selectionCount.text = getString(R.string.seat_selected_count, seats.count { it.isSelected })
    }

    /**
     * The selected covers' images labelled "name-category" (as the image screen shares one), in the
     * cache folder's shared_images, go to one share sheet; covers whose image fails are left out.
     */
    private fun shareSelected() = shareSeats(seats.filter { it.isSelected })

    private fun shareSeats(selected: List<SeatDetail>) {
        // With nothing selected there is no loading bar and no share.
        if (selected.isEmpty()) return
        // Captured before the coroutine so the toasts and the share do not need requireContext
        // once the work resumes.
        val context = requireContext()
        binding.seatsLoadingBar.visibility = View.VISIBLE
        // Runs in the view's scope: destroying the view cancels the preparation, and no share
        // sheet opens.
        viewLifecycleOwner.lifecycleScope.launch {
            val uris = prepareShareUriList(context, selected)
            binding.seatsLoadingBar.visibility = View.GONE
            if (uris.isEmpty()) {
                Toast.makeText(context, R.string.toast_image_share_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // For example, 3 images out of 5 selected are still shared, with a toast naming 3 of
            // 5.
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
        ActionCoroutine2().prepareShareUris(this, context, seats, (listener as ((Int, Int) -> Unit)?) ?: { _, _ -> }, maxParallel)

    /**
     * Shares every cover of the leaf (the search on screen applies) that has an image: all pages
     * of the server's share images, then one share sheet per batch; the next batch is prepared
     * when the app comes back from the share sheet.
     */
    private fun shareAll() {
        // A second tap is ignored while the fetch runs or while batches are still waiting.
        if (allShareJob?.isActive == true || allShareQueue.isNotEmpty()) return
        // A total of 0 makes the bar indeterminate while the pages are fetched.
        showAllShareProgressDialog(0, 0, getString(R.string.seat_all_share_loading))
        allShareJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val all = fetchAllSeatCoversForAllShare()
                if (all.isEmpty()) {
                    dismissAllShareProgressDialog()
                    AppUtils.showToast(requireContext(), getString(R.string.seat_all_share_empty))
                    return@launch
                }
                // Covers without an image URL are dropped before batching, so the counts and
                // batches cover only what can be shared.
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
        // Keyed by id in arrival order. A cover seen on two pages is kept once, as first seen, and
        // covers with a null id all share one key, so only the first of them is kept.
        val seatsByShare = LinkedHashMap<Int?, SeatDetail>()
        var page = 1
        while (true) {
            // Twenty covers per page, with the search read anew for each page.
            val data = carDataViewModel.repository.fetchSeatShareImages(modelId, page, ALL_SHARE_PAGE_SIZE, currentSearchQuery)
                ?: throw IllegalStateException("Share images page $page could not be loaded")
            for (item in data.items.orEmpty()) {
                seatsByShare.getOrPut(item.id) { SeatDetail(id = item.id, name = item.name, categoryName = item.categoryName, seatImage = item.imageUrl) }
            }
            // Any page without an explicit hasMore ends the loop; with 45 covers, pages 1 to 3
            // give 45 entries.
            if (data.pagination?.hasMore != true) return ArrayList(seatsByShare.values)
            page++
        }
    }

    private suspend fun beginAllShareBatches(valid: List<SeatDetail>) {
        // Thirty per batch: 45 covers become one batch of 30 and one of 15.
        allShareQueue = valid.chunked(ALL_SHARE_BATCH_SIZE)
        allShareBatchIndex = 0
        allShareProgressCompleted = 0
        allShareSeats = valid
        shareNextAllShareBatch()
    }

    /** The next batch through processNextAllShareBatch; its share sheet open, the app waits to come back. */
    private suspend fun shareNextAllShareBatch() {
        val index = allShareBatchIndex
        // Past the last batch there is nothing to do.
        val batch = allShareQueue.getOrNull(index) ?: return
        val done = allShareProgressCompleted
        // The arguments are the batch, the progress after it, all covers, its 1-based number, the
        // batch count and the progress before it. For the second batch of 45 covers that is 15
        // covers, 45, number 2 of 2, starting from 30.
        processNextAllShareBatch(batch, done + batch.size, allShareSeats, index + 1, allShareQueue.size, done)
        // Waits for the return only when processNextAllShareBatch moved the index on, which means
        // a share sheet opened.
        allShareAwaitingReturn = allShareBatchIndex > index
    }

    /** Back from an all-share's share sheet: the next batch, or (DelayedSeatCoversAction) the end of the share. */
    override fun onResume() {
        super.onResume()
        // An ordinary resume, with no share sheet left behind, does nothing.
        if (!allShareAwaitingReturn) return
        // Cleared first so a second resume does not start the same batch twice.
        allShareAwaitingReturn = false
        allShareJob = viewLifecycleOwner.lifecycleScope.launch {
            // If batches are left, the next one starts; if none are left, delayedSeatCoversAction
            // 1 ends the share.
            if (allShareBatchIndex < allShareQueue.size) return@launch shareNextAllShareBatch()
            delayedSeatCoversAction(1)
        }
    }

    fun showAllShareProgressDialog(completed: Int, total: Int, message: String, batchNumber: Int = 0, batchCount: Int = 0, cancelable: Boolean = false) {
        // Built once and reused: the title, the cancel button (SeatStateSupplier 2,
        // cancelAllShare) and cancelable come from the first call only. Later calls change just
        // the message and the bar.
        val dialog = allShareDialog ?: run {
            val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
            allShareProgressBar = bar
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.seat_share_all)
                .setMessage(message)
                .setView(bar)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.cancel) { _, _ -> SeatStateSupplier(2, this).invoke() }
                .setOnDismissListener(SeatDismissListener(2, this))
                .create()
                .also { allShareDialog = it }
        }
        allShareProgressBar?.apply {
            // A total of 0 or less gives a spinning bar, and max is at least 1 so it is never
            // zero. For 30 of 45 the bar shows 30/45.
            isIndeterminate = total <= 0
            max = total.coerceAtLeast(1)
            progress = completed
        }
        dialog.setMessage(message)
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissAllShareProgressDialog() {
        // The fields are cleared before the dismiss, so onProgressDialogDismissed no longer finds
        // this dialog as the current one and does not stop the share.
        val dialog = allShareDialog
        allShareDialog = null
        allShareProgressBar = null
        dialog?.dismiss()
    }

    /**
     * Forgets every batch; with the queue empty, a new all-share can start.
     */
    fun clearAllShareBatchState() {
        allShareQueue = emptyList()
        allShareBatchIndex = 0
        allShareProgressCompleted = 0
        allShareSeats = emptyList()
        allShareAwaitingReturn = false
    }

    private fun stopAllShare() {
        // Cancelling first, then closing the dialog and clearing the batches, leaves nothing for
        // onResume to continue.
        allShareJob?.cancel()
        dismissAllShareProgressDialog()
        clearAllShareBatchState()
    }

    /**
     * The share sheet of the images (BuildShareIntentCoroutine): one image as ACTION_SEND, more as
     * ACTION_SEND_MULTIPLE, through the chooser, each app that can take them allowed to read them
     * (only WhatsApp for a batch over 20, or when skipQuery); skipChooser sends the intent itself.
     */
    fun launchShareIntent(context: Context, uris: List<Uri>, skipChooser: Boolean = false, skipQuery: Boolean = false) {
        val prepared = BuildShareIntentCoroutine(this, context, uris, skipChooser, skipQuery, null).invokeSuspend(Unit) as PreparedShare
        // Starts the chooser when one was built, otherwise the plain share intent (skipChooser).
        startActivity(prepared.chooser ?: prepared.shareIntent)
    }

    /** The WhatsApp apps installed (WhatsApp and WhatsApp Business), which a large batch is shared to. */
    fun installedWhatsAppPackages(context: Context): List<String> =
        WHATSAPP_PACKAGES.filter { pkg ->
            runCatching { context.packageManager.getPackageInfo(pkg, 0) }.isSuccess
        }

    fun grantShareUriPermissions(context: Context, packageName: String, uris: List<*>) {
        // Grants read access to each image for one package; every element has to be a Uri, or the
        // cast throws.
        for (uri in uris) context.grantUriPermission(packageName, uri as Uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * The form sheet (or, given a seat, its edit form): the image, name, category and
     * manufacturer (when the manufacturer module is on) from the master lists, and the sets made.
     */
    fun openSeatForm(seat: SeatDetail? = null) {
        // A fresh binding per sheet; the binding it replaces is left to its own sheet's dismiss.
        val form = DialogSeatCoverFormBinding.inflate(layoutInflater)
        formBinding = form
        formSeat = seat
        // Cleared so an image picked for an earlier sheet never goes with this one.
        imageFile = null
        form.seatFormTitle.setText(if (seat == null) R.string.catalog_add_seat_cover else R.string.seat_menu_edit)
        form.inputSeatName.setText(seat?.name.orEmpty())
        // filter = false sets the text without opening the dropdown.
        form.inputCategory.setText(seat?.categoryName.orEmpty(), false)
        val master = categories?.categoryManufactureData
        // Only names are offered; saveSeatForm maps the chosen name back to its id.
        form.inputCategory.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, master?.categoryAryData.orEmpty().map { it.name.orEmpty() }))
        form.inputManufacturer.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, master?.manufactureAryData.orEmpty().map { it.manufactureName.orEmpty() }))
        // Hidden without the module, and saveSeatForm then sends no manufacturer either.
        form.inputManufacturer.visibility = if (moduleOn("manufacturer")) View.VISIBLE else View.GONE
        dialogSeatImage = form.dialogSeatImage
        dialogSeatImageDefault = form.dialogSeatImageDefault
        // An edit shows the cover's current image, or the error drawable when it fails to load.
        seat?.let { AppUtils.showView(form.dialogSeatImage); AppUtils.hide(form.dialogSeatImageDefault); Glide.with(this).load(it.detailImageUrl()).error(R.drawable.error_img).into(form.dialogSeatImage) }
        AppUtils.runDelayed(form.seatFormImageBox, 700L, FragmentFunction(4, this))
        AppUtils.runDelayed(form.seatFormCameraBtn, 700L, FragmentFunction(6, this))
        val sheet = BottomSheetDialog(requireContext())
        sheet.setContentView(form.root)
        // Save keeps the sheet open when the name is empty; cancel just closes the sheet.
        form.seatFormSaveBtn.setOnClickListener(DualClickHandler(sheet, this, 0))
        form.seatFormCancelBtn.setOnClickListener(DualClickHandler(sheet, this, 1))
        sheet.setOnDismissListener {
            // Clears only this sheet's own state, in case a newer sheet has already replaced it.
            if (formBinding === form) {
                formBinding = null
                dialogSeatImage = null
                dialogSeatImageDefault = null
            }
        }
        sheet.show()
    }

    /** The form's save: a name is needed; the picked image goes with the cover. */
    private fun saveSeatForm(sheet: BottomSheetDialog) {
        // With no sheet bound there is nothing to save.
        val form = formBinding ?: return
        val seat = formSeat
        val name = form.inputSeatName.text?.toString()?.trim().orEmpty()
        // A blank name (after trimming) keeps the sheet open and shows a toast.
        if (name.isEmpty()) {
            Toast.makeText(requireContext(), R.string.emptyTextField, Toast.LENGTH_SHORT).show()
            return
        }
        val master = categories?.categoryManufactureData
        // An exact name match: text typed that is not in the master list sends no category id.
        val categoryId = master?.categoryAryData.orEmpty().firstOrNull { it.name == form.inputCategory.text.toString() }?.id
        // A manufacturer id is sent only with the module on, whatever the field holds.
        val manufacturerId = master?.manufactureAryData.orEmpty().firstOrNull { it.manufactureName == form.inputManufacturer.text.toString() }?.manufactureId
            .takeIf { moduleOn("manufacturer") }
        // A new cover without a quantity starts at 0; an edit without one leaves the stock alone.
        val quantity = form.inputQuantity.text?.toString()?.trim().orEmpty().ifEmpty { if (seat == null) "0" else "" }
        carDataViewModel.createSeatCover(
            name, categoryId?.toString(), brandId, null, modelId, imageFile,
            manufacturerId?.toString(), quantity, seat?.id?.toString()
        )
        // The sheet closes as the request goes out; it does not wait for the answer.
        sheet.dismiss()
    }

    /** The picked or taken image, made an upload file, shows in the form (importSeatCoverImage). */
    private fun importSeatCoverImage(imageUri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            val context = myContext
            // The image is compressed off the main thread. The file is kept even if the sheet has
            // closed meanwhile, until the next openSeatForm clears it.
            imageFile = withContext(Dispatchers.IO) { AppUtils.compressUploadImage(context, imageUri) }
            // The sheet may have closed while compressing, which leaves these views null and skips
            // the preview.
            dialogSeatImage?.let { image ->
                AppUtils.showView(image)
                Glide.with(context).load(imageUri).placeholder(R.drawable.error_img).error(R.drawable.error_img).into(image)
            }
            dialogSeatImageDefault?.let { AppUtils.hide(it) }
        }
    }

    /** The camera, writing its photo to a cache file the form then takes. */
    private fun openCamera() {
        // The time in the name gives each photo its own cache file.
        val file = File(requireContext().cacheDir, "seat_camera_" + System.currentTimeMillis() + ".jpg")
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        // Kept for onFirstActivityResult, which imports the photo from this URI.
        cameraImageUri = uri
        // The grants let the camera app write to, and read, the cache file behind the URI.
        cameraLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** The covers on screen open full screen at the tapped one; the viewer pages on from the server. */
    private fun openImage(seat: SeatDetail) {
        @Suppress("UNCHECKED_CAST")
        val position = seats.indexOfFirst(DetailPredicate(0, seat) as (SeatDetail) -> Boolean).coerceAtLeast(0)
        // The viewer gets every loaded cover, not the search-filtered subset, plus the page,
        // search and status it needs to fetch the pages after them.
        val intent = Intent(requireContext(), DisplayImageActivity::class.java)
            .putParcelableArrayListExtra(DisplayImageActivity.EXTRA_SEATS, ArrayList(seats))
            .putExtra(DisplayImageActivity.EXTRA_POSITION, position)
            .putExtra(DisplayImageActivity.EXTRA_MODEL_ID, modelId)
            .putExtra(DisplayImageActivity.EXTRA_PAGE, currentPage)
            .putExtra(DisplayImageActivity.EXTRA_HAS_MORE, hasMore)
            .putExtra(DisplayImageActivity.EXTRA_SEARCH, currentSearchQuery)
            .putExtra(DisplayImageActivity.EXTRA_STOCK_STATUS, seatStatus)
        imageViewerLauncher.launch(intent)
    }

    /** The stock tabs: tapping the selected tab again shows every seat cover. */
    private fun setSeatStatus(status: String?) {
        seatStatus = status
        // Both tabs go unselected when the status is null.
        binding.inStockTab.isSelected = seatStatus == "in_stock"
        binding.outOfStockTab.isSelected = seatStatus == "out_of_stock"
        reloadSeats()
    }

    /** A filter's options as a list dialog; the chosen one (SeatItemClickListener) applies. */
    private fun showFilterDialog(kind: Int, title: Int, options: List<Int>) {
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, options.map { getString(it) })
        // The kind picks the handler: 0 for status, 1 for view, 2 for mode.
        list.onItemClickListener = SeatItemClickListener(kind, this)
        // Stored so the chosen item can close it; SeatDismissListener 0 clears it again.
        filterDialog = MaterialAlertDialogBuilder(requireContext()).setTitle(title).setView(list).create().also {
            it.setOnDismissListener(SeatDismissListener(0, this))
            it.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllShareProgressDialog clears the field first, so this close does not run
        // stopAllShare; the view's lifecycle scope ends any running share job anyway.
        dismissAllShareProgressDialog()
        // Any later reader must go through _binding.
        _binding = null
    }

    companion object {
        private const val ALL_SHARE_PAGE_SIZE = 20
        // Images per share sheet (WhatsApp takes at most 30 at once).
        private const val ALL_SHARE_BATCH_SIZE = 30
        private val WHATSAPP_PACKAGES = listOf("com.whatsapp", "com.whatsapp.w4b")
        /**
         * Same order as the [null, in_stock, out_of_stock] list in onStatusItemClick; the two
         * lists must stay in step.
         */
        private val STATUS_OPTIONS = listOf(R.string.seat_filter_all, R.string.seat_status_in_stock, R.string.seat_status_out_of_stock)

        // ---- ActivityResultHandler: the permission (0), activity results (1-3) and the picked image (4) ----

        /** The camera permission: granted opens the camera; refused explains and offers the app's settings. */
        @JvmStatic
        fun onBooleanResult(fragment: SeatCoversFragment, granted: Boolean?) {
            // A refusal and a null result both lead to the explanation.
            if (granted == true) return fragment.openCamera()
            AppUtils.showCameraPermissionDialog(fragment.requireContext(), fragment.myContext, listOf(Manifest.permission.CAMERA)) {
                fragment.appSettingsLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
                )
            }
        }

        /** The camera's photo goes to the form. */
        @JvmStatic
        fun onFirstActivityResult(fragment: SeatCoversFragment, result: ActivityResult) {
            val uri = fragment.cameraImageUri ?: return
            // Cleared on every result, whether taken or not, so a later result cannot pick up a
            // stale URI.
            fragment.cameraImageUri = null
            // A cancelled capture imports nothing.
            if (result.resultCode == Activity.RESULT_OK) fragment.importSeatCoverImage(uri)
        }

        /** Back from the app's settings: with the camera permission given there, the camera opens. */
        @JvmStatic
        fun onSecondActivityResult(fragment: SeatCoversFragment, result: ActivityResult) {
            // If no permission was given in settings, nothing happens.
            if (fragment.hasCameraPermission()) fragment.openCamera()
        }

        /** Back from the image viewer (where covers can be changed): the list loads again. */
        @JvmStatic
        fun onThirdActivityResult(fragment: SeatCoversFragment, result: ActivityResult) {
            // The result can arrive when the view is gone, and reloading then would throw on
            // binding.
            if (fragment._binding != null) fragment.reloadSeats()
        }

        /** The image picked from the gallery goes to the form. */
        @JvmStatic
        fun onUriResult(fragment: SeatCoversFragment, uri: Uri?) {
            if (uri != null) fragment.importSeatCoverImage(uri)
        }

        // ---- SeatClickListener: the screen's buttons ----

        @JvmStatic
        fun onAddSeatClick(fragment: SeatCoversFragment, view: View?) = fragment.openSeatForm()

        @JvmStatic
        fun onShareAllClick(fragment: SeatCoversFragment, view: View?) = fragment.shareAll()

        @JvmStatic
        fun onStatusFilterClick(fragment: SeatCoversFragment, view: View?) =
            fragment.showFilterDialog(0, R.string.seat_filter_status, STATUS_OPTIONS)

        @JvmStatic
        fun onTypeFilterClick(fragment: SeatCoversFragment, view: View?) =
            fragment.showFilterDialog(1, R.string.seat_filter_type, listOf(R.string.seat_view_grid, R.string.seat_view_list))

        /** Stock cards (quantity controls) need the stock management module; catalog cards always show. */
        @JvmStatic
        fun onModeFilterClick(fragment: SeatCoversFragment, view: View?) =
            fragment.showFilterDialog(2, R.string.seat_filter_mode, listOf(R.string.seat_mode_stock, R.string.seat_mode_catalog))

        @JvmStatic
        fun onSortClick(fragment: SeatCoversFragment, view: View) =
            AppUtils.showSeatSortMenu(fragment.requireContext(), view, FragmentFunction(17, fragment))

        @JvmStatic
        fun onInStockTabClick(fragment: SeatCoversFragment, view: View?) =
            fragment.setSeatStatus(if (fragment.seatStatus == "in_stock") null else "in_stock")

        @JvmStatic
        fun onOutOfStockTabClick(fragment: SeatCoversFragment, view: View?) =
            fragment.setSeatStatus(if (fragment.seatStatus == "out_of_stock") null else "out_of_stock")

        @JvmStatic
        fun onSelectAllClick(fragment: SeatCoversFragment, view: View?) {
            // Selects every loaded cover, including those the search hides.
            fragment.seats.forEach { it.isSelected = true }
            fragment.updateSelectionCount()
            fragment.seatAdapter.notifySelectionChanged()
        }

        @JvmStatic
        fun onShareSelectedClick(fragment: SeatCoversFragment, view: View?) = fragment.shareSelected()

        @JvmStatic
        fun onClearSelectionClick(fragment: SeatCoversFragment, view: View?) = fragment.setSelectionMode(false)

        @JvmStatic
        fun onRetryClick(fragment: SeatCoversFragment, view: View?) {
            fragment.binding.errorState.visibility = View.GONE
            fragment.reloadSeats()
        }

        /** The search clear is ClickHandler 0 on the binding; this kind of SeatClickListener does the same. */
        @JvmStatic
        fun onSearchClearClick(fragment: SeatCoversFragment, view: View?) = onFirstBindingClick(fragment.binding, view)

        // ---- ClickHandler: clicks that need only the binding ----

        /** The search clear empties the field; its watcher (StringTask 0) shows every cover again. */
        @JvmStatic
        fun onFirstBindingClick(binding: SeatCoversBinding, view: View?) = binding.seatSearchInput.setText("")

        // ---- StringTask: the search field's text ----

        /**
         * Typing filters the covers on screen at once and asks the server 400 ms after the last key;
         * clearing a search asks at once for the covers without it.
         */
        @JvmStatic
        fun runFirstTextTask(fragment: SeatCoversFragment, text: String?) {
            val previous = fragment.currentSearchQuery
            // "  abc " becomes "abc", and blank text becomes null.
            fragment.currentSearchQuery = text?.trim()?.ifEmpty { null }
            fragment.binding.searchClearBtn.visibility = if (fragment.currentSearchQuery == null) View.GONE else View.VISIBLE
            // Any debounce still waiting is dropped, whatever the new text.
            fragment.seatSearchJob?.cancel()
            if (fragment.currentSearchQuery == null) {
                // When the field is cleared, the list reloads if a search had been in force or a
                // search page is still on its way; clearing an already empty field asks for
                // nothing.
                if (previous != null || fragment.inFlightSeatSearchQuery != null) fragment.reloadSeats()
                return
            }
            // The covers on screen narrow at once, and the server's answer replaces them later.
            fragment.showSeats(fragment.buildDisplaySeatList())
            // delayedSeatCoversAction 0 is the delayed server request; it runs in the view's scope
            // and so ends with the view.
            fragment.seatSearchJob = fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.delayedSeatCoversAction(0) }
        }

        // ---- SeatCoversTask: posted work ----

        /** After a sort is laid out, the list starts at its top. */
        @JvmStatic
        fun runFirstTask(fragment: SeatCoversFragment) {
            scrollSeatsToTop(fragment)
        }

        // ---- DetailPredicate: a cover compared with the one held ----

        /** The same cover (its id). */
        @JvmStatic
        fun matchesFirstDetail(detail: SeatDetail, candidate: SeatDetail): Boolean = candidate.id != null && candidate.id == detail.id

        /** A cover of the same category. */
        @JvmStatic
        fun matchesSecondDetail(detail: SeatDetail, candidate: SeatDetail): Boolean =
            candidate.categoryName != null && candidate.categoryName.equals(detail.categoryName, ignoreCase = true)

        // ---- ListTask: the cover the search opened the leaf at, brought into view once the list is committed ----

        /** The cover, at [position] of [list] (the list the adapter shows). */
        @JvmStatic
        fun runFirstListTask(position: Int, fragment: SeatCoversFragment, list: List<*>) {
            // A task committed after the view is gone does nothing.
            val binding = fragment._binding ?: return
            // == compares the lists' contents, so the scroll goes ahead only while the adapter
            // holds the same covers in the same order; a position past the end is skipped.
            if (position < list.size && fragment.seatAdapter.currentList == list) binding.seatList.scrollToPosition(position)
        }

        /** The first cover of its category, when the cover itself is not on the first page. */
        @JvmStatic
        fun runSecondListTask(position: Int, fragment: SeatCoversFragment, list: List<*>) = runFirstListTask(position, fragment, list)

        // ---- DetailSupplier and ListSupplier: the delete choices of one cover and of the selection ----

        /** One set less of the cover, asked once more. */
        @JvmStatic
        fun firstDetailValue(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also {
            // The confirm's message is the cover's name, which is empty when the name is missing.
            fragment.confirmDelete(seat.name.orEmpty(), "quantity", seat, null)
        }

        /** The cover deleted, asked once more. */
        @JvmStatic
        fun secondDetailValue(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also {
            fragment.confirmDelete(seat.name.orEmpty(), "full", seat, null)
        }

        /** One set less of each selected cover, asked once more. */
        @JvmStatic
        fun firstListValue(fragment: SeatCoversFragment, ids: List<*>): Any = Unit.also {
            // The message carries the count, and the ids are copied into the ArrayList the confirm
            // listener takes.
            fragment.confirmDelete(fragment.getString(R.string.seat_delete_selected_message, ids.size), "quantity", null, ArrayList(ids))
        }

        /** The selected covers deleted, asked once more. */
        @JvmStatic
        fun secondListValue(fragment: SeatCoversFragment, ids: List<*>): Any = Unit.also {
            fragment.confirmDelete(fragment.getString(R.string.seat_delete_selected_message, ids.size), "full", null, ArrayList(ids))
        }

        /** The one cover's confirm (ActionClickListener 5): the dialog closes and the cover goes by [mode]. */
        @JvmStatic
        fun onSeatDialogClick(dialog: AlertDialog, fragment: SeatCoversFragment, seat: SeatDetail, mode: String, view: View?) {
            dialog.dismiss()
            // A cover without an id closes the dialog and deletes nothing.
            seat.id?.let { fragment.deleteSeats(listOf(it), mode) }
        }

        /** The selection's confirm (ActionClickListener 6): the dialog closes and the covers go by [mode]. */
        @JvmStatic
        fun onSeatListDialogClick(dialog: AlertDialog, ids: ArrayList<*>, fragment: SeatCoversFragment, mode: String, view: View?) {
            dialog.dismiss()
            fragment.deleteSeats(ids, mode)
        }

        // ---- FragmentFunction: the cards' callbacks (SeatAdapter), back, view clicks, matting, sort ----

        /** A card's tap outside selection: the image full screen. */
        @JvmStatic
        fun onFirstDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also { fragment.openImage(seat) }

        /** Plus: one set more. */
        @JvmStatic
        fun onSecondDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also { fragment.changeStock(seat, "increase") }

        /** Minus: one set less. */
        @JvmStatic
        fun onThirdDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also { fragment.changeStock(seat, "decrease") }

        /** A catalog card's share: the cover's image to the share sheet. */
        @JvmStatic
        fun onFourthDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also { fragment.shareSeats(listOf(seat)) }

        /** The menu's edit: the form with the cover. */
        @JvmStatic
        fun onFifthDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also { fragment.openSeatForm(seat) }

        /** Mark out of stock. */
        @JvmStatic
        fun onSixthDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also {
            // A cover without an id is ignored; the id goes as a string.
            seat.id?.let { fragment.carDataViewModel.updateSeatCoverStatus(it.toString(), "out_of_stock") }
        }

        /** Mark in stock. */
        @JvmStatic
        fun onSeventhDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also {
            seat.id?.let { fragment.carDataViewModel.updateSeatCoverStatus(it.toString(), "in_stock") }
        }

        /** Duplicate: a copy with no stock. */
        @JvmStatic
        fun onEighthDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also {
            // A cover without an id is not duplicated; the id goes as a string.
            seat.id?.let { fragment.carDataViewModel.duplicateSeatCover(it.toString()) }
        }

        /** Delete: one set less, or the cover (DetailSupplier 0 and 1). */
        @JvmStatic
        fun onNinthDetail(fragment: SeatCoversFragment, seat: SeatDetail): Any = Unit.also {
            // Without an id there is nothing to delete, so no choices show.
            if (seat.id != null) fragment.showDeleteChoices(seat.name.orEmpty(), DetailSupplier(fragment, seat, 0), DetailSupplier(fragment, seat, 1))
        }

        /** Back while selecting ends the selection; otherwise back goes on as usual. */
        @JvmStatic
        fun onBackCallback(fragment: SeatCoversFragment, callback: OnBackPressedCallback): Any = Unit.also {
            if (fragment.seatAdapter.selectionMode) return@also fragment.setSelectionMode(false)
            // Disabled while the press is passed on, or the dispatcher would hand the same press
            // straight back to this callback; it is enabled again for the next press.
            callback.isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }

        /** The selection bar's delete: one set less of each selected cover, or the covers (ListSupplier 0 and 1). */
        @JvmStatic
        fun onFirstViewClick(fragment: SeatCoversFragment, view: View?): Any = Unit.also {
            // The ids go as strings; selected covers without an id are left out, and with none
            // left no dialog shows.
            val ids = fragment.seats.filter { it.isSelected }.mapNotNull { it.id?.toString() }
            if (ids.isNotEmpty()) {
                fragment.showDeleteChoices(
                    fragment.getString(R.string.seat_delete_selected_message, ids.size), ListSupplier(0, fragment, ids), ListSupplier(1, fragment, ids)
                )
            }
        }

        /** The form's image: one from the gallery. */
        @JvmStatic
        fun onSecondViewClick(fragment: SeatCoversFragment, view: View?): Any = Unit.also { fragment.pickImage.launch("image/*") }

        /** The form's camera button: the camera, once its permission is given. */
        @JvmStatic
        fun onThirdViewClick(fragment: SeatCoversFragment, view: View?): Any = Unit.also {
            // With the permission the camera opens at once; otherwise the request's answer comes
            // to onBooleanResult.
            if (fragment.hasCameraPermission()) fragment.openCamera() else fragment.cameraPermission.launch(Manifest.permission.CAMERA)
        }

        /**
         * A matting row's decrease takes one set from its category; the increase below adds one.
         */
        @JvmStatic
        fun onFirstMattingItem(fragment: SeatCoversFragment, item: MattingSubItem): Any = Unit.also { fragment.changeMatting(item, "decrease") }

        @JvmStatic
        fun onSecondMattingItem(fragment: SeatCoversFragment, item: MattingSubItem): Any = Unit.also { fragment.changeMatting(item, "increase") }

        @JvmStatic
        fun onSortOption(fragment: SeatCoversFragment, option: SortOption): Any = Unit.also { fragment.applySortOption(option) }

        // ---- BinaryFunction 0: a card's selection changed (its id, selected or not) ----

        @JvmStatic
        fun onIndexedFlag(fragment: SeatCoversFragment, id: Int?, selected: Boolean?): Any = Unit.also { fragment.updateSelectionCount() }

        // ---- SeatStateSupplier ----

        @JvmStatic
        fun loadMoreSeats(fragment: SeatCoversFragment): Any = Unit.also { fragment.requestNextPage() }

        /**
         * Success results of saves and stock changes come here through consume, reloading from
         * page 1.
         */
        @JvmStatic
        fun refreshSeats(fragment: SeatCoversFragment): Any = Unit.also { fragment.reloadSeats() }

        @JvmStatic
        fun cancelAllShare(fragment: SeatCoversFragment): Any = Unit.also { fragment.stopAllShare() }

        /** A long press started selecting: the selection bar shows. */
        @JvmStatic
        fun onSeatSelectionStarted(fragment: SeatCoversFragment): Any = Unit.also {
            // The adapter has already marked the pressed cover, so the count includes it.
            fragment.binding.selectionBar.visibility = View.VISIBLE
            fragment.updateSelectionCount()
        }

        /**
         * Posted work can run after the view is gone, hence the null-safe _binding.
         */
        @JvmStatic
        fun scrollSeatsToTop(fragment: SeatCoversFragment): Any = Unit.also { fragment._binding?.seatList?.scrollToPosition(0) }

        // ---- SeatItemClickListener and SeatDismissListener: the filter dialogs, the progress dialog ----

        /** Status: all, in stock or out of stock (as the tabs). */
        @JvmStatic
        fun onStatusItemClick(fragment: SeatCoversFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.filterDialog?.dismiss()
            // The position indexes this list, which runs parallel to STATUS_OPTIONS.
            fragment.setSeatStatus(listOf(null, "in_stock", "out_of_stock")[position])
        }

        /** View: a grid of cards, or a list (SeatAdapter's gridMode picks the list-shaped layouts). */
        @JvmStatic
        fun onTypeItemClick(fragment: SeatCoversFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.filterDialog?.dismiss()
            // Position 1 (list) sets gridMode, which gives one column.
            fragment.seatAdapter.gridMode = position == 1
            fragment.applySeatLook()
        }

        /** Mode: stock cards (quantity controls) or catalog cards (share and a stock toggle). */
        @JvmStatic
        fun onModeItemClick(fragment: SeatCoversFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.filterDialog?.dismiss()
            // Position 0 (stock) sets catalogMode; applySeatLook still turns stock cards off when
            // there is no status.
            fragment.seatAdapter.catalogMode = position == 0
            fragment.applySeatLook()
        }

        /** A sort option by its place in SortOption. */
        @JvmStatic
        fun onSortItemClick(fragment: SeatCoversFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.filterDialog?.dismiss()
            // The position must match the declaration order of SortOption.
            fragment.applySortOption(SortOption.values()[position])
        }

        @JvmStatic
        fun onFilterDialogDismissed(fragment: SeatCoversFragment, dialog: DialogInterface?) {
            fragment.filterDialog = null
        }

        /** The all-share progress dialog closed by the system (not by the share): the share stops. */
        @JvmStatic
        fun onProgressDialogDismissed(fragment: SeatCoversFragment, dialog: DialogInterface?) {
            // Only the current dialog stops the share; dismissAllShareProgressDialog clears the
            // field first, so its own close does not.
            if (fragment.allShareDialog === dialog) fragment.stopAllShare()
        }

        // ---- DualClickHandler: the form sheet's save (0) and cancel ----

        @JvmStatic
        fun onFirstDialogClick(sheet: BottomSheetDialog, fragment: SeatCoversFragment, view: View?) = fragment.saveSeatForm(sheet)

        /**
         * Cancel closes the sheet, and the sheet's dismiss listener clears the form state.
         */
        @JvmStatic
        fun onSecondDialogClick(sheet: BottomSheetDialog, fragment: SeatCoversFragment, view: View?) = sheet.dismiss()

        // ---- LiveDataObserver: the repository's results ----

        @JvmStatic
        fun onFirstValue(fragment: SeatCoversFragment, result: ApiResult<*>) = fragment.onSeatCoversResponse(result)

        /** The master lists (categories and manufacturers) for the form. */
        @JvmStatic
        fun onSecondValue(fragment: SeatCoversFragment, result: ApiResult<*>) {
            // Only a success replaces the lists; an error keeps the previous ones, which are null
            // until the first success.
            if (result is ApiResult.Success) fragment.categories = result.data as? CategoryResModel
        }

        @JvmStatic
        fun onThirdValue(fragment: SeatCoversFragment, result: ApiResult<*>) =
            fragment.consume(result, fragment.carDataViewModel.repository.addEditSeatLiveData)

        @JvmStatic
        fun onFifthValue(fragment: SeatCoversFragment, result: ApiResult<*>) =
            fragment.consume(result, fragment.carDataViewModel.repository.seatCoverUpdateLiveData)

        @JvmStatic
        fun onSixthValue(fragment: SeatCoversFragment, result: ApiResult<*>) =
            fragment.consume(result, fragment.carDataViewModel.repository.stockChangeLiveData)

        @JvmStatic
        fun onSeventhValue(fragment: SeatCoversFragment, result: ApiResult<*>) =
            fragment.consume(result, fragment.carDataViewModel.repository.bulkDeleteLiveData)

        @JvmStatic
        fun onEighthValue(fragment: SeatCoversFragment, result: ApiResult<*>) {
            // A success without a MattingResModel or its data shows nothing.
            if (result is ApiResult.Success) (result.data as? MattingResModel)?.data?.let(fragment::showMatting)
        }

        /** A matting count saved: the counts load again. */
        @JvmStatic
        fun onTwelfthValue(fragment: SeatCoversFragment, result: ApiResult<*>) {
            if (result is ApiResult.Idle || result is ApiResult.Loading) return
            // Set back to Idle before acting, as consume does, so a recreated view does not act on
            // the same answer again.
            fragment.carDataViewModel.repository._mattingUpdateResponseLiveData.value = ApiResult.Idle()
            // Any final result other than an error, a success included, asks for the counts again.
            if (result is ApiResult.Error) Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_SHORT).show()
            else fragment.carDataViewModel.startCustomMattingFetching(fragment.modelId, fragment.brandId)
        }
    }
}
