/*
 * Gson body listing seat cover ids to delete; mode defaults to "full", quantity to null.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class SeatCoverBulkDeleteRequest(
    @SerializedName("ids") val ids: List<Int>,
    @SerializedName("mode") val mode: String = "full",
    @SerializedName("quantity") val quantity: Int? = null
)
