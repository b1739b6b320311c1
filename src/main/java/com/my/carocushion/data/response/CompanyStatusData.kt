/*
 * Pairs the company with its user; both default to empty models.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class CompanyStatusData(
    @SerializedName("company") val company: CompanyModel = CompanyModel(),
    @SerializedName("user") val user: UserDataModel = UserDataModel()
)
