/*
 * Plain sort choices with no key or label attached; each caller maps them to its own ordering.
 */
package com.my.carocushion.Utils

/** The orders the expense list and the seat covers can be sorted in (their sort popups). */
enum class SortOption {
    LATEST_FIRST,
    OLDEST_FIRST,
    AMOUNT_HIGH,
    AMOUNT_LOW,
    NAME_ASC,
    NAME_DESC,
    STOCK_DESC,
    STOCK_ASC,
}
