package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One legend badge of the performance report: a status code, its meaning and a #RRGGBB colour.
 * PdfReportPainter.createLegendItem builds it positionally as (code, label, color).
 */
data class EmployeePerformanceLegendItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("color") val color: String? = null
)
