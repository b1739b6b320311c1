package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the expense users and payment receivers calls; data can be null even on a reply Gson
 * parsed.
 */
data class ExpenseUsersResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: ExpenseUsersData? = null
)
