package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One manufacturer as listed with the seat-cover categories.
 */
data class ManufactureItem(
    @SerializedName("id") val manufactureId: Int? = null,
    @SerializedName("name") val manufactureName: String? = null
)
