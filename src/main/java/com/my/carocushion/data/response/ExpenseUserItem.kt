package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A company user who can be picked as the one who used or received money.
 */
data class ExpenseUserItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null
)
