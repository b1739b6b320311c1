package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the record and update retailer payment calls. paymentMode is "cash", "upi", "bank",
 * "cheque" or "other"; paymentDate is yyyy-MM-dd. saleId ties the payment to one bill, and
 * allocations spread it over bills; an edit sends an empty list to clear them.
 */
data class RetailerPaymentRequest(
    @SerializedName("amount") val amount: Double,
    @SerializedName("payment_mode") val paymentMode: String,
    @SerializedName("payment_date") val paymentDate: String,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("sale_id") val saleId: Int? = null,
    @SerializedName("received_by_user_id") val receivedByUserId: Int? = null,
    @SerializedName("allocations") val allocations: List<PaymentAllocationRequest>? = null,
    @SerializedName("settlement_discount") val settlementDiscount: Double? = null
)
