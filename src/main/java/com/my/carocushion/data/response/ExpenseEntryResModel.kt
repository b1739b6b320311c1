/*
 * Top-level reply for one entry: success flag, message, and an optional payload holding the entry.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseEntryResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: ExpenseEntryPayload? = null
)
