/*
 * Top-level list reply: success flag, message, and optional data holding entries, pagination and
 * meta.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseListResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: ExpenseListData? = null
)
