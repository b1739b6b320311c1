package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST mobile/matting-stock: a new stock entry for one brand, model and matting category.
 */
data class MattingStockRequest(
    @SerializedName("car_brand_id") val carBrandId: Int,
    @SerializedName("car_model_id") val carModelId: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("quantity") val quantity: Int
)
