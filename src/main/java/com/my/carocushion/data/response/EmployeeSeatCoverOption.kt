/*
 * Gson-mapped seat cover entry; every field is nullable and defaults to null, so any key missing
 * from the JSON stays null.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeSeatCoverOption(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("material") val material: String? = null,
    @SerializedName("label") val label: String? = null
)
