/*
 * Gson payload that holds an EmployeeItem and a list of EmployeePieceRateItem read from
 * piece_rates.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceRatesPayload(
    @SerializedName("employee") val employee: EmployeeItem? = null,
    @SerializedName("piece_rates") val pieceRates: List<EmployeePieceRateItem> = emptyList()
)
