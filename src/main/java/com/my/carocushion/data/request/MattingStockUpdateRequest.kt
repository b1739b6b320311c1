/*
 * Request body serialized with Gson, carrying a required stock quantity plus optional brand, model
 * and category ids.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class MattingStockUpdateRequest(
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("car_brand_id") val carBrandId: Int? = null,
    @SerializedName("car_model_id") val carModelId: Int? = null,
    @SerializedName("category_id") val categoryId: Int? = null
)
