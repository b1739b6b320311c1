/*
 * One amount allocated to a sale and invoice; every field is nullable and stays null when the JSON
 * omits it.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class PaymentAllocationItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("sale_id") val saleId: Int? = null,
    @SerializedName("invoice_number") val invoiceNumber: String? = null,
    @SerializedName("allocated_amount") val allocatedAmount: Double? = null
)
