package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One batch of report rows. When hasMore is true, the next batch is asked for with
 * after_entry_date and after_id set to the two cursor values here.
 */
data class ExpenseReportExportRows(
    @SerializedName("rows") val rows: List<ExpenseEntryItem> = emptyList(),
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("next_after_entry_date") val nextAfterEntryDate: String? = null,
    @SerializedName("next_after_id") val nextAfterId: Int? = null
)
