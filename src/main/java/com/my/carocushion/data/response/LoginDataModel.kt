package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The "data" of a login reply. A missing permission_keys stays null, which the caller saves as an
 * empty list.
 */
data class LoginDataModel(
    @SerializedName("token") val authToken: String = "",
    @SerializedName("user") val userData: UserDataModel = UserDataModel(),
    @SerializedName("company") val company: CompanyModel = CompanyModel(),
    @SerializedName("verification_pending") val verificationPending: Boolean = false,
    @SerializedName("business_access") val businessAccess: Boolean = false,
    @SerializedName("permission_keys") val permissionKeys: List<String>? = null
)
