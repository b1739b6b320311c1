/*
 * Runs a catalog search screen: each change to the search field runs a local repository search and
 * renders the results into a sectioned list with per-kind count tabs. When the local search finds
 * nothing and the search index is not ready yet, a coroutine waits SEARCH_DEBOUNCE_MS and then
 * queries the index. It draws those results only if the field still holds the same text. The
 * active filter, the expanded sections, the last query and the last results are shared state.
 * Tabs, the popup filter menu and section taps change the filter and redraw from the stored
 * results without searching again. Tapping a result opens CarVariantActivity with extras chosen by
 * the kind of item.
 */
package com.my.carocushion.ui

import app.ledger.ui.CatalogSearchAdapter
import app.ledger.ui.updateData
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.my.carocushion.R
import com.my.carocushion.Utils.CatalogDetail
import com.my.carocushion.Utils.CatalogSearchFilter
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.Utils.HintRotator
import com.my.carocushion.Utils.ProductLabels
import com.my.carocushion.data.config.TenantConfig
import com.my.carocushion.data.response.CarDetailModel
import com.my.carocushion.data.response.CatalogSearchItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.AppLanguage
import app.language.LocalizedStrings
import app.binding.LedgerListBinding
import app.viewmodel.SeatCoverViewModel
import javax.inject.Inject

/**
 * Keeps search state in fields so the text listener, the tabs, the popup menu and the adapter
 * callbacks all draw from the same query and results.
 */
@AndroidEntryPoint
class CatalogSearchActivity : Hilt_CatalogSearchActivity() {
    
    companion object {
        /**
         * Each new call to applyCatalogSearch cancels the pending job, so the index is queried
         * only after typing pauses this long.
         */
        private const val SEARCH_DEBOUNCE_MS = 200L
    }
    
    lateinit var binding: LedgerListBinding
    
    @Inject
    lateinit var tenantConfigProvider: FeatureGate
    
    @Inject
    lateinit var appLanguageManager: LocalizedStrings
    
    val carDataViewModel by viewModels<SeatCoverViewModel>()
    private lateinit var catalogSearchAdapter: CatalogSearchAdapter
    /**
     * Holds at most one pending index search; it is replaced on every query and cancelled when the
     * input is cleared.
     */
    private var catalogSearchJob: Job? = null

    /**
     * Reset to ALL on every new query and on empty input, so a filter never carries over to a
     * different search.
     */
    private var catalogSearchFilter = CatalogSearchFilter.ALL
    /**
     * The set object itself goes to the adapter on each render; it is cleared whenever the query
     * changes, a non-ALL tab is tapped or a section header is tapped.
     */
    private var catalogSearchExpandedSections = mutableSetOf<CatalogDetail>()
    private var lastCatalogSearchQuery: String = ""
    /**
     * Source for every redraw that changes only the filter; it is overwritten by each
     * renderCatalogSearchResults call, including the local results that arrive before an index
     * result.
     */
    private var lastCatalogSearchResults: List<CatalogSearchItem> = emptyList()

    /**
     * Null until setupSearchInput runs; onDestroy stops it.
     */
    private var rotatingHintAnimator: HintRotator? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        binding = LedgerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        
        val headerPaddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val headerPaddingT = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val headerPaddingB = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // Header takes the status bar inset on top, the container the remaining system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.outerScrollView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The header absorbs the top system-bar inset while the scroll view gets only the side
            // and bottom insets (top 0), so the inset is not applied twice; the insets are
            // returned unconsumed.
            binding.searchHeader.setPadding(headerPaddingH, bars.top + headerPaddingT, headerPaddingH, headerPaddingB)
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
        
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.filterButton.setOnClickListener { v ->
            showSearchFilterMenu(v)
        }
        
        binding.shareButton.setOnClickListener {
            // Clearing the text fires the text listener with empty input, which hides the list,
            // the tabs and the empty view and cancels any pending index search.
            binding.searchField.setText("")
        }
        
        setupSearchInput()
        setupSearchTabs()
        setupCatalogSearchResults()
        // Warms the repository and catalog before the first keystroke so that the local search and
        // cached lookups have data to use.
        carDataViewModel.warmUpRepository()
        carDataViewModel.warmUpCatalog()
        
        // Posted so the focus request runs after the view is attached and laid out.
        binding.searchField.post {
            binding.searchField.requestFocus()
        }
    }

    private fun setupSearchInput() {
        val tenantConfig = tenantConfigProvider.currentTenantConfig()
        val lang = appLanguageManager.getLanguage()
        val tBrand = ProductLabels.getDisplayLabel(tenantConfig, lang)
        val tCarModel = ProductLabels.getPluralLabel(tenantConfig, lang)
        val tSeatCover = ProductLabels.getBaseLabel(tenantConfig, lang)


        // The hints use the same tenant labels as the tabs, so the placeholder names the same
        // kinds that the search returns.
        val hints = listOf(
            getString(R.string.dashboard_search_hint_brands, tBrand),
            getString(R.string.dashboard_search_hint_seat_covers, tSeatCover),
            getString(R.string.dashboard_search_hint_models, tCarModel)

        )

        rotatingHintAnimator = HintRotator(
            binding.rotatingHint,
            hints,
            binding.searchField, 0
        )
        rotatingHintAnimator?.startRotation()

        // Forward touches on the hint overlay to the search input
        binding.rotatingHint.setOnTouchListener { _, event ->
            binding.searchField.dispatchTouchEvent(event)
            // Consumes the event so the overlay never handles it itself; taps on the hint behave
            // like taps on the field.
            true
        }

        // Fires for user typing and for programmatic setText alike, so clearing the field also
        // resets the search.
        binding.searchField.doOnTextChanged { text, _, _, _ ->
            applyCatalogSearch(text?.toString())
        }
    }

    private fun setupSearchTabs() {
        bindTab(binding.catalogSearchTabAll, CatalogSearchFilter.ALL)
        bindTab(binding.catalogSearchTabBrand, CatalogSearchFilter.BRAND)
        bindTab(binding.catalogSearchTabModel, CatalogSearchFilter.MODEL)
        bindTab(binding.catalogSearchTabSeat, CatalogSearchFilter.SEAT_COVER)

    }

    /**
     * The adapter gets three callbacks: an item tap that navigates, a section tap that switches
     * the filter, and one that closes the screen.
     */
    private fun setupCatalogSearchResults() {
        catalogSearchAdapter = CatalogSearchAdapter(
            { item ->
                binding.searchField.clearFocus()
                val intent = Intent(this, CarVariantActivity::class.java).apply {
                    putExtra("extra_brand_id", item.brandId ?: 0)
                    putExtra("extra_brand_name", item.brandName ?: "")
                    // Brand items match neither branch and carry only the brand extras. For a seat
                    // cover with catalogNodeId null, modelId 12 and id 40, the extras are
                    // extra_model_id 12 and extra_seat_cover_id 40.
                    when {
                        item.isSeatCover() -> {
                            putExtra("extra_model_id", item.catalogNodeId ?: item.modelId ?: 0)
                            putExtra("extra_model_name", item.modelName ?: "")
                            putExtra("extra_seat_cover_id", item.id ?: 0)
                            item.categoryName?.takeIf { it.isNotBlank() }?.let {
                                putExtra("extra_category_name", it)
                            }
                        }
                        item.isModel() || item.isCatalogNode() -> {
                            // A node with children opens as a parent to browse further; a leaf
                            // opens as a model, with ids tried in the order catalogNodeId,
                            // modelId, id, then 0.
                            if (item.hasChildren) {
                                putExtra("extra_parent_node_id", item.catalogNodeId ?: item.id ?: 0)
                                putExtra("extra_parent_node_name", item.name ?: "")
                            } else {
                                putExtra("extra_model_id", item.catalogNodeId ?: item.modelId ?: item.id ?: 0)
                                putExtra("extra_model_name", item.modelName ?: item.name ?: "")
                            }
                        }
                    }
                }
                startActivity(intent)
            },
            { section ->
                catalogSearchExpandedSections.clear()
                catalogSearchFilter = when (section) {
                    CatalogDetail.BRAND -> CatalogSearchFilter.BRAND
                    CatalogDetail.MODEL -> CatalogSearchFilter.MODEL
                    CatalogDetail.SEAT_COVER -> CatalogSearchFilter.SEAT_COVER
                }
                renderCatalogSearchResults(lastCatalogSearchResults)
            },
            {
                finish()
            }
        )
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = catalogSearchAdapter
    }

    private fun showSearchFilterMenu(anchor: View) {
        // Without query text there are no results to filter, so the menu is not shown.
        if (currentSearchText().isBlank()) return // disable filter when input empty

        val tenantConfig = tenantConfigProvider.currentTenantConfig()
        val isHindi = appLanguageManager.isHindi()
        // Only HI or EN is chosen here, from isHindi; setupSearchInput uses getLanguage()
        // directly.
        val lang = if (isHindi) AppLanguage.HI else AppLanguage.EN
        val tCarModel = ProductLabels.getPluralLabel(tenantConfig, lang)
        val tSeatCover = ProductLabels.getBaseLabel(tenantConfig, lang)
        val tBrand = ProductLabels.getDisplayLabel(tenantConfig, lang)


        val popupMenu = PopupMenu(this, anchor)
        popupMenu.menu.apply {
            // The item ids 1 to 4 are the keys the click listener maps back to filters; id 1
            // reaches the else branch and selects ALL.
            add(
                Menu.NONE,
                1,
                0,
                getString(R.string.dashboard_filter_all)
            )
            add(
                Menu.NONE,
                2,
                1,
                tBrand
            )
            add(
                Menu.NONE,
                3,
                2,
                tCarModel
            )
            add(
                Menu.NONE,
                4,
                3,
                tSeatCover
            )

        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            catalogSearchFilter = when (menuItem.itemId) {
                2 -> CatalogSearchFilter.BRAND
                3 -> CatalogSearchFilter.MODEL
                4 -> CatalogSearchFilter.SEAT_COVER
                else -> CatalogSearchFilter.ALL
            }
            // Unlike a tab tap, a menu choice leaves the expanded sections as they are.
            renderCatalogSearchResults(lastCatalogSearchResults)
            true
        }
        popupMenu.show()
    }
    
    /**
     * Trims the input, resets state on empty text, renders local results at once and may schedule
     * a delayed index search.
     */
    fun applyCatalogSearch(searchText: String?) {
        val trimmed = searchText?.trim().orEmpty()

        // Empty or whitespace-only input clears all search state and hides every result view,
        // including the empty message.
        if (trimmed.isEmpty()) {
            lastCatalogSearchQuery = ""
            lastCatalogSearchResults = emptyList()
            catalogSearchFilter = CatalogSearchFilter.ALL
            catalogSearchExpandedSections.clear()

            binding.listView.visibility = View.GONE
            binding.tabsScroll.visibility = View.GONE
            binding.emptyBinding.root.visibility = View.GONE
            catalogSearchJob?.cancel()
            return
        }

        // Reset tab to ALL when query changes
        if (trimmed != lastCatalogSearchQuery) {
            lastCatalogSearchQuery = trimmed
            catalogSearchFilter = CatalogSearchFilter.ALL
            catalogSearchExpandedSections.clear()
        }

        // Local-first search
        val localResults = carDataViewModel.repository.searchCatalogLocal(trimmed, 30)
        // Rendered even when empty, so the empty message shows until an index result, if any,
        // replaces it.
        renderCatalogSearchResults(localResults)

        catalogSearchJob?.cancel()

        // The index is consulted only as a fallback: local results or a ready index mean no
        // background search.
        if (localResults.isEmpty() && !carDataViewModel.repository.isCatalogSearchIndexReady()) {
            catalogSearchJob = lifecycleScope.launch {
                delay(SEARCH_DEBOUNCE_MS)
                val indexResults = carDataViewModel.repository.searchCatalogIndex(trimmed)
                // A null result or text that has changed since launch discards the index result,
                // so a slow search cannot overwrite a newer one.
                if (indexResults != null && currentSearchText() == trimmed) {
                    renderCatalogSearchResults(indexResults)
                }
            }
        }
    }

    /**
     * Trimmed field text, or an empty string when the field has none.
     */
    fun currentSearchText(): String =
        binding.searchField.text?.toString()?.trim().orEmpty()

    private fun bindTab(tab: TextView, filter: CatalogSearchFilter) {
        tab.setOnClickListener {
            catalogSearchFilter = filter
            // Choosing ALL keeps expanded sections; a specific tab collapses them, as a section
            // tap does.
            if (filter != CatalogSearchFilter.ALL) {
                catalogSearchExpandedSections.clear()
            }
            renderCatalogSearchResults(lastCatalogSearchResults)
        }
    }

    /**
     * Every filter change and every new result set passes through here. It stores the results,
     * prefetches brand models, refreshes tab counts and selection, pushes everything to the
     * adapter and then toggles visibility.
     */
    fun renderCatalogSearchResults(results: List<CatalogSearchItem>) {
        lastCatalogSearchResults = results
        prefetchModelsForResults(results)


        val tenantConfig = tenantConfigProvider.currentTenantConfig()
        val isHindi = appLanguageManager.isHindi()

        val brandCount = results.count { it.isBrand() }
        // Catalog nodes count as models here, matching the model branch in item navigation and in
        // cachedModelMap.
        val modelCount = results.count { it.isModel() || it.isCatalogNode() }
        val seatCount = results.count { it.isSeatCover() }
        updateSearchTabs(brandCount, modelCount, seatCount, tenantConfig, isHindi)

        // The business type slug is read from preferences and falls back to "seat_cover" when it
        // is missing or blank after trimming.
        catalogSearchAdapter.updateData(
            results = results,
            query = lastCatalogSearchQuery,
            filter = catalogSearchFilter,
            expandedSections = catalogSearchExpandedSections,
            brandImageById = brandImageMap(),
            cachedModelsById = cachedModelMap(results),
            catalogIndex = carDataViewModel.repository.getCatalogSearchIndexItems(),
            brandStockQtyById = brandStockQtyMap(results),
            config = tenantConfig,
            hindi = isHindi,
            businessTypeSlug = tenantConfigProvider.sessionManager.prefs.preferences
                .getString("business_type_slug", "")
                ?.trim()
                ?.takeIf { it.isNotBlank() }
                ?: "seat_cover"
        )

        // Tabs are hidden on empty results, so no filter can be picked while nothing is listed.
        if (results.isEmpty()) {
            binding.emptyBinding.amountText.text = appLanguageManager.getLocalizedString(R.string.empty_search_title)
            binding.emptyBinding.secondaryText.text = appLanguageManager.getLocalizedString(R.string.empty_search_message)
            binding.emptyBinding.primaryText.visibility = View.GONE
            binding.listView.visibility = View.GONE
            binding.tabsScroll.visibility = View.GONE
            binding.emptyBinding.root.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.tabsScroll.visibility = View.VISIBLE
            binding.emptyBinding.root.visibility = View.GONE
        }
    }

    /**
     * Brands with a null brandId are dropped; if two brands share an id, toMap keeps the later
     * image.
     */
    private fun brandImageMap(): Map<Int, String?> =
        carDataViewModel.repository.getCachedBrandsHome()?.brands
            ?.mapNotNull { brand -> brand.brandId?.toInt()?.let { it to brand.brandImage } }
            ?.toMap()
            ?: emptyMap()

    /**
     * For each model-like result it uses the first id found among catalogNodeId, modelId and id.
     * It looks for a match first in the cached brand models and then in the cached catalog nodes.
     * Results without a brandId or without any id get no entry, and the first match for an id is
     * kept.
     */
    private fun cachedModelMap(results: List<CatalogSearchItem>): Map<Int, CarDetailModel> {
        val models = mutableMapOf<Int, CarDetailModel>()
        results.filter { it.isModel() || it.isCatalogNode() }.forEach { result ->
            val modelId = result.catalogNodeId ?: result.modelId ?: result.id ?: return@forEach
            if (models.containsKey(modelId)) return@forEach
            val brandId = result.brandId
            if (brandId != null) {
                // Try brand models cache first
                val cached = carDataViewModel.repository.getCachedBrandModels(
                    brandId)
                if (cached != null) {
                    // A model with a null carModelId is compared as 0, so it matches only a result
                    // whose resolved id is 0.
                    val model = cached.models?.find { (it.carModelId ?: 0) == modelId }
                    if (model != null) {
                        models[modelId] = model
                        return@forEach
                    }
                }
                // Try catalog nodes cache
                val catalogCached = carDataViewModel.getCachedCatalogNodes(
                    brandId)
                if (catalogCached != null) {
                    val model = catalogCached.models?.find { (it.carModelId ?: 0) == modelId }
                    if (model != null) {
                        models[modelId] = model
                    }
                }
            }
        }
        return models
    }

    /**
     * Brands with no cached models or a total of 0 are left out of the map. For example, models
     * with quantities 3, null and 5 give 8.
     */
    private fun brandStockQtyMap(results: List<CatalogSearchItem>): Map<Int, Int> {
        val totals = mutableMapOf<Int, Int>()
        // Call getCachedBrandModels ONCE per brand, sum qty in single pass
        results.filter { it.isBrand() }.mapNotNull { it.brandId ?: it.id }.distinct().forEach { brandId ->
            val models = carDataViewModel.repository.getCachedBrandModels(brandId)?.models
            val totalQty = models?.sumOf { it.inStockQty ?: 0 } ?: 0
            if (totalQty > 0) totals[brandId] = totalQty
        }
        return totals
    }

    /**
     * Collects brand ids from brand results (brandId, else id) and from the brandId of model or
     * node results. It asks the view model for each brand's models, and does so on every render.
     */
    private fun prefetchModelsForResults(results: List<CatalogSearchItem>) {
        val brandIds = buildSet {
            results.filter { it.isBrand() }.mapNotNull { it.brandId ?: it.id }.forEach(::add)
            results.filter { it.isModel() || it.isCatalogNode() }.mapNotNull { it.brandId }.forEach(::add)
        }
        brandIds.distinct().forEach { brandId ->
            carDataViewModel.getBrandModels(brandId.toString())
        }
    }

    private fun updateSearchTabs(
        brandCount: Int,
        modelCount: Int,
        seatCount: Int,
        tenantConfig: TenantConfig,
        hindi: Boolean
    ) {
        // The ALL chip shows the sum of the three counts; results of any other kind are not
        // counted.
        val total = brandCount + modelCount + seatCount
        binding.catalogSearchTabAll.text = if (hindi) {
            getString(R.string.catalog_search_chip_all_hi, total)
        } else {
            getString(R.string.catalog_search_chip_all, total)
        }
        val lang = if (hindi) AppLanguage.HI else AppLanguage.EN
        binding.catalogSearchTabBrand.text = "${ProductLabels.getDisplayLabel(tenantConfig, lang)} ($brandCount)"
        binding.catalogSearchTabModel.text = "${ProductLabels.getPluralLabel(tenantConfig, lang)} ($modelCount)"
        binding.catalogSearchTabSeat.text = "${ProductLabels.getBaseLabel(tenantConfig, lang)} ($seatCount)"

        // Selection is refreshed only here, so each filter change must be followed by a render for
        // the tabs to show it.
        binding.catalogSearchTabAll.isSelected = catalogSearchFilter == CatalogSearchFilter.ALL
        binding.catalogSearchTabBrand.isSelected = catalogSearchFilter == CatalogSearchFilter.BRAND
        binding.catalogSearchTabModel.isSelected = catalogSearchFilter == CatalogSearchFilter.MODEL
        binding.catalogSearchTabSeat.isSelected = catalogSearchFilter == CatalogSearchFilter.SEAT_COVER
    }

    override fun onRestart() {
        super.onRestart()
        // Back from a screen that may have changed the catalog: the index takes the changes since
        // its version, and the search on screen runs again over it.
        lifecycleScope.launch {
            // The search is rerun only when the refresh reports true; otherwise the screen keeps
            // what it shows.
            if (carDataViewModel.repository.refreshCatalogSearchIndex()) applyCatalogSearch(currentSearchText())
        }
    }

    override fun onDestroy() {
        // Stops the hint rotation before the activity is torn down, while the hint view is still
        // in place.
        rotatingHintAnimator?.stopRotation()
        super.onDestroy()
    }
}
