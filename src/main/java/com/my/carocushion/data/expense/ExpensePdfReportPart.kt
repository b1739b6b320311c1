/*
 * One generated file of a report job. It is stored inside the job's parts JSON under the
 * snake_case keys below.
 */
package com.my.carocushion.data.expense

import com.google.gson.annotations.SerializedName

/**
 * Each part is a SUMMARY or an ENTRIES file. The entries date range is optional, and size and
 * count default to zero.
 */
data class ExpensePdfReportPart(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("kind") val kind: ExpensePdfReportPartKind,
    @SerializedName("from_date") val fromDate: String,
    @SerializedName("to_date") val toDate: String,
    @SerializedName("entries_from_date") val entriesFromDate: String? = null,
    @SerializedName("entries_to_date") val entriesToDate: String? = null,
    @SerializedName("file_path") val filePath: String,
    @SerializedName("file_size_bytes") val fileSizeBytes: Long = 0L,
    @SerializedName("entry_count") val entryCount: Int = 0,
)
