package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Null when the response carries no "earning" object.
 */
data class EmployeeEarningPayload(
    @SerializedName("earning") val earning: EmployeeEarningItem? = null
)
