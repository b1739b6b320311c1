/*
 * Top-level Gson response for share images, mapping success, message and data, each of which may
 * be null.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SeatShareImagesResModel(
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: SeatShareImagesData? = null
)
