/*
 * Describes one earning entry as Gson reads it from the JSON keys, with every field nullable so
 * that absent keys stay null.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Piece-work fields (pieces, rate, nested lines), overtime fields and leave fields (days, dates)
 * sit side by side, and nothing here checks which are filled, so readers must null-check each one.
 */
data class EmployeeEarningItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("earning_type") val earningType: String? = null,
    @SerializedName("seat_cover_id") val seatCoverId: Int? = null,
    @SerializedName("piece_rate_item_id") val pieceRateItemId: Int? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("pieces") val pieces: Double? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("ot_hours") val otHours: Double? = null,
    @SerializedName("ot_rate") val otRate: Double? = null,
    @SerializedName("entry_date") val entryDate: String? = null,
    @SerializedName("period_from") val periodFrom: String? = null,
    @SerializedName("period_to") val periodTo: String? = null,
    @SerializedName("leave_days") val leaveDays: Double? = null,
    @SerializedName("leave_dates") val leaveDates: List<String>? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("lines") val lines: List<EmployeePieceLineItem>? = null
)
