package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for the export summary.
 */
data class ExpenseReportExportSummaryResModel(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ExpenseReportExportSummary? = null
)
