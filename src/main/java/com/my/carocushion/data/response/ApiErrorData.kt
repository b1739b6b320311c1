package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The "data" of an error reply from the auth calls: whether the server needs a company slug, and
 * the company's status (e.g. suspended, rejected) when access was refused.
 */
data class ApiErrorData(
    @SerializedName("requires_company_slug") val requiresCompanySlug: Boolean = false,
    @SerializedName("company_status") val companyStatus: String? = null
)
