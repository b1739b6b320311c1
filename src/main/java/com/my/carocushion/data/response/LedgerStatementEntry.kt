/*
 * Holds one ledger statement row as Gson reads it from JSON, with each property bound to a
 * snake_case key by @SerializedName.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A key missing
 * from the JSON keeps its default: null, or 0.0 for balance. An explicit JSON null still gives
 * null, so balance needs a null check like the rest.
 */
data class LedgerStatementEntry(
    @SerializedName("id")           val id: String? = null,
    @SerializedName("entry_date")   val entryDate: String? = null,
    @SerializedName("entry_at")     val entryAt: String? = null,
    @SerializedName("created_at")   val createdAt: String? = null,
    @SerializedName("particulars")  val particulars: String? = null,
    @SerializedName("reference_type") val referenceType: String? = null,
    @SerializedName("reference_id") val referenceId: Int? = null,
    @SerializedName("transaction_type") val transactionType: String? = null,
    @SerializedName("invoice_number") val invoiceNumber: String? = null,
    @SerializedName("payment_number") val paymentNumber: String? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("received_by_name") val receivedByName: String? = null,
    @SerializedName("debit")        val debit: Double? = null,
    @SerializedName("credit")       val credit: Double? = null,
    @SerializedName("balance")      val balance: Double? = 0.0
)
