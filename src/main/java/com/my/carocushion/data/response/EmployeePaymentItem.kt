/*
 * Models one employee payment record read by Gson from snake_case keys, adding two derived flags.
 * One treats a payment as cancelled when it is flagged or soft-deleted, and the other picks out
 * advance payments by their type text.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePaymentItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("payment_number") val paymentNumber: String? = null,
    @SerializedName("payment_date") val paymentDate: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("gross_amount") val grossAmount: Double? = null,
    @SerializedName("advance_adjusted") val advanceAdjusted: Double? = null,
    @SerializedName("payment_mode") val paymentMode: String? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("earning_id") val earningId: Int? = null,
    @SerializedName("earning_label") val earningLabel: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("paid_by_user_id") val paidByUserId: Int? = null,
    @SerializedName("paid_by_name") val paidByName: String? = null,
    @SerializedName("created_by") val createdBy: Int? = null,
    @SerializedName("created_by_name") val createdByName: String? = null,
    @SerializedName("expense_entry_id") val expenseEntryId: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_cancelled") val isCancelled: Boolean? = false,
    @SerializedName("deleted_at") val deletedAt: String? = null
) {
    /**
     * True when isCancelled is exactly true or deletedAt holds any non-blank text, so isCancelled
     * false with a non-blank deletedAt still gives true, while a null isCancelled alone counts as
     * not cancelled.
     */
    val isCancelledPayment: Boolean
        get() = isCancelled == true || !deletedAt.isNullOrBlank()
    /**
     * Compares ignoring case, so "ADVANCE" matches, and a null paymentType gives false because the
     * nullable-receiver equals returns false against a non-null string.
     */
    val isAdvance: Boolean
        get() = paymentType.equals("advance", ignoreCase = true)
}
