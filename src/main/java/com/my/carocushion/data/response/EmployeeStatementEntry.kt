/*
 * Gson maps one statement row from JSON onto this entry, and its computed properties sort the row
 * into kinds for display. Every field is nullable with a default, so keys missing from the payload
 * stay null rather than failing the parse. Each kind flag is derived from the transaction type
 * key, from substrings of earningType, or from whether paymentType is "advance". The reversal and
 * cancelled flags then combine into isInactiveForActions, which decides whether a row should offer
 * actions.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * transactionType is typed Any?, so the payload may send any JSON value; only its toString form is
 * ever compared.
 */
data class EmployeeStatementEntry(

    // ===== Identity / timestamps =====
    @SerializedName("id")             val id: String? = null,
    @SerializedName("entry_date")     val entryDate: String? = null,
    @SerializedName("entry_at")       val entryAt: String? = null,

    @SerializedName("particulars")    val particulars: String? = null,

    // Entry kind
    @SerializedName("transaction_type") val transactionType: Any? = null,

    // Amounts
    @SerializedName("debit")          val debit: Double? = null,
    @SerializedName("credit")         val credit: Double? = null,
    @SerializedName("balance")        val balance: Double? = null,

    // Linkages
    @SerializedName("earning_id")     val earningId: Int? = null,
    @SerializedName("payment_id")     val paymentId: Int? = null,

    // Flags / actions
    @SerializedName("can_delete_earning")  val canDeleteEarning: Boolean? = false,
    @SerializedName("can_edit_payment")    val canEditPayment: Boolean? = null,
    @SerializedName("can_delete_payment")  val canDeletePayment: Boolean? = null,
    @SerializedName("is_cancelled")        val isCancelled: Boolean? = null,

    // ===== Earning meta =====
    @SerializedName("earning_type")   val earningType: String? = null,
    @SerializedName("earning_label")  val earningLabel: String? = null,

    // Period keys
    @SerializedName("period_year")    val periodYear: Int? = null,
    @SerializedName("period_month")   val periodMonth: Int? = null,

    // Extra period keys
    @SerializedName("period_from")    val periodFrom: String? = null,
    @SerializedName("period_to")      val periodTo: String? = null,

    // Monthly details
    @SerializedName("leave_days")     val leaveDays: Double? = null,
    @SerializedName("payable_days")   val payableDays: Double? = null,
    @SerializedName("pieces")         val pieces: Double? = null,

    // Piece details
    @SerializedName("piece_lines")    val pieceLines: List<EmployeePieceLineItem>? = null,

    // OT details
    @SerializedName("ot_hours")       val otHours: Double? = null,
    @SerializedName("ot_rate")        val otRate: Double? = null,

    // ===== Overtime included in the earning =====
    @SerializedName("ot_hours_included")  val otHoursIncluded: Double? = null,
    @SerializedName("ot_amount_included") val otAmountIncluded: Double? = null,

    // ===== Payment meta =====
    @SerializedName("payment_type")   val paymentType: String? = null,
    @SerializedName("payment_number") val paymentNumber: String? = null,
    @SerializedName("gross_amount")   val grossAmount: Double? = null,
    @SerializedName("advance_adjusted") val advanceAdjusted: Double? = null,

    // ===== Earning linked to the payment =====
    @SerializedName("payment_earning_id")    val paymentEarningId: Int? = null,
    @SerializedName("payment_earning_label") val paymentEarningLabel: String? = null,

    // Payment mode
    @SerializedName("payment_mode")   val paymentMode: String? = null,

    // Who paid
    @SerializedName("paid_by_name")     val paidByName: String? = null
) {

    // Lowercased transaction type, or empty when missing
    fun transactionTypeKey(): String =
        transactionType?.toString()?.lowercase(Locale.US) ?: ""

    // Overtime earning whose debit is effectively zero
    val isFoldedOvertimeCard: Boolean
        get() = isOvertimeEarning && kotlin.math.abs(debit ?: 0.0) < 0.01

    // Only the two reversal keys count here, not adjustments. Because isCancelledOriginal excludes
    // reversals, a cancelled reversal is inactive but is not a cancelled original.
    val isReversal: Boolean
        get() = isEarningReversal || isPaymentReversal

    /** Any entry marked inactive/cancelled should not show actions. */
    val isInactiveForActions: Boolean
        get() = isReversal || (isCancelled == true)

    /**
     * Cancelled row that is not itself a reversal.
     */
    val isCancelledOriginal: Boolean
        get() = isCancelled == true && !isReversal

    // The canDeleteEarning flag alone makes a row an earning, whatever its transaction type; the
    // key is already lowercased, so "EARNING" also matches.
    val isEarning: Boolean
        get() = canDeleteEarning == true || transactionTypeKey().equals("earning")

    // Each key check below is an exact match on the lowercased key, so stray spaces or other
    // spellings match none of them.
    val isEarningAdjustment: Boolean
        get() = transactionTypeKey().equals("earning_adjustment")

    val isEarningReversal: Boolean
        get() = transactionTypeKey().equals("earning_reversal")

    // Plain payments only; payment_adjustment and payment_reversal keys fail this check.
    val isPayment: Boolean
        get() = transactionTypeKey().equals("payment")

    val isPaymentAdjustment: Boolean
        get() = transactionTypeKey().equals("payment_adjustment")

    val isPaymentReversal: Boolean
        get() = transactionTypeKey().equals("payment_reversal")

    // Substring match, so for example an earningType of "Piece_Rate" lowercases to "piece_rate"
    // and counts; a null earningType gives false.
    val isPieceEarning: Boolean
        get() = earningType?.lowercase(Locale.US)?.contains("piece") == true

    // Same substring rule as piece; a type containing both words would count as both piece and
    // overtime.
    val isOvertimeEarning: Boolean
        get() = earningType?.lowercase(Locale.US)?.contains("overtime") == true

    // Earnings that are neither piece nor overtime
    val isMonthlyEarning: Boolean
        get() = (isEarning || isEarningAdjustment) && !isPieceEarning && !isOvertimeEarning

    // A null paymentType does not equal "advance", so a payment with no type counts as salary.
    val isSalaryPayment: Boolean
        get() = isPayment && !paymentType.equals("advance", ignoreCase = true)

    // Same null rule as above: an adjustment with no paymentType is a salary adjustment.
    val isSalaryPaymentAdjustment: Boolean
        get() = isPaymentAdjustment && !paymentType.equals("advance", ignoreCase = true)

    // Reversals split the same way as payments, so every payment reversal is either salary or
    // advance.
    val isSalaryPaymentReversal: Boolean
        get() = isPaymentReversal && !paymentType.equals("advance", ignoreCase = true)

    // ignoreCase means "ADVANCE" and "Advance" both give an advance payment.
    val isAdvancePayment: Boolean
        get() = isPayment && paymentType.equals("advance", ignoreCase = true)

    // Needs the payment_reversal key plus an advance paymentType; a null paymentType goes to the
    // salary reversal instead.
    val isAdvanceReversal: Boolean
        get() = isPaymentReversal && paymentType.equals("advance", ignoreCase = true)
}
