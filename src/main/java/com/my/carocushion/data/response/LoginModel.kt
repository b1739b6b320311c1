package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * loginResponse has no default, so the class has no no-arg constructor: when a reply has no
 * "data", Gson leaves it null, and LoginActivity treats that as an invalid login.
 */
data class LoginModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val loginResponse: LoginDataModel
)
