/*
 * Holds one payment row from a collection report as parsed from JSON by Gson.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every scalar field is nullable, while invoiceLabels defaults to an empty list instead of null.
 */
data class CollectionReportRow(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("payment_number") val paymentNumber: String? = null,
    @SerializedName("payment_date") val paymentDate: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("allocated_amount") val allocatedAmount: Double? = null,
    @SerializedName("unallocated_amount") val unallocatedAmount: Double? = null,
    @SerializedName("customer_name") val customerName: String? = null,
    @SerializedName("received_by_name") val receivedByName: String? = null,
    @SerializedName("payment_mode") val paymentMode: String? = null,
    @SerializedName("invoice_labels") val invoiceLabels: List<String> = emptyList(),
)
