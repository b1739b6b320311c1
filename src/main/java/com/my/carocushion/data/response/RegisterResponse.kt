/*
 * Maps the registration reply; company sits one level down under data.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The reply to a registration: the message to show and the company that was created, which
 * waits for verification.
 */
data class RegisterResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) {
    /**
     * Mirrors the nested "data" object; either level may be null.
     */
    data class Data(
        @SerializedName("company") val company: CompanyModel? = null
    )
}
