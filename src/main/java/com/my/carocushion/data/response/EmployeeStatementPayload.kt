/*
 * Pairs an employee record with its statement, and either stays null when its key is missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeStatementPayload(
    @SerializedName("employee") val employee: EmployeeItem? = null,
    @SerializedName("statement") val statement: EmployeeStatementData? = null
)
