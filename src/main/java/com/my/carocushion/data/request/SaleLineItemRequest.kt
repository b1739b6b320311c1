/*
 * One sale line item, serialized by Gson with snake_case keys: product name, quantity and selling
 * price.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class SaleLineItemRequest(
    @SerializedName("product_name") val productName: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("selling_price") val sellingPrice: Double
)
