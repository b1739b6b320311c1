package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Money in, money out and balance of one user over the report's range; the counts are the number
 * of entries on each side.
 */
data class ExpenseUserCashRow(
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("role_label") val roleLabel: String? = null,
    @SerializedName("is_admin") val isAdmin: Boolean = false,
    @SerializedName("money_in") val moneyIn: Double? = null,
    @SerializedName("money_out") val moneyOut: Double? = null,
    @SerializedName("balance") val balance: Double? = null,
    @SerializedName("in_count") val inCount: Int? = null,
    @SerializedName("out_count") val outCount: Int? = null
)
