package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The company's payment proofs; a null data is shown as an empty history.
 */
data class QrPaymentSubmissionsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<QrPaymentSubmissionModel>? = null
)
