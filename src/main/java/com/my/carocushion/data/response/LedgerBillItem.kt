/*
 * Holds one item of a LedgerBill's items list, read by Gson from snake_case JSON keys into
 * nullable properties.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so readers must still handle null quantity or prices despite the
 * zero defaults.
 */
data class LedgerBillItem(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("product_name")
    val productName: String? = null,

    @SerializedName("quantity")
    val quantity: Int? = 0,

    @SerializedName("selling_price")
    val sellingPrice: Double? = 0.0,

    @SerializedName("line_total")
    val lineTotal: Double? = 0.0
)
