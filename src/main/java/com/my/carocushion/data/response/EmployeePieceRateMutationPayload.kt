/*
 * Gson wrapper that nests one EmployeePieceRateItem under the JSON key piece_rate.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceRateMutationPayload(
    @SerializedName("piece_rate") val pieceRate: EmployeePieceRateItem? = null
)
