/*
 * Rebuilds the catalog search adapter's list from a set of results. It first stores the lookups
 * and config that row binding reads, then sorts the results into three sections and keeps the ones
 * the filter shows. Each non-empty section gets a header and its rows, and a single full refresh
 * follows.
 */
package app.ledger.ui

import app.language.AppLanguage
import com.my.carocushion.Utils.CatalogDetail
import com.my.carocushion.Utils.CatalogSearchFilter
import com.my.carocushion.Utils.CatalogSearchListItem
import com.my.carocushion.Utils.ProductLabels
import com.my.carocushion.Utils.ResultsFooterItem
import com.my.carocushion.Utils.SectionHeader
import com.my.carocushion.data.config.TenantConfig
import com.my.carocushion.data.response.CarDetailModel
import com.my.carocushion.data.response.CatalogSearchItem

/** Rows a section shows under the All tab until it is expanded or its tab is chosen. */
private const val SECTION_PREVIEW_ROWS = 3

/**
 * Shows a search's results: under the All tab each section (brands, models with catalog nodes,
 * seat covers) gets a header and its first rows, with "view all" when it has more and is not
 * expanded; a single tab shows only its section, in full. The lookups are kept for the rows'
 * images and stock lines; a footer closes any non-empty list.
 */
fun CatalogSearchAdapter.updateData(
    results: List<CatalogSearchItem>,
    query: String,
    filter: CatalogSearchFilter,
    expandedSections: Set<CatalogDetail>,
    brandImageById: Map<Int, String?>,
    cachedModelsById: Map<Int, CarDetailModel>,
    catalogIndex: List<CatalogSearchItem>,
    brandStockQtyById: Map<Int, Int>,
    config: TenantConfig,
    hindi: Boolean,
    businessTypeSlug: String
) {
    // Stored before the list changes, so rows bound after notifyDataSetChanged read the new
    // lookups and config.
    tenantConfig = config
    this.hindi = hindi
    seatType = businessTypeSlug
    brandImageUrls = brandImageById
    modelsById = cachedModelsById
    this.catalogIndex = catalogIndex
    this.brandStockQtyById = brandStockQtyById

    // Only HI or EN reaches the label lookups; Hinglish is not a choice here.
    val lang = if (hindi) AppLanguage.HI else AppLanguage.EN
    val sections = listOf(
        CatalogDetail.BRAND to results.filter { it.isBrand() },
        CatalogDetail.MODEL to results.filter { it.isModel() || it.isCatalogNode() },
        CatalogDetail.SEAT_COVER to results.filter { it.isSeatCover() }
    )
    val shown = when (filter) {
        CatalogSearchFilter.ALL -> sections
        CatalogSearchFilter.BRAND -> sections.filter { it.first == CatalogDetail.BRAND }
        CatalogSearchFilter.MODEL -> sections.filter { it.first == CatalogDetail.MODEL }
        CatalogSearchFilter.SEAT_COVER -> sections.filter { it.first == CatalogDetail.SEAT_COVER }
    }
    items.clear()
    for ((section, rows) in shown) {
        // An empty section gets no header, so a tab with no matches leaves the list empty, and the
        // check below then adds no footer.
        if (rows.isEmpty()) continue
        val title = when (section) {
            CatalogDetail.BRAND -> ProductLabels.getDisplayLabel(config, lang)
            CatalogDetail.MODEL -> ProductLabels.getPluralLabel(config, lang)
            CatalogDetail.SEAT_COVER -> ProductLabels.getBaseLabel(config, lang)
        }
        val full = filter != CatalogSearchFilter.ALL || section in expandedSections
        // Example under ALL with 5 brand results, 2 model results and nothing expanded: brands get
        // a header with more set to true and 3 rows, and models get a header with more set to
        // false and 2 rows. Seat covers add nothing, then the footer follows, 8 items in all.
        val visible = if (full) rows else rows.take(SECTION_PREVIEW_ROWS)
        items.add(SectionHeader(section, title, visible.size < rows.size))
        visible.forEach { items.add(CatalogSearchListItem(it)) }
    }
    if (items.isNotEmpty()) items.add(ResultsFooterItem.INSTANCE)
    // The whole list is replaced, hence one full refresh rather than per-item notifications.
    notifyDataSetChanged()
}
