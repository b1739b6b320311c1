package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One seat-cover category.
 */
data class CategoryDataModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null
)
