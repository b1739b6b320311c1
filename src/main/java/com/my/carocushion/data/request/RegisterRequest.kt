package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * The property names are the JSON names, as RegistrationActivity passes them by name. The
 * optional company contacts are null when left blank; business_type is the chosen type's slug.
 */
data class RegisterRequest(
    @SerializedName("company_name") val company_name: String,
    @SerializedName("company_email") val company_email: String? = null,
    @SerializedName("company_phone") val company_phone: String? = null,
    @SerializedName("company_address") val company_address: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val password_confirmation: String,
    @SerializedName("business_type") val business_type: String
)
