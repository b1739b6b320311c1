package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A payment proof sent by QR/UPI and its review: status is pending, approved or rejected;
 * reviewNote is the reason given on a rejection. Blank labels make the screen build its own text.
 */
data class QrPaymentSubmissionModel(
    @SerializedName("status") val status: String = "",
    @SerializedName("status_label") val statusLabel: String = "",
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("amount_label") val amountLabel: String = "",
    @SerializedName("utr_number") val utrNumber: String = "",
    @SerializedName("plan_name") val planName: String? = null,
    @SerializedName("submitted_at") val submittedAt: String? = null,
    @SerializedName("reviewed_at") val reviewedAt: String? = null,
    @SerializedName("review_note") val reviewNote: String? = null
)
