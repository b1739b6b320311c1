package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Personal expense of one user in a summary; a null user is shown as "Unassigned".
 */
data class ExpensePersonalByUserItem(
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("total_amount") val totalAmount: Double? = null,
    @SerializedName("entry_count") val entryCount: Int? = null
)
