/*
 * Gson body carrying a seat cover category name and an optional description.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class SeatCoverCategoryRequest(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null
)
