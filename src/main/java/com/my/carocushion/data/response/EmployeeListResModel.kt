/*
 * Holds a parsed employee-list response via Gson; missing keys fall back to false, an empty
 * message and null data.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeListResModel(

    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("data")
    val data: EmployeeListData? = null
    )
