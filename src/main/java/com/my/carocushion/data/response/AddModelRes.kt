package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope returned after creating or updating a car model; data holds the saved model.
 */
data class AddModelRes(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CarDetailModel? = null
)
