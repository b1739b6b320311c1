/*
 * Response envelope pairing a success flag and message with the nested payload, each defaulted
 * when absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class CarModelRes(
    @SerializedName("success")
    val status: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val carResponse:  CarDataModel = CarDataModel()
)
