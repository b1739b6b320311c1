package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The user who manages the company's expenses; the list screen shows the name in its banner.
 */
data class ExpenseManagerInfo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
)
