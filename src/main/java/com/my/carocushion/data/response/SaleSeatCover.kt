/*
 * Holds one seat cover from a sales API reply, with Gson mapping each snake_case JSON key onto a
 * field.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, but availableStock starts at 0 rather than null, so a reply without
 * that key reads as zero stock.
 */
data class SaleSeatCover(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("material")
    val material: String? = null,
    @SerializedName("car_brand_id")
    val carBrandId: Int? = null,
    @SerializedName("car_model_id")
    val carModelId: Int? = null,
    @SerializedName("car_brand_name")
    val carBrandName: String? = null,
    @SerializedName("car_model_name")
    val carModelName: String? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("available_stock")
    val availableStock: Int? = 0
)
