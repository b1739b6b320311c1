package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The party an expense entry is tied to.
 */
data class ExpensePartyItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
)
