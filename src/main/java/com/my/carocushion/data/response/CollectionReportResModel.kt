/*
 * Wraps the collection report in a response envelope with a success flag and a message; the report
 * data stays null when absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class CollectionReportResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CollectionReportData? = null
)
