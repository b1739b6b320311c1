/*
 * Wraps branding data in the reply envelope; the JSON key success fills the field named status.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class MobileBrandingResponse(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: MobileBrandingData? = null
)
