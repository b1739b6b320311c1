/*
 * Carries one overtime entry mapped by Gson from snake_case keys; every field is nullable, and a
 * key sent as explicit null stays null despite the 0.0 defaults.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeOtEntry(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("entry_date") val entryDate: String? = null,
    @SerializedName("ot_hours") val otHours: Double? = 0.0,
    @SerializedName("ot_rate") val otRate: Double? = 0.0,
    @SerializedName("amount") val amount: Double? = 0.0
)
