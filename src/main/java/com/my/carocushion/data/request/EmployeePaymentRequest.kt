package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/** Çalışan ödeme kaydı. */
data class EmployeePaymentRequest(
    @SerializedName("payment_date") val paymentDate: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("payment_mode") val paymentMode: String? = "cash",
    @SerializedName("payment_type") val paymentType: String? = "salary",
    @SerializedName("gross_amount") val grossAmount: Double? = null,
    @SerializedName("advance_adjusted") val advanceAdjusted: Double? = null,
    @SerializedName("earning_id") val earningId: Int? = null,
    /** Ödemeyi işleyen kullanıcı. */
    @SerializedName("paid_by_user_id") val paidByUserId: Int? = null,
    @SerializedName("notes") val notes: String? = null
)
