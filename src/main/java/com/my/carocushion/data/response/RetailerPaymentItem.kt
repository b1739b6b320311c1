/*
 * Holds one retailer payment as Gson reads it from JSON, each property bound by its SerializedName
 * key rather than its Kotlin name. Each scalar is nullable and defaults to null, so any field may
 * be missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The allocations list defaults to empty, so when the key is absent callers can loop over it
 * without a null check.
 */
data class RetailerPaymentItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("customer_id") val customerId: Int? = null,
    @SerializedName("payment_number") val paymentNumber: String? = null,
    @SerializedName("sale_id") val saleId: Int? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("settlement_discount") val settlementDiscount: Double? = null,
    @SerializedName("allocated_amount") val allocatedAmount: Double? = null,
    @SerializedName("unallocated_amount") val unallocatedAmount: Double? = null,
    @SerializedName("payment_mode") val paymentMode: String? = null,
    @SerializedName("payment_date") val paymentDate: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("expense_entry_id") val expenseEntryId: Int? = null,
    @SerializedName("created_by_name") val createdByName: String? = null,
    @SerializedName("received_by_user_id") val receivedByUserId: Int? = null,
    @SerializedName("received_by_name") val receivedByName: String? = null,
    @SerializedName("allocations") val allocations: List<PaymentAllocationItem> = emptyList()
)
