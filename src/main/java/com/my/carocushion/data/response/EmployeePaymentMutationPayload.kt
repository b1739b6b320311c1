package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Null when the response carries no "payment" object.
 */
data class EmployeePaymentMutationPayload(
    @SerializedName("payment") val payment: EmployeePaymentItem? = null
)
