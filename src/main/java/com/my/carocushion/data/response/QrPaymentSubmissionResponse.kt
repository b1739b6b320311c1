package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The reply to a submitted payment proof; data is the stored submission when sent.
 */
data class QrPaymentSubmissionResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: QrPaymentSubmissionModel? = null
)
