/*
 * Holds one expense ledger entry as Gson maps it from JSON, with every field nullable or defaulted
 * so that missing keys become nulls rather than causing errors. Its helper methods work out lock
 * state, pending-sync status and a display string for invoice references from those raw fields.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which lets
 * Gson leave isLocked at false when the key is absent.
 */
data class ExpenseEntryItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("entry_date") val entryDate: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("direction") val direction: String? = null,
    @SerializedName("direction_label") val directionLabel: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("category_label") val categoryLabel: String? = null,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("scope_label") val scopeLabel: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("running_balance") val runningBalance: Double? = null,
    @SerializedName("payment_number") val paymentNumber: String? = null,
    @SerializedName("sale_id") val saleId: Int? = null,
    @SerializedName("invoice_number") val invoiceNumber: String? = null,
    @SerializedName("reference_invoices") val referenceInvoices: List<String>? = null,
    @SerializedName("expense_party_id") val expensePartyId: Int? = null,
    @SerializedName("retailer_payment_id") val retailerPaymentId: Int? = null,
    @SerializedName("employee_payment_id") val employeePaymentId: Int? = null,
    @SerializedName("employee_salary_total") val employeeSalaryTotal: Double? = null,
    @SerializedName("employee_cash_paid") val employeeCashPaid: Double? = null,
    @SerializedName("employee_advance_adjusted") val employeeAdvanceAdjusted: Double? = null,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("lock_reason") val lockReason: String? = null,
    @SerializedName("party") val party: ExpensePartyItem? = null,
    @SerializedName("created_by_name") val createdByName: String? = null,
    @SerializedName("used_by_user_id") val usedByUserId: Int? = null,
    @SerializedName("used_by_name") val usedByName: String? = null,
    @SerializedName("particulars") val particulars: String? = null,
    @SerializedName("received_by_user_id") val receivedByUserId: Int? = null,
    @SerializedName("received_by_name") val receivedByName: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null,
    @SerializedName("deleted_by") val deletedBy: Int? = null,
    @SerializedName("deleted_by_name") val deletedByName: String? = null,
    @SerializedName("restored_at") val restoredAt: String? = null,
    @SerializedName("restored_by") val restoredBy: Int? = null,
    @SerializedName("restored_by_name") val restoredByName: String? = null,
    @SerializedName("_pending_sync") val pendingSync: Boolean? = null
) {
    // Does no separate check and returns exactly what isSystemLocked returns, so the two always
    // agree.
    fun isRetailerLinked(): Boolean = isSystemLocked()

    // True when the server flag is set or the entry is tied to a retailer or employee payment; for
    // example, isLocked false with employeePaymentId 7 still gives true.
    fun isSystemLocked(): Boolean = isLocked || retailerPaymentId != null || employeePaymentId != null

    // A null id counts as 0, so it does not mark the entry pending on its own; id -3 gives
    // pending, while a null id with a null pendingSync does not.
    val isPendingSync: Boolean get() = (id ?: 0) < 0 || pendingSync == true

    // Prefers the trimmed, non-blank reference invoices; falls back to the single invoice number.
    fun displayInvoiceNumbers(): String {
        // A null list becomes empty, and blanks are dropped after trimming, so " A1 ", "" and "A2"
        // give "A1, A2".
        val refs = referenceInvoices?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        if (refs.isNotEmpty()) return refs.joinToString(", ")
        // Gives an empty string when invoiceNumber is null, so callers never get null.
        return invoiceNumber?.trim().orEmpty()
    }
}
