/*
 * Maps one product line of a sale from snake_case JSON keys. Quantity, selling price and line
 * total default to zero, while id and product name default to null.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleLineItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("quantity") val quantity: Int? = 0,
    @SerializedName("selling_price") val sellingPrice: Double? = 0.0,
    @SerializedName("line_total") val lineTotal: Double? = 0.0
)
