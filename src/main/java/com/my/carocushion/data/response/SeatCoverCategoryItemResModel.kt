/*
 * Gson-mapped response envelope: a success flag, a message and an optional CategoryDataModel
 * payload, each defaulted when absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SeatCoverCategoryItemResModel(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("data")
    val data: CategoryDataModel? = null
)
