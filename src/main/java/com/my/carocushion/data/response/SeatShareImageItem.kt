package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Holds one shareable seat image parsed by Gson from the id, name, category_name and image_url
 * keys; every field is nullable.
 */
data class SeatShareImageItem(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("category_name") val categoryName: String? = "",
    @SerializedName("image_url") val imageUrl: String? = null
)
