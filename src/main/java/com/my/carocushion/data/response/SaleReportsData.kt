/*
 * Holds the parsed sales report response: period labels, an overview, a trend series, ranked
 * retailers and products, and a payment breakdown.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Missing lists default to empty, so callers can iterate without null checks. The nested objects
 * and labels default to null instead.
 */
data class SaleReportsData(
    @SerializedName("overview_period")
    val overviewPeriod: String? = null,
    @SerializedName("overview_date_label")
    val overviewDateLabel: String? = null,
    @SerializedName("overview")
    val overview: SaleReportsOverview? = null,
    @SerializedName("sales_trend")
    val salesTrend: List<SaleTrendPoint> = emptyList(),
    @SerializedName("top_retailers")
    val topRetailers: List<SaleReportRankedItem> = emptyList(),
    @SerializedName("top_products")
    val topProducts: List<SaleReportRankedItem> = emptyList(),
    @SerializedName("payment_breakdown")
    val paymentBreakdown: SalePaymentBreakdown? = null
)
