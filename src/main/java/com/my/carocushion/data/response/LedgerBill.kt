package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

// ── Response Models ────────────────────────────────────────────────────────

data class LedgerBill(

    @SerializedName("sale_id")
    val saleId: Int? = null,

    @SerializedName("sale_date")
    val saleDate: String? = null,

    @SerializedName("invoice_label")
    val invoiceLabel: String? = null,

    @SerializedName("items")
    val items: List<LedgerBillItem> = emptyList(),

    @SerializedName("total_amount")
    val totalAmount: Double? = 0.0,

    @SerializedName("discount")
    val discount: Double? = 0.0,

    @SerializedName("amount_paid_now")
    val amountPaidNow: Double? = 0.0,

    @SerializedName("balance_udhaar")
    val balanceUdhaar: Double? = 0.0,

    @SerializedName("payment_mode")
    val paymentMode: String? = null,

    @SerializedName("total_pieces")
    val totalPieces: Int? = 0,

    @SerializedName("remarks")
    val remarks: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null
)
