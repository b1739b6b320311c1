/*
 * Holds a collection report's money totals (collected, allocated and unallocated), the payment
 * count, report rows and optional pagination, all read from JSON by Gson.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys missing from the JSON keep zero, empty or null values.
 */
data class CollectionReportData(
    @SerializedName("total_collected") val totalCollected: Double? = 0.0,
    @SerializedName("total_allocated") val totalAllocated: Double? = 0.0,
    @SerializedName("total_unallocated") val totalUnallocated: Double? = 0.0,
    @SerializedName("payment_count") val paymentCount: Int? = 0,
    @SerializedName("rows") val rows: List<CollectionReportRow> = emptyList(),
    @SerializedName("pagination") val pagination: SalePagination? = null
)
