/*
 * Holds summary figures for a sale list: counts of sales and pieces, plus discount, total and paid
 * amounts. Every field defaults to null, so readers must handle missing values.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleListSummary(
    @SerializedName("total_sales_count") val totalSalesCount: Int? = null,
    @SerializedName("total_pieces_count") val totalPiecesCount: Int? = null,
    @SerializedName("total_discount_amount") val totalDiscountAmount: Double? = null,
    @SerializedName("total_amount") val totalAmount: Double? = null,
    @SerializedName("total_paid_amount") val totalPaidAmount: Double? = null
)
