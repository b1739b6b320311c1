package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The "data" of GET mobile/car-brands: the brands and the company's total stock, the two values
 * BrandsHomeCacheStore.put keeps.
 */
data class BrandListData(
    @SerializedName("brands") val brands: ArrayList<BrandData> = arrayListOf(),
    @SerializedName("total_stock") val totalStock: String? = null
)
