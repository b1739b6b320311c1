/*
 * Holds one sale record as Gson reads it from JSON, including its nested seat cover and line
 * items, and works out whether the sale still waits for sync. Every constructor parameter has a
 * default, so Kotlin also creates a no-argument constructor and a key missing from the JSON keeps
 * its default. An explicit JSON null still leaves the field null, so callers must handle null on
 * every field.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Worked cases for isPendingSync: id -3 with a null flag gives true, and id 12 with the flag false
 * gives false. A missing id counts as 0, which is not negative, so then only the flag decides.
 */
data class SaleItem(
    @SerializedName("id")              val id: Int? = null,
    @SerializedName("invoice_number")  val invoiceNumber: String? = null,
    @SerializedName("product_summary") val productSummary: String? = null,
    @SerializedName("customer_id")     val customerId: Int? = null,
    @SerializedName("customer_name")   val customerName: String? = null,
    @SerializedName("customer_mobile") val customerMobile: String? = null,
    @SerializedName("customer_address") val customerAddress: String? = null,
    @SerializedName("seat_cover_id")   val seatCoverId: Int? = null,
    @SerializedName("seat_cover")      val seatCover: SaleSeatCover? = null,
    @SerializedName("items")           val items: List<SaleLineItem>? = null,
    @SerializedName("quantity")        val quantity: Int? = 0,
    @SerializedName("selling_price")   val sellingPrice: Double? = 0.0,
    @SerializedName("discount")        val discount: Double? = 0.0,
    @SerializedName("total_amount")    val totalAmount: Double? = 0.0,
    @SerializedName("advance_amount")  val advanceAmount: Double? = 0.0,
    @SerializedName("paid_amount")     val paidAmount: Double? = 0.0,
    @SerializedName("remaining_amount") val remainingAmount: Double? = 0.0,
    @SerializedName("total_pieces")    val totalPieces: Int? = null,
    @SerializedName("payment_mode")    val paymentMode: String? = "cash",
    @SerializedName("sale_date")       val saleDate: String? = null,
    @SerializedName("car_number")      val carNumber: String? = null,
    @SerializedName("car_owner_name")  val carOwnerName: String? = null,
    @SerializedName("remarks")         val remarks: String? = null,
    @SerializedName("created_at")      val createdAt: String? = null,
    @SerializedName("_pending_sync")   val pendingSync: Boolean? = null,
) {
    /** A negative id or a set pending-sync flag marks a sale as not yet synced. */
    val isPendingSync: Boolean
        get() = (id ?: 0) < 0 || pendingSync == true
}
