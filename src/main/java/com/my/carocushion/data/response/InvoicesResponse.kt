package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The company's subscription invoices; a null data is shown as an empty list.
 */
data class InvoicesResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<InvoiceModel>? = null
)
