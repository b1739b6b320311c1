package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Users defaults to empty when the key is absent.
 */
data class ExpenseUsersData(
    @SerializedName("users") val users: List<ExpenseUserItem> = emptyList()
)
