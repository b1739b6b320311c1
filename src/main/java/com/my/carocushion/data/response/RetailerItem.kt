/*
 * Holds one retailer record decoded by Gson. Each property reads the JSON key named in its
 * annotation, covering profile details, sales totals and several separate balance figures.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use. A key missing from the JSON then keeps its default, such as type "dealer" or status
 * "active", while an explicit JSON null still sets the property to null.
 */
data class RetailerItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = "",
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("type") val type: String? = "dealer",
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("status") val status: String? = "active",
    @SerializedName("opening_balance") val openingBalance: Double? = 0.0,
    @SerializedName("opening_balance_date") val openingBalanceDate: String? = null,
    @SerializedName("total_sales_count") val totalSalesCount: Int? = 0,
    @SerializedName("total_pieces_sold") val totalPiecesSold: Int? = 0,
    @SerializedName("total_sales_amount") val totalSalesAmount: Double? = 0.0,
    @SerializedName("ledger_balance") val ledgerBalance: Double? = null,
    @SerializedName("total_outstanding_udhaar") val totalOutstandingUdhaar: Double? = 0.0,
    @SerializedName("customer_credit") val customerCredit: Double? = 0.0,
    @SerializedName("total_due") val totalDue: Double? = null,
    @SerializedName("balance_due") val balanceDue: Double? = null,
    @SerializedName("total_remaining_amount") val totalRemainingAmount: Double? = null,
    @SerializedName("last_sale_date") val lastSaleDate: String? = null,
    @SerializedName("last_invoice_label") val lastInvoiceLabel: String? = null
)
