package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/** Mesai kaydı isteği (saat) */
data class EmployeeOvertimeRequest(
    @SerializedName("entry_date") val entryDate: String,
    @SerializedName("ot_hours") val otHours: Double,
    @SerializedName("ot_rate") val otRate: Double? = null,
    @SerializedName("description") val description: String? = null
)
