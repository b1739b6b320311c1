package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Nothing reads this part of the branding yet; a null logoUrl means no logo was sent.
 */
data class SuperAdminBranding(
    @SerializedName("logo_url") val logoUrl: String? = null
)
