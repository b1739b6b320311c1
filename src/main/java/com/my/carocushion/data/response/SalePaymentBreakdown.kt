/*
 * Holds a sale's credit and paid portions, each as an amount and a percent. All four values are
 * non-null doubles that default to zero.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SalePaymentBreakdown(
    @SerializedName("credit_amount") val creditAmount: Double = 0.0,
    @SerializedName("credit_percent") val creditPercent: Double = 0.0,
    @SerializedName("paid_amount") val paidAmount: Double = 0.0,
    @SerializedName("paid_percent") val paidPercent: Double = 0.0
)
