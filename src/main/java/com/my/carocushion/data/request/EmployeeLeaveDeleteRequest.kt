package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/** İzin silme isteği gövdesi */
data class EmployeeLeaveDeleteRequest(
    @SerializedName("recalculate_salary") val recalculateSalary: Boolean = false
)
