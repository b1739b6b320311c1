/*
 * Gson-mapped page of employees with optional pagination; employees default to an empty list.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeListData(
    @SerializedName("employees") val employees: List<EmployeeItem> = emptyList(),
    @SerializedName("pagination") val pagination: SalePagination? = null,
)
