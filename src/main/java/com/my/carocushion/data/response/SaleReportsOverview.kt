/*
 * Holds the report's headline figures, each total or count paired with its change percentage,
 * which Gson reads from snake_case keys.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Totals default to zero, but every change percent is a nullable Double that defaults to null.
 * This keeps an absent comparison distinct from a real 0% change, so callers must handle null
 * before formatting.
 */
data class SaleReportsOverview(
    @SerializedName("total_sales_amount")
    val totalSalesAmount: Double = 0.0,
    @SerializedName("total_sales_count")
    val totalSalesCount: Int = 0,
    @SerializedName("sales_change_percent")
    val salesChangePercent: Double? = null,
    @SerializedName("total_pieces")
    val totalPieces: Int = 0,
    @SerializedName("pieces_change_percent")
    val piecesChangePercent: Double? = null,
    @SerializedName("paid_amount")
    val paidAmount: Double = 0.0,
    @SerializedName("paid_change_percent")
    val paidChangePercent: Double? = null,
    @SerializedName("pending_amount")
    val pendingAmount: Double = 0.0,
    @SerializedName("pending_change_percent")
    val pendingChangePercent: Double? = null,
    @SerializedName("discount_amount")
    val discountAmount: Double = 0.0,
    @SerializedName("discount_change_percent")
    val discountChangePercent: Double? = null,
    @SerializedName("total_due_amount")
    val totalDueAmount: Double = 0.0,
    @SerializedName("total_due_change_percent")
    val totalDueChangePercent: Double? = null
)
