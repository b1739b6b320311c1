package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * allDevices true ends the sessions on every device, false only this one.
 */
data class LogoutRequest(
    @SerializedName("all_devices") val allDevices: Boolean
)
