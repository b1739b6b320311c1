package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for the export rows.
 */
data class ExpenseReportExportRowsResModel(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ExpenseReportExportRows? = null
)
