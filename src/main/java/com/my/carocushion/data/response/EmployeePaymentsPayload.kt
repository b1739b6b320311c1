package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty when their keys are missing.
 */
data class EmployeePaymentsPayload(
    @SerializedName("payments") val payments: List<EmployeePaymentItem> = emptyList(),
    @SerializedName("unpaid_earnings") val unpaidEarnings: List<UnpaidEmployeeEarning> = emptyList()
)
