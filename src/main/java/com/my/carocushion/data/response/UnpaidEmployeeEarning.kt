package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A generated earning not yet fully paid, offered when a salary payment is settled against it.
 * No caller reads a field yet; these follow the earning and payment rows (earning_id, period,
 * amounts). All fields are nullable so partial server rows still parse.
 */
data class UnpaidEmployeeEarning(
    @SerializedName("earning_id") val earningId: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("period_from") val periodFrom: String? = null,
    @SerializedName("period_to") val periodTo: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("paid") val paid: Double? = null,
    @SerializedName("balance") val balance: Double? = null
)
