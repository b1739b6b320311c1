/*
 * Sale list sort choices, each pairing the SalesQuery sort key sent with a query and the label
 * resource its popup shows.
 */
package com.my.carocushion.Utils

import androidx.annotation.StringRes
import com.my.carocushion.R
import com.my.carocushion.data.sales.SalesQuery

/** The sale list's sort popup (SaleListActivity.onSortOrderSelected); [key] is the SalesQuery sort. */
enum class SaleSortOrder(val key: String, @StringRes val labelRes: Int) {
    LATEST_FIRST(SalesQuery.SORT_LATEST, R.string.sale_sort_latest),
    OLDEST_FIRST(SalesQuery.SORT_OLDEST, R.string.sale_sort_oldest),
    AMOUNT_HIGH(SalesQuery.SORT_AMOUNT_HIGH, R.string.sale_sort_amount_high),
    AMOUNT_LOW(SalesQuery.SORT_AMOUNT_LOW, R.string.sale_sort_amount_low),
}
