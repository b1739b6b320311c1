/*
 * Reply envelope whose success key fills status; data defaults to an empty payload rather than
 * null.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class MobilePermissionsResponseModel(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: MobilePermissionsPayload = MobilePermissionsPayload()
)
