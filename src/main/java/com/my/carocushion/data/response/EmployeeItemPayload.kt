package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Null when the response carries no "employee" object.
 */
data class EmployeeItemPayload(
    @SerializedName("employee") val employee: EmployeeItem? = null
)
