package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The support center's contacts and links; status is the envelope's success flag.
 */
data class SupportCenterResponse(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: SupportCenterData? = null
)
