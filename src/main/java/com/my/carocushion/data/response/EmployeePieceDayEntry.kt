/*
 * One dated piece-work record as Gson reads it, with its per-line items held in lines.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceDayEntry(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("entry_date") val entryDate: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("pieces") val pieces: Double? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("included_in_earning_id") val includedInEarningId: Int? = null,
    @SerializedName("lines") val lines: List<EmployeePieceLineItem> = emptyList()
)
