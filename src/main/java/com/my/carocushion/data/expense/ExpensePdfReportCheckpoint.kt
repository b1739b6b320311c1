package com.my.carocushion.data.expense

import com.google.gson.annotations.SerializedName

/** Cursor of the last completed PDF report part. */
data class ExpensePdfReportCheckpoint(
    @SerializedName("part_index")
    val partIndex: Int = 0,
    @SerializedName("after_entry_date")
    val afterEntryDate: String? = null,
    @SerializedName("after_id")
    val afterId: Int? = null,
    @SerializedName("rows_in_part")
    val rowsInPart: Int = 0,
)
