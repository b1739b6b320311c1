package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The UPI QR the company pays to; the QR card shows only when enabled and qrImageUrl is set.
 */
data class PaymentQrConfigModel(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("qr_image_url") val qrImageUrl: String? = null,
    @SerializedName("account_name") val accountName: String? = null,
    @SerializedName("upi_id") val upiId: String? = null,
    @SerializedName("instructions") val instructions: String? = null
)
