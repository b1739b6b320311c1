/*
 * Carries a sale request body that Gson serializes with the snake_case keys set by each
 * annotation, and every field is nullable with a null default.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Holds both a list of line items and single seat cover fields (id, quantity, selling price) side
 * by side, and nothing in this class requires either form or checks amounts.
 */
data class SaleRequest(
    @SerializedName("customer_id") val customerId: Int? = null,
    @SerializedName("items") val items: List<SaleLineItemRequest>? = null,
    @SerializedName("seat_cover_id") val seatCoverId: Int? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("selling_price") val sellingPrice: Double? = null,
    @SerializedName("discount") val discount: Double? = null,
    @SerializedName("advance_amount") val advanceAmount: Double? = null,
    @SerializedName("paid_amount") val paidAmount: Double? = null,
    @SerializedName("payment_mode") val paymentMode: String? = null,
    @SerializedName("sale_date") val saleDate: String? = null,
    @SerializedName("car_number") val carNumber: String? = null,
    @SerializedName("car_owner_name") val carOwnerName: String? = null,
    @SerializedName("remarks") val remarks: String? = null
)
