/*
 * Request body serialized with Gson for updating a matting entry: brand, category and an action
 * string are required, while model, catalog node and quantity may stay null.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class MattingUpdateRequest(
    @SerializedName("car_brand_id") val carBrandId: Int,
    @SerializedName("car_model_id") val carModelId: Int? = null,
    @SerializedName("catalog_node_id") val catalogNodeId: Int? = null,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("action") val action: String,
    @SerializedName("quantity") val quantity: Int? = null
)
