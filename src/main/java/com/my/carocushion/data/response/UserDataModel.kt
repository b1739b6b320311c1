package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as sent under "user"; every field has a default, so a missing key gives 0 or
 * an empty string.
 */
data class UserDataModel(
    @SerializedName("id") val userId: Int = 0,
    @SerializedName("name") val userName: String = "",
    @SerializedName("email") val userEmail: String = ""
)
