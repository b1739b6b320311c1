package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The business types the registration form offers; a null data counts as an empty list.
 */
data class BusinessTypesResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<BusinessTypeItem>? = null
)
