package com.my.carocushion.Utils

/** The orders the expense list can be sorted in (its sort popup). */
enum class SortOption {
    LATEST_FIRST,
    OLDEST_FIRST,
    AMOUNT_HIGH,
    AMOUNT_LOW,
}
